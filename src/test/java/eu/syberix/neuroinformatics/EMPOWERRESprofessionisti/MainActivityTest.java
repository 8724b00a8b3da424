/*
 * Opens MainActivity through Robolectric's full setup and checks that both code fields are visible
 * and the login button is on screen.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheLoginScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        EditText codice = activity.findViewById(R.id.password);
        EditText controllo = activity.findViewById(R.id.passwordcontrollo);
        Button login = activity.findViewById(R.id.loginButton);
        // getVisibility reads only the view's own flag. isShown also needs the view attached and
        // every parent visible, so the button gets the stricter check.
        assertEquals(View.VISIBLE, codice.getVisibility());
        assertEquals(View.VISIBLE, controllo.getVisibility());
        assertTrue(login.isShown());
    }
}
