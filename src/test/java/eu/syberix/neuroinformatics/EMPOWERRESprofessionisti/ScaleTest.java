/*
 * Opens SCALE at each time point and checks which questionnaire buttons it shows, and that every
 * visible one starts red and enabled when no rows exist. It then checks that saving WAIT with no
 * answers still stores a row but leaves the button red.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleTest {

    @Before
    public void setUp() {
        Device.online(true);
    }

    @Test
    public void recoveryStarShowsAtT0AndT6AndGradimentoAtT9AllRedWithoutRows() {
        for (String tp : new String[] {"T0", "T6", "T9"}) {
            SCALE scale = Hub.scale(tp, Hub.PIN);
            boolean t9 = tp.equals("T9");
            // Only RecoveryStar and Gradimento switch: RecoveryStar is visible at T0 and T6 and
            // gone at T9, and Gradimento is the reverse.
            assertEquals(tp, t9 ? View.GONE : View.VISIBLE, scale.findViewById(R.id.gorecovery).getVisibility());
            assertEquals(tp, t9 ? View.VISIBLE : View.GONE, scale.findViewById(R.id.goQuestionarioGradimento).getVisibility());
            for (int id : Hub.BUTTONS.values()) {
                View button = scale.findViewById(id);
                // Hidden buttons are skipped, so the red and enabled rule applies only to the
                // buttons SCALE shows at that time point.
                if (button.getVisibility() == View.VISIBLE) {
                    assertEquals(Hub.red(), Hub.colour(button));
                    assertTrue(button.isEnabled());
                }
            }
        }
    }

    @Test
    public void aWaitRowWithNoAnswersStaysRed() {
        WAIT wait = Hub.open(WAIT.class, "T0", Hub.PIN);
        wait.findViewById(R.id.btnSalva).performClick();
        // The row exists, since it has PAZIENTE, but holds no answers, and that case must still
        // count as red rather than orange.
        assertTrue(new WAITDao(wait).getWAITbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").containsKey("PAZIENTE"));

        SCALE scale = Device.open(SCALE.class, Device.nextStarted());

        assertEquals(Hub.red(), Hub.colour(scale.findViewById(R.id.gowait)));
    }
}
