package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Device.online(true);
    }

    private MainActivity login(String codice, String controllo) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText(codice);
        ((EditText) activity.findViewById(R.id.passwordcontrollo)).setText(controllo);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void loginInsideAWindowOpensChoosePatient() {
        login("PRO001", "CTRL001");

        Intent next = Device.awaitStarted();
        assertNotNull(next);
        assertEquals(ChoosePatient.class.getName(), next.getComponent().getClassName());
        assertEquals("PRO001", next.getStringExtra("key"));
    }
}
