/*
 * Robolectric tests for the 9:00 reminder, its rescheduling after boot, and the daily upload of
 * stored answers. Each test starts with the emulated network reported online. saveWindows writes
 * the subject and the date windows into ER_PREFS. fireMorningAlarm schedules the alarm, fires it
 * and waits for a notification. Network results are read through Device from the file the test
 * server appends to.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private Context app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // Tests assume internet unless they change the network themselves, since a connectivity
        // check before the completion lookup would otherwise stop the flow.
        Device.online(true);
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /**
     * Days come in pairs of offsets from today. saveWindows("PRO001", -1, 1) stores one T0 window
     * from yesterday to tomorrow. An odd count throws on days[i + 1].
     */
    private void saveWindows(String pin, int... days) throws Exception {
        JSONArray intervalli = new JSONArray();
        for (int i = 0; i < days.length; i += 2) {
            intervalli.put(new JSONObject().put("inizio", LocalDate.now().plusDays(days[i]).toString())
                    .put("fine", LocalDate.now().plusDays(days[i + 1]).toString()).put("timePoint", "T0"));
        }
        // commit() writes synchronously, so the saved windows are already stored when the alarm
        // code reads them.
        app.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE).edit().putString("codice_soggetto", pin)
                .putString("intervalli_notifiche", intervalli.toString()).commit();
    }

    /** Fires the 9:00 alarm as the device would, then gives the completion check time to answer. */
    private void fireMorningAlarm() throws InterruptedException {
        // Using today as both start and end makes the next scheduled alarm today's morning alarm.
        NotificationScheduler.scheduleDailyNotification(app, LocalDate.now(), LocalDate.now());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // await returns false instead of failing. Tests that expect no notification therefore wait
        // the full 3 seconds before asserting.
        Device.await(() -> notifications.size() > 0, 3);
    }

    @Test
    public void theMorningAlarmRemindsOfIncompleteQuestionnaires() throws Exception {
        Hub.scale("T0", "PRO001");
        saveWindows("PRO001", -1, 1);

        fireMorningAlarm();

        // The window contains today and no answers are stored for PRO001, so exactly one reminder
        // is posted.
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("daily_channel", n.getChannelId());
        assertEquals("Questionari da compilare", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.logonotifi, n.getSmallIcon().getResId());
    }

    @Test
    public void theMorningAlarmRemindsWhenThePatientListCannotBeDownloaded() throws Exception {
        Hub.scale("T0", "PRO001");
        saveWindows("PRO001", -1, 1);
        ProxySelector network = ProxySelector.getDefault();
        // Routing every connection through a proxy on localhost port 1 makes each request fail, as
        // if the network were down.
        ProxySelector.setDefault(new ProxySelector() { // the network is down: no connection opens
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        try {
            fireMorningAlarm();
        } finally {
            // The default selector is restored even if the alarm throws, so later tests get a
            // working network.
            ProxySelector.setDefault(network);
        }

        // A failed download still produces the reminder, not silence.
        assertEquals(1, notifications.size());
    }

    private void completeRow(SQLiteDatabase db, String table) {
        ContentValues values = new ContentValues();
        try (Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (columns.moveToNext()) values.put(columns.getString(1), 1);
        }
        values.put("codice_soggetto", "PRO002");
        values.put("Time_point", "T0");
        // The fixed fields are overridden after the loop, so they win over the placeholder 1.
        // PAZIENTE is set only where the table has that column.
        if (values.containsKey("PAZIENTE")) values.put("PAZIENTE", "Anna Verdi");
        db.insertOrThrow(table, null, values);
    }

    @Test
    public void noReminderWhenAllIsCompleteOrTodayIsOutsideEveryWindow() throws Exception {
        Hub.scale("T0", "PRO002");
        // The database is opened through TRIADE.DatabaseHelper, and a complete PRO002 row is
        // written into each of the five tables the reminder checks.
        SQLiteDatabase db = new TRIADE.DatabaseHelper(app).getWritableDatabase();
        for (String t : new String[] {"TRIADE", "PSS", "BAT", "WAIT", "Questionario_Soddisfazione"}) {
            completeRow(db, "TABLE_" + t + "_professionisti");
        }
        db.close();
        // Window offsets 0 to 3 include today, so only the stored rows can suppress the reminder.
        saveWindows("PRO002", 0, 3);
        fireMorningAlarm();
        assertEquals(0, notifications.size());

        // Windows 2 to 5 and -9 to -1 both exclude today, so no reminder is posted even though
        // PRO001 has no rows.
        saveWindows("PRO001", 2, 5, -9, -1);
        fireMorningAlarm();
        assertEquals(0, notifications.size());
    }

    @Test
    public void afterABootTheMorningAlarmIsScheduledAgainForTheSavedWindows() throws Exception {
        saveWindows("PRO001", 2, 5, 10, 20);

        // A package-replaced intent passed straight to BootReceiver must schedule nothing.
        new BootReceiver().onReceive(app, new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(DailyNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        LocalDateTime at = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(alarm.triggerAtTime), ZoneId.systemDefault());
        assertEquals(9, at.getHour());
        assertTrue(at.isAfter(LocalDateTime.now()));
        // data_fine holds the latest end among the saved windows: day 20 here, not day 5.
        assertEquals(LocalDate.now().plusDays(20).toString(),
                app.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE).getString("data_fine", null));

        // Firing one morning alarm schedules the next one, so the chain goes on without another
        // boot.
        alarms.fireAlarm(alarm); // the first morning: the chain goes on to the next day's 9:00
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(LocalDate.now().plusDays(1).atTime(9, 0),
                LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(next.triggerAtTime), ZoneId.systemDefault()).withNano(0));
    }

    @Test
    public void theDailySyncPostsEveryStoredAnswerRow() throws Exception {
        DailyCheckAnswersService service = Robolectric.buildService(DailyCheckAnswersService.class).create().get();
        // The first run creates the ER_Risposte table in DB_EMPOWERRES, so rows can be inserted
        // before the real sync.
        service.onHandleWork(new Intent(app, DailyCheckAnswersService.class)); // first run: creates ER_Risposte
        SQLiteDatabase db = app.openOrCreateDatabase("DB_EMPOWERRES", Context.MODE_PRIVATE, null);
        for (String notifica : new String[] {"N1", "N2"}) {
            ContentValues row = new ContentValues();
            row.put("codice_soggetto", "PZ01");
            row.put("Time_point", "T0");
            row.put("notifica", notifica);
            db.insertOrThrow("ER_Risposte", null, row);
        }
        db.close();

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm sync = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // The sync alarm is recognised by its repeat interval of 24 × 3600 × 1000 = 86,400,000
            // ms.
            if (a.interval == 24 * 3600 * 1000L) sync = a;
        }
        assertNotNull(sync);
        alarms.fireAlarm(sync);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(12345));

        // The mark is the result file's current size, so only forms received after it are
        // searched.
        long mark = Device.receivedMark();
        service.onHandleWork(new Intent(app, DailyCheckAnswersService.class)); // the job scheduler runs the work
        String first = Device.awaitReceived(mark, "ER_synchro_db.php");
        // Each stored row is posted separately. An unset answer column is sent as an empty value.
        assertTrue(first, first.contains("notifica=N1") && first.contains("INT_REL_PERC_solo=&"));
        // The second search starts after the first line plus its newline, so it cannot match the
        // N1 form again.
        assertTrue(Device.awaitReceived(mark + first.length() + 1, "ER_synchro_db.php").contains("notifica=N2"));
    }
}
