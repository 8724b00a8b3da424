/*
 * Shared helpers for the Robolectric tests. scale stores a Time_point in ER_PREFS and opens SCALE
 * for a pin and the fixed patient. open builds on it: it clicks the questionnaire's button, checks
 * that the started intent targets that class and carries the same key and PAZIENTE, and opens the
 * questionnaire from that intent. answer clicks radio buttons found by resource name, and colour,
 * red, orange and green let tests compare a button's background with the three holo colours.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Opens SCALE and the questionnaires as ChoosePatient and SCALE do, and reads the hub's colours. */
final class Hub {
    static final String PIN = "PRO001";
    static final String PAZIENTE = "Mario Rossi";

    /**
     * open looks up each questionnaire's SCALE button id here. A type missing from the map makes
     * BUTTONS.get return null, and unboxing that null for findViewById throws
     * NullPointerException. Map.of gives no fixed iteration order.
     */
    static final Map<Class<?>, Integer> BUTTONS = Map.of(
            TRIADE.class, R.id.gotriade, BAT.class, R.id.gobat, WAIT.class, R.id.gowait, PSS.class, R.id.gopss,
            RecoveryStar.class, R.id.gorecovery, QuestionarioSoddisfazione.class, R.id.gosoddisfazione,
            QuestionarioGradimento.class, R.id.goQuestionarioGradimento);

    private Hub() {}

    static SCALE scale(String timePoint, String pin) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the time point is already stored when SCALE is created.
        app.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE).edit().putString("Time_point", timePoint).commit();
        Intent intent = new Intent(app, SCALE.class).putExtra("key", pin).putExtra("PAZIENTE", PAZIENTE);
        return Device.open(SCALE.class, intent);
    }

    /** Opens the questionnaire through its button on SCALE. */
    static <T extends Activity> T open(Class<T> type, String timePoint, String pin) {
        SCALE scale = scale(timePoint, pin);
        scale.findViewById(BUTTONS.get(type)).performClick();
        Intent started = Device.nextStarted();
        // The key and PAZIENTE extras must survive the hop, since the saved forms are later
        // checked for codice_soggetto equal to the pin.
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertEquals(pin, started.getStringExtra("key"));
        assertEquals(PAZIENTE, started.getStringExtra("PAZIENTE"));
        return Device.open(type, started);
    }

    /** Clicks option v of each item: rb_<prefix><item>_<v>. */
    static void answer(Activity activity, String prefix, int fromItem, int toItem, int v) {
        for (int i = fromItem; i <= toItem; i++) {
            // getIdentifier returns 0 for a name that is not in R, so findViewById then returns
            // null and performClick throws. For example, prefix "WAIT_", item 3 and v 7 look up
            // rb_WAIT_3_7.
            int id = activity.getResources().getIdentifier("rb_" + prefix + i + "_" + v, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }

    static int colour(View button) {
        // Throws ClassCastException when the background is not a plain ColorDrawable.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    static int red() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), android.R.color.holo_red_dark);
    }

    static int orange() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), android.R.color.holo_orange_dark);
    }

    static int green() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), android.R.color.holo_green_dark);
    }
}
