/*
 * Sets a repeating wake-up alarm that broadcasts to DailyCheckAnswersReceiver, starting now and
 * repeating every intervalSeconds. It also adds the alarm's request code to a string set saved
 * under "alarm_codes" in "AlarmPrefs". The static fields keep the last preferences and code set
 * loaded.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class AlarmSchedulerSynchro {
    static Set<String> alarmCodes;
    static SharedPreferences prefs;

    public static void scheduleAlarm(Context context, int intervalSeconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, DailyCheckAnswersReceiver.class);
        // The code is fixed at 0, so each call matches the same PendingIntent and the new alarm
        // replaces the earlier one rather than adding another.
        int uniqueCode = 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, uniqueCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        prefs = context.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
        // The set from getStringSet is copied because it must not be changed in place.
        alarmCodes = new HashSet<>(prefs.getStringSet("alarm_codes", new HashSet<>()));
        alarmCodes.add(String.valueOf(uniqueCode));
        prefs.edit().putStringSet("alarm_codes", alarmCodes).apply();

        // Il primo allarme parte subito, poi si ripete ogni intervalSeconds
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // The product is int arithmetic: 60 gives 60000 ms, but values above 2147483 overflow
        // before widening.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), intervalSeconds * 1000, pendingIntent);
        Log.i("AlarmScheduler","AlarmManager impostato per: " + calendar.getTime());
    }
}
