/*
 * Drives MainActivity's login form with pairs of codes and checks where each pair leads. A valid
 * pair inside a window opens ChoosePatient and stores the codes, the windows and the reminder
 * alarms. A valid pair outside every window opens FuoriOrario. A wrong pair, an empty field or no
 * network each stop the login with a message. Stored codes are checked again at start, and demo
 * stores nothing but posts a notification after five seconds.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Device.online(true);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist before the
     * fields are filled. Tests that depend on the server's reply then wait through
     * Device.awaitStarted or Device.await.
     */
    private MainActivity login(String codice, String controllo) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText(codice);
        ((EditText) activity.findViewById(R.id.passwordcontrollo)).setText(controllo);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null both when no dialog exists and when the latest one is no longer showing, so
        // tests can assert that no message is up.
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    @Test
    public void loginInsideAWindowSavesItAndSchedulesItsDaysThenOpensChoosePatient() throws Exception {
        MainActivity activity = login("PRO001", "CTRL001");

        Intent next = Device.awaitStarted();
        assertNotNull(next);
        assertEquals(ChoosePatient.class.getName(), next.getComponent().getClassName());
        assertEquals("PRO001", next.getStringExtra("key"));
        assertTrue(activity.isFinishing());

        assertEquals("PRO001", prefs.getString("codice_soggetto", null));
        assertEquals("CTRL001", prefs.getString("codice_controllo", null));
        JSONArray intervalli = new JSONArray(prefs.getString("intervalli_notifiche", "[]"));
        assertEquals(1, intervalli.length());
        // The server in stubs sends Data_Inizio and Data_Fine as today plus the window's first and
        // last day. For PRO001's T0 window that is today minus 3 and today plus 10, and the app
        // stores them as inizio and fine.
        assertEquals(LocalDate.now().minusDays(3).toString(), intervalli.getJSONObject(0).getString("inizio"));
        assertEquals(LocalDate.now().plusDays(10).toString(), intervalli.getJSONObject(0).getString("fine"));
        assertEquals("T0", intervalli.getJSONObject(0).getString("timePoint"));

        // One 9:00 alarm for each day of the window still to come (stubs/professionisti.txt: -3..10)
        int attesi = 0;
        // Worked example: run at 10:00, today's 9:00 has already passed, so days -3..0 add nothing
        // and days 1..10 give 10. Run at 8:00, today counts as well, which gives 11.
        for (LocalDate d = LocalDate.now().minusDays(3); !d.isAfter(LocalDate.now().plusDays(10)); d = d.plusDays(1)) {
            if (d.atTime(9, 0).isAfter(LocalDateTime.now())) attesi++;
        }
        int reminders = 0;
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Only alarms whose saved intent targets DailyNotificationReceiver are counted, so
            // alarms for other components do not change the total.
            if (intent.getComponent().getClassName().equals(DailyNotificationReceiver.class.getName())) reminders++;
        }
        assertEquals(attesi, reminders);
    }

    @Test
    public void loginOutsideEveryWindowOpensFuoriOrario() {
        login("PRO002", "CTRL002");

        Intent next = Device.awaitStarted();
        assertEquals(FuoriOrario.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodesShowCredenzialiErrate() {
        login("PRO001", "SBAGLIATO");

        // The server's login script answers {"status":"error"} when the control code does not
        // match. The test expects that reply to show as "Credenziali errate", with nothing started
        // and no code stored.
        assertTrue(Device.await(() -> "Credenziali errate".equals(latestDialogMessage())));
        assertNull(Device.nextStarted());
        assertNull(prefs.getString("codice_soggetto", null));
    }

    @Test
    public void anEmptyFieldAsksForBothCodesAndSendsNothing() {
        login("PRO001", "");
        // Idling runs whatever the click left queued on the main looper, so the latest toast is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Inserisci entrambe le credenziali", ShadowToast.getTextOfLatestToast());
        assertNull(latestDialogMessage());
        assertNull(Device.nextStarted());
    }

    @Test
    public void withoutNetworkTheLoginShowsNessunaConnessione() {
        // Set before the activity is built, and the dialog is read right after the click with no
        // waiting.
        Device.online(false);
        login("PRO001", "CTRL001");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nessuna Connessione", String.valueOf(shadowOf(dialog).getTitle()));
        assertNull(Device.nextStarted());
    }

    @Test
    public void savedCodesAreVerifiedAgainAtStart() {
        // commit stores both codes before the activity is built, so they are already there when it
        // starts.
        prefs.edit().putString("codice_soggetto", "PRO001").putString("codice_controllo", "CTRL001").commit();

        Robolectric.buildActivity(MainActivity.class).setup();

        Intent next = Device.awaitStarted();
        assertEquals(ChoosePatient.class.getName(), next.getComponent().getClassName());
        assertEquals("PRO001", next.getStringExtra("key"));
    }

    @Test
    public void demoOpensChoosePatientAndNotifiesAfterFiveSeconds() {
        login("demo", "demo");

        Intent next = Device.nextStarted();
        assertEquals(ChoosePatient.class.getName(), next.getComponent().getClassName());
        assertEquals("demo", next.getStringExtra("key"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(nm).size());

        // idleFor advances the main looper's clock by five seconds and runs anything scheduled
        // within that span. The notification count goes from 0 to 1 only at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, shadowOf(nm).size());
        // Unlike a real login, demo leaves codice_soggetto unset.
        assertFalse(prefs.contains("codice_soggetto"));
    }
}
