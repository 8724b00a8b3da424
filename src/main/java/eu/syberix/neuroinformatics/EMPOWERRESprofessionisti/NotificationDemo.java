/*
 * Posts a single high-priority test notification; its channel is created when the object is built,
 * so sendNotificationAfterDelay works right after construction.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationDemo {

    private Context context;
    private static final String CHANNEL_ID = "my_channel_id";
    private static final String CHANNEL_NAME = "My Channel";

    public NotificationDemo(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // Keeps the application context rather than the caller for the channel and the
        // notification manager.
        this.context = context.getApplicationContext();
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; on older versions the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Channel description");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Posts immediately; the five-second wait comes from the Handler in MainActivity's demo login.
     */
    public void sendNotificationAfterDelay() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_notification_overlay)
                .setContentTitle("Test Notification")
                .setContentText("Questa è una notifica di test dopo 5 secondi.")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Fixed id 1, so a second call replaces the notification already shown instead of
            // adding another.
            notificationManager.notify(1, builder.build());
        }
    }
}
