/*
 * Asks the user to switch on notifications for this app and lets them close it. On creation, and
 * again in closeapp, the notification setting is checked through NotificationManagerCompat; if
 * notifications are off, a dialog's OK button opens the system notification settings for this
 * package. closeapp ends the app only when notifications are on.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class FuoriOrario extends AppCompatActivity {

    /**
     * Filled from the "key" and "PAZIENTE" extras; both stay null when no extras arrive.
     */
    String PIN,PAZIENTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuori_orario);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            PIN=extra.getString("key");
            PAZIENTE=extra.getString("PAZIENTE");
        }

        // Checked on each creation, so the prompt returns whenever the activity is recreated while
        // notifications are off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()){

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Turn on Notifications");

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which){
                            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task,
                            // and EXTRA_APP_PACKAGE selects this app's page there.
                            Intent settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            startActivity(settingsIntent);
                        }

                    });
            alertDialog.show();

        }
    }

    /**
     * Takes a View so it can serve as a click handler; it checks again because the user may have
     * changed the setting since onCreate.
     */
    public void closeapp(View view) {

        // Only when notifications are on does the else branch run finishAffinity, closing this
        // activity and those below it in the task; otherwise the user stays on this screen.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()){

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            SpannableString spannableString = new SpannableString("Alert");

            alertDialog.setMessage("Turn on Notifications");
            // The span runs from 0 to the title's length, so the whole word "Alert" is tinted with
            // the app's notification color.
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.notification_background_color)),
                    0,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Applica lo spannableString come titolo
            alertDialog.setTitle(spannableString);

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which){
                            Intent settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            startActivity(settingsIntent);
                        }

                    });
            alertDialog.show();


        } else {
            // Finish all activities in the history stack
            finishAffinity();
        }
    }



}
