/*
 * Robolectric tests for the patient chooser opened with a professional's PIN. For PRO001 the
 * patient spinner is filled, and Avanti starts SCALE with the PIN and chosen patient while storing
 * the chosen time point in ER_PREFS. For PRO003 the empty-list message is shown, the spinner is
 * hidden and Avanti is disabled.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoosePatientTest {

    /**
     * The PIN travels in the "key" extra, the same name SCALE and PSS read it from.
     */
    private static ChoosePatient open(String pin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePatient.class).putExtra("key", pin);
        return Device.open(ChoosePatient.class, intent);
    }

    @Test
    public void patientsFillTheSpinnerAndAvantiOpensScaleAtTheChosenTimePoint() {
        ChoosePatient activity = open("PRO001");
        Spinner pazienti = activity.findViewById(R.id.spinnerPazienti);
        // The adapter is checked only after waiting, since the list is filled after the screen
        // opens.
        Device.await(() -> pazienti.getAdapter() != null);
        assertEquals(2, pazienti.getAdapter().getCount());
        assertEquals("Lucia Bianchi", pazienti.getAdapter().getItem(1));

        pazienti.setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinnerTimePoint)).setSelection(1);
        activity.findViewById(R.id.btnAvanti).performClick();

        // nextStarted skips intents aimed at other packages.
        Intent next = Device.nextStarted();
        assertEquals(SCALE.class.getName(), next.getComponent().getClassName());
        assertEquals("PRO001", next.getStringExtra("key"));
        assertEquals("Lucia Bianchi", next.getStringExtra("PAZIENTE"));
        assertEquals("T6", activity.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE).getString("Time_point", null));
    }

    @Test
    public void withoutPatientsAvantiIsDisabled() {
        ChoosePatient activity = open("PRO003");
        View nessuno = activity.findViewById(R.id.tvNessunPaziente);

        // The test waits for the message to become visible, then checks the other two views.
        Device.await(() -> nessuno.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, nessuno.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spinnerPazienti).getVisibility());
        assertFalse(activity.findViewById(R.id.btnAvanti).isEnabled());
    }
}
