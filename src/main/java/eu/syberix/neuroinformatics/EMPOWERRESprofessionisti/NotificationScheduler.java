package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

public class NotificationScheduler {
    static final int REQUEST_CODE = 1000;

    // Pianifica un alarm esatto alle 9:00 del giorno indicato, se non è già passato
    public static void scheduleNotificationForDate(Context context, LocalDate date) {
        long notificationTime = 0L;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Data "date" alle 09:00 nella zona oraria del dispositivo, convertita in millisecondi
            notificationTime = date.atTime(9, 0)
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli();
        }

        // Se l'orario è già passato, non programmare nulla
        if (notificationTime < System.currentTimeMillis()) {
            // Salta se l'orario è già passato
            Log.w("NOTIFICATION_SCHEDULER", "Orario già passato per " + date + ", salto.");
            return;
        }

        // Otteniamo il PendingIntent che avvia il receiver quando l’allarme scatta.
        // PendingIntent.getBroadcast(...) crea un PendingIntent pronto ad attivare
        // DailyNotificationReceiver quando viene scatenato l’alarm.
        // context → serve per creare l’intent.
        // date.hashCode() → il numero che rappresenta quella data, usato come request code.
        // intent → l’intent che vogliamo inviare (verso DailyNotificationReceiver).
        // PendingIntent.FLAG_UPDATE_CURRENT → se esiste già un PendingIntent uguale,
        // aggiorna i dati invece di crearne uno nuovo.
        // PendingIntent.FLAG_IMMUTABLE → rende l’intent non modificabile da altre app.
        Intent intent = new Intent(context, DailyNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                date.hashCode(), // ogni giorno ha un ID unico
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Recupera l'AlarmManager di sistema
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Programma l'alarm in maniera esatta e permette l'esecuzione anche durante il doze mode
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,      // wake up system if necessary
                    notificationTime,                    // orario
                    pendingIntent                        // azione
            );

            Log.i("NOTIFICATION_SCHEDULER", "Notifica programmata per " + date);
        }
    }

    // Salva le date e pianifica un alarm alle prossime 9:00
    public static void scheduleDailyNotification(Context context, LocalDate dataInizio, LocalDate dataFine) {
        Log.i("data_inizio", dataInizio.toString());
        Log.i("data_fine", dataFine.toString());

        // Scrittura sincrona (commit()) per garantire che la preferenza sia salvata prima di procedere
        context.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putString("data_inizio", dataInizio.toString())
                .putString("data_fine", dataFine.toString())
                .commit();

        // Recupera l'AlarmManager di sistema
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Crea un Intent per il BroadcastReceiver
        // Destinazione del BroadcastReceiver (DailyNotificationReceiver.class)
        Intent intent = new Intent(context, DailyNotificationReceiver.class);

        // Return a PendingIntent to start the DailyNotificationReceiver
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                REQUEST_CODE, // request code
                intent, // intent, indirizzo del ricevitore
                PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE); // flag

        // Crea un'istanza di Calendar per gestire la programmazione dell'orario
        Calendar calendar = Calendar.getInstance();

        // Imposta l'orario di notifica alle 9:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Se l'orario impostato è già passato (es. ora attuale è 10 del mattino),
        // aggiungi un giorno per pianificare per il giorno successivo
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Programma l'allarme in modo tale che venga eseguito esattamente all'orario calcolato
        // Alla data specificata, avvierà il PendingIntent configurato (che lancia DailyNotificationReceiver)
        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, // Sveglia il dispositivo se in sleep
                calendar.getTimeInMillis(), // Orario esatto calcolato
                pendingIntent // Intent da eseguire
        );
    }

    public static void cancelDailyNotification(Context context) {
        // Cancella la notifica schedulata
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, DailyNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }
}
