/*
 * Checks that FuoriOrario, opened while notifications are disabled, shows the "Turn on
 * Notifications" dialog, and that closeapp leaves the activity running until notifications are
 * enabled and finishes it afterwards.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FuoriOrarioTest {

    @Test
    public void closeappLeavesOnlyOnceNotificationsAreOn() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The flag is turned off before the activity opens, so the dialog check right after
        // Device.open has something to find.
        shadowOf(nm).setNotificationsEnabled(false);
        FuoriOrario activity = Device.open(FuoriOrario.class, new Intent(RuntimeEnvironment.getApplication(), FuoriOrario.class));
        assertEquals("Turn on Notifications", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        activity.closeapp(null);
        assertFalse(activity.isFinishing());

        // The same activity gets the same closeapp(null) call twice, and only the shadow's
        // notification flag changes in between, so that flag alone decides whether it finishes.
        shadowOf(nm).setNotificationsEnabled(true);
        activity.closeapp(null);
        assertTrue(activity.isFinishing());
    }
}
