package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards received broadcasts so that the synchronization work
 * is handled by the dedicated JobIntentService.
 */
public class DailyCheckAnswersReceiver extends BroadcastReceiver {
    /**
     * Receives broadcasts and forwards them to {@link DailyCheckAnswersService}.
     *
     * @param context context used to enqueue work
     * @param intent original intent broadcast by Android
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to the received context if there is no application context. The work intent
        // always names the service class explicitly.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        DailyCheckAnswersService.enqueueWork(context, new Intent(appContext, DailyCheckAnswersService.class));
    }
}
