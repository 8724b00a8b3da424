// Does the device's part for the README's start (stubs/start.sh): runs the app under Robolectric
// from its launcher activity, MainActivity, as Android would (created, started, resumed, its
// background work and main looper run to rest) and prints the screen it shows. Given codes in
// the system property "codes", it types them into the login fields, presses loginButton, starts
// the activity that the app starts and prints that screen too.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.MainActivity;
import eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The device is online: its active network reaches the Internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // This is registered before the activity is built, so any connectivity check made while
        // MainActivity is created or resumed already sees an Internet-capable active network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

        // setup() drives the activity through create, start, post-create and resume and makes it
        // visible; settle then drains the work those callbacks posted.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        print(screen);
        // An unset property gives "", which splits to one empty element, so the run stops here;
        // "123  456" gives two codes, and any beyond the second are ignored.
        String[] codes = System.getProperty("codes", "").trim().split("\\s+");
        if (codes.length < 2) return;

        ((TextView) screen.findViewById(R.id.password)).setText(codes[0]);
        ((TextView) screen.findViewById(R.id.passwordcontrollo)).setText(codes[1]);
        // The click listener runs at once, but a startActivity it leads to may follow background
        // work, so the loop polls for it rather than checking once.
        screen.findViewById(R.id.loginButton).performClick();
        // This waits at most 200 steps of 50 ms, roughly ten seconds plus looper time, for an
        // activity to be started.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity takes each intent off the queue, so intents aimed at other
            // packages are dropped and polling continues.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Building with the started intent passes its extras to the new activity, as
                // Android would.
                Activity opened = Robolectric.buildActivity(type, next).setup().get();
                settle();
                print(opened);
                return;
            }
            step();
        }
        // If nothing was opened, the first screen is printed again, showing whatever dialog or
        // toast the click produced.
        settle();
        print(screen);
    }

    /** Runs the main looper while background threads finish their work. */
    private static void settle() throws InterruptedException {
        // Forty steps of 50 ms give background threads about two seconds to post their results.
        for (int i = 0; i < 40; i++) step();
    }

    private static void step() throws InterruptedException {
        // idle() runs every task already due on the main looper; the sleep lets other threads post
        // more before the next pass.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private static void print(Activity activity) {
        System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===");
        printViews(activity, activity.findViewById(android.R.id.content));
        // The latest dialog and toast are global to the run, so a screen printed later can repeat
        // ones shown earlier; isShowing at least skips dismissed dialogs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printViews(Activity activity, View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        String id = view.getId() == View.NO_ID ? "-" : activity.getResources().getResourceEntryName(view.getId());
        // Spinner is tested before ViewGroup because it is itself a ViewGroup; otherwise its item
        // views would be walked instead of its adapter's items.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                items.append(i > 0 ? ", " : "").append(spinner.getAdapter().getItem(i));
            }
            System.out.println(id + ": [" + items + "] selected: " + spinner.getSelectedItem()
                    + (spinner.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printViews(activity, group.getChildAt(i));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? "\"" + text.getText() + "\"" : "(hint: " + text.getHint() + ")";
            System.out.println(id + ": " + shown + (view.isEnabled() ? "" : " (disabled)"));
        } else {
            System.out.println(id + ": " + view.getClass().getSimpleName());
        }
    }
}
