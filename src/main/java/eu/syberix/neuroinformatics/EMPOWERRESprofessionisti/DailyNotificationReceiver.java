/*
 * Handles the daily alarm: it first books the same alarm for 9:00 the next day, then decides
 * whether to post a reminder. The reminder window comes from the JSON list stored under
 * intervalli_notifiche in ER_PREFS. When today falls inside a listed interval,
 * QuestionnaireStatusHelper is asked asynchronously for the completion state, and a notification
 * that opens MainActivity is shown only if not everything is completed. Below API 26 no date check
 * runs, so no reminder is posted.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.time.LocalDate;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyNotificationReceiver extends BroadcastReceiver {

    /**
     * Links the builder below to the channel created in showNotification; both must use the same
     * value.
     */
    private static final String CHANNEL_ID = "daily_channel";
    /**
     * A fixed ID makes each new reminder replace the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DailyNotification", "Receiver triggered");
        // Rescheduling comes before any parsing so the daily chain continues even when the stored
        // intervals are missing or malformed.
        rescheduleForTomorrow(context);

        // Recupera gli intervalli salvati in SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE);
        // The default "[]" gives an empty loop, which ends at the warning below with no
        // notification.
        String intervalliJson = prefs.getString("intervalli_notifiche", "[]");

        try {
            // Parsing del JSON
            JSONArray intervalli = new JSONArray(intervalliJson);

            LocalDate oggi = null;
            // java.time exists only from API 26; below it oggi, inizio and fine stay null and only
            // the timePoint field is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                oggi = LocalDate.now();
            }

            for (int i = 0; i < intervalli.length(); i++) {
                JSONObject obj = intervalli.getJSONObject(i);
                LocalDate inizio = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // LocalDate.parse needs the ISO form yyyy-MM-dd; any other text throws and is
                    // caught below, skipping the remaining intervals.
                    inizio = LocalDate.parse(obj.getString("inizio"));
                }
                LocalDate fine = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fine = LocalDate.parse(obj.getString("fine"));
                }
                String timePoint = obj.getString("timePoint");

                // Controllo intervallo (se API 26+)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Both bounds are inclusive: with inizio three days before today and fine
                    // equal to today, both sides hold and the reminder check proceeds.
                    if ((oggi.isEqual(inizio) || oggi.isAfter(inizio)) &&
                            (oggi.isEqual(fine) || oggi.isBefore(fine))) {

                        Log.d("DailyNotification", "Notifica valida per TP=" + timePoint + " oggi=" + oggi);

                        // The completion check finishes after onReceive has returned; goAsync
                        // keeps the broadcast alive until the callback has shown the notification,
                        // if any.
                        PendingResult pendingResult = goAsync();
                        QuestionnaireStatusHelper.areAllCompletedAsync(context, new QuestionnaireStatusHelper.CompletionCallback() {
                            @Override
                            public void onResult(boolean allCompleted) {
                                if (!allCompleted) {
                                    showNotification(context);
                                }
                                pendingResult.finish();
                            }
                        });
                        // The first matching interval ends the scan, so overlapping intervals
                        // still give at most one check and one notification.
                        return;
                    }
                }
            }
            // Reached when no interval contains today, when the list is empty, or when the device
            // is below API 26.
            Log.w("DailyNotification", "Date mancanti → non invio notifica");

        } catch (Exception e) {
            Log.e("DailyNotification", "Errore parsing intervalli JSON", e);
        }
    }

    // --- Notifica ---
    private void showNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists does not duplicate it, so this may run on every
        // reminder; from API 26 the channel importance governs the alert, while setPriority below
        // serves older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Notifiche giornaliere",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Notifica per compilare i questionari");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents from API 31; FLAG_UPDATE_CURRENT refreshes
        // the extras of an existing matching intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.logonotifi)
                        .setContentTitle("Questionari da compilare")
                        .setContentText("Potrebbero esserci dei questionari non completati.")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    // --- Reschedule per domani ---
    private void rescheduleForTomorrow(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, DailyNotificationReceiver.class);
        // An equal PendingIntent replaces an existing alarm instead of adding a second, so only
        // one daily alarm stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, NotificationScheduler.REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Calendar calendar = Calendar.getInstance();
        // Adding a day before setting the hour always lands on tomorrow: a trigger at 23:30 and
        // one at 09:00 both give 09:00:00 of the next day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // setExactAndAllowWhileIdle fires once and can wake the device in Doze, which is why each
        // trigger books the next one itself.
        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                pendingIntent
        );

        Log.d("DailyNotification", "Rischedulata per domani alle 9");
    }
}
