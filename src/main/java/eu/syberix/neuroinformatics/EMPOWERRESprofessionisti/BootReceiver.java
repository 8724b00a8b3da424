/*
 * Reschedules daily notifications when the device finishes booting. It reads the JSON array stored
 * under "intervalli_notifiche" in "ER_PREFS", takes the "inizio" and "fine" dates from each
 * object, and passes each pair to NotificationScheduler.scheduleDailyNotification. Malformed JSON
 * or a missing key ends in a RuntimeException. Below API 26 no dates are parsed and nothing is
 * scheduled. Any other broadcast action only logs.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.d("BootReceiver", "📱 Riavvio rilevato — controllo date per riprogrammare la notifica");

            SharedPreferences prefs = context.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE);
            // If nothing is stored, the default "[]" gives an empty array, so the loop does not
            // run and nothing is scheduled.
            String intervalliJson = prefs.getString("intervalli_notifiche", "[]");
            JSONArray intervalli;
            try {
                intervalli = new JSONArray(intervalliJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Declared outside the loop. Each entry overwrites both before they are used.
            LocalDate inizioTask = null;
            LocalDate fineTask = null;
            for (int i = 0; i < intervalli.length(); i++) {
                JSONObject obj;
                try {
                    obj = intervalli.getJSONObject(i);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // LocalDate.parse needs ISO local-date text. Badly formatted text throws
                        // DateTimeParseException, which is not caught here.
                        inizioTask = LocalDate.parse(obj.getString("inizio"));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        fineTask = LocalDate.parse(obj.getString("fine"));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // One scheduling call is made for each stored interval, in array order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationScheduler.scheduleDailyNotification(context, inizioTask, fineTask);
                    Log.d("BootReceiver", "Riprogrammato intervallo " + inizioTask + " → " + fineTask);
                }
            }
        } else {
            // Reached for any action other than boot completed, and it only logs.
            Log.d("BootReceiver", "⚠️ Nessuna data salvata — non riprogrammo nulla");
        }
    }
}
