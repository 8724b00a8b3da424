/*
 * Fills each questionnaire opened from SCALE, saves it, and checks three things: the intent back
 * to SCALE, the form line received for the questionnaire's PHP script, and the button colour on
 * the reopened SCALE together with the row its Dao reads back. Further tests cover partial answers
 * (orange), a RecoveryStar save blocked by an unmoved slider, the no-connection dialog offline,
 * answers kept across a rotation, and demo and Indietro, which store and send nothing. Most tests
 * end through save.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionariTest {
    @Before
    public void setUp() throws Exception {
        Device.online(true);
    }

    /** Presses Salva, checks the return to SCALE and the form the server received, opens SCALE. */
    private SCALE save(Activity questionario, String script, String field) throws Exception {
        // The mark is taken before the click, and the line awaited below is looked up from this
        // mark on.
        long mark = Device.receivedMark();
        questionario.findViewById(R.id.btnSalva).performClick();
        Intent back = Device.nextStarted();
        assertEquals(SCALE.class.getName(), back.getComponent().getClassName());
        assertEquals(Hub.PIN, back.getStringExtra("key"));
        assertEquals(Hub.PAZIENTE, back.getStringExtra("PAZIENTE"));
        assertTrue(questionario.isFinishing());
        String line = Device.awaitReceived(mark, script);
        assertNotNull(line);
        // The whole line serves as the assertion message, so a failure shows exactly what was
        // sent.
        assertTrue(line, line.contains("codice_soggetto=" + Hub.PIN));
        assertTrue(line, line.contains(field));
        // Reopening SCALE from the returned intent lets the caller read the button colours it
        // shows after the save.
        return Device.open(SCALE.class, back);
    }

    @Test
    public void triadeFullyAnsweredTurnsGreen() throws Exception {
        TRIADE triade = Hub.open(TRIADE.class, "T0", Hub.PIN);
        // TRIADE_TtoC_12=2 is the last answer clicked, and save looks for it in the sent line.
        Hub.answer(triade, "TRIADE_TtoP_", 1, 11, 6);
        Hub.answer(triade, "TRIADE_TtoC_", 1, 12, 2);

        SCALE scale = save(triade, "ER_TRIADE_professionisti.php", "TRIADE_TtoC_12=2");

        assertEquals(Hub.green(), Hub.colour(scale.findViewById(R.id.gotriade)));
        // A fully answered questionnaire turns green and is disabled, unlike the red buttons in
        // ScaleTest, which stay enabled.
        assertFalse(scale.findViewById(R.id.gotriade).isEnabled());
        assertEquals(Hub.PAZIENTE, new TRIADEDao(scale).getTRIADEbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").get("PAZIENTE"));
    }

    @Test
    public void batPartlyAnsweredTurnsOrangeAndSavingAgainReplacesTheRow() throws Exception {
        BAT bat = Hub.open(BAT.class, "T0", Hub.PIN);
        Hub.answer(bat, "BAT_", 1, 23, 4);
        save(bat, "ER_BAT_professionisti.php", "BAT_23=4");

        bat = Hub.open(BAT.class, "T0", Hub.PIN);
        Hub.answer(bat, "BAT_S", 1, 10, 1);
        // The second save answers only the S items.
        SCALE scale = save(bat, "ER_BAT_professionisti.php", "BAT_S10=1");

        assertEquals(Hub.orange(), Hub.colour(scale.findViewById(R.id.gobat)));
        // BAT_01 was filled by the first save, so reading null here shows that the second save
        // replaced the row instead of merging into it. With only the S items left the row is
        // partial, hence orange.
        assertNull(new BATDao(scale).getBATbyPIN(Hub.PIN, "T0").get("BAT_01"));
    }

    @Test
    public void waitFullyAnsweredTurnsGreen() throws Exception {
        WAIT wait = Hub.open(WAIT.class, "T6", Hub.PIN);
        Hub.answer(wait, "WAIT_", 1, 12, 7);

        SCALE scale = save(wait, "ER_WAIT_professionisti.php", "WAIT_12=7");

        assertEquals(Hub.green(), Hub.colour(scale.findViewById(R.id.gowait)));
    }

    @Test
    public void pssFullyAnsweredTurnsGreen() throws Exception {
        PSS pss = Hub.open(PSS.class, "T0", Hub.PIN);
        Hub.answer(pss, "PSS_", 1, 10, 0);

        SCALE scale = save(pss, "ER_PSS_professionisti.php", "PSS_10=0");

        assertEquals(Hub.green(), Hub.colour(scale.findViewById(R.id.gopss)));
        // Option 0 counts as an answer and reads back as 0 rather than as missing, so every item
        // at v = 0 still turns green.
        assertEquals(0, new PSSDao(scale).getPSSbyPIN(Hub.PIN, "T0").get("PSS_05"));
        assertEquals(Hub.PIN, new PSSDao(scale).getPSSbyPIN(Hub.PIN, "T0").get("codice_soggetto"));
    }

    @Test
    public void soddisfazioneWithEveryAnswerAndACommentTurnsGreen() throws Exception {
        QuestionarioSoddisfazione q = Hub.open(QuestionarioSoddisfazione.class, "T6", Hub.PIN);
        Hub.answer(q, "Questionario_Soddisfazione_", 1, 11, 5);
        ((EditText) q.findViewById(R.id.et_Commenti)).setText("Molto utile");

        // The sent form is URL-encoded, so the space in "Molto utile" appears as "Molto+utile",
        // while the Dao returns the comment with its space.
        SCALE scale = save(q, "ER_Questionario_Soddisfazione_professionisti.php", "Molto+utile");

        assertEquals(Hub.green(), Hub.colour(scale.findViewById(R.id.gosoddisfazione)));
        assertEquals("Molto utile", new QuestionarioSoddisfazioneDao(scale)
                .getQuestionario_SoddisfazionebyPIN(Hub.PIN, "T6").get("Questionario_Soddisfazione_Commenti"));
    }

    @Test
    public void gradimentoPartlyAnsweredTurnsOrangeAtT9() throws Exception {
        // T9 because SCALE shows the Gradimento button only at T9 (see ScaleTest), and Hub.open
        // clicks that button.
        QuestionarioGradimento q = Hub.open(QuestionarioGradimento.class, "T9", Hub.PIN);
        // Answering only items 1..3 gives orange, and the "=4" match only checks that some option
        // 4 answer was sent.
        Hub.answer(q, "QuestionarioGradimento_", 1, 3, 4);

        SCALE scale = save(q, "ER_QuestionarioGradimento_professionisti.php", "=4");

        assertEquals(Hub.orange(), Hub.colour(scale.findViewById(R.id.goQuestionarioGradimento)));
        assertEquals("T9", new QuestionarioGradimentoDao(scale).getQuestionarioGradimentobyPIN(Hub.PIN, "T9").get("Time_point"));
    }

    private static void moveSliders(RecoveryStar star, int count) {
        ViewGroup sliders = star.findViewById(R.id.slidersContainer);
        for (int i = 0; i < count; i++) {
            // Each slider row is a ViewGroup whose second child is the SeekBar. A DPAD_RIGHT key
            // press moves it one step and reports the change with fromUser true, which setProgress
            // would not do.
            SeekBar bar = (SeekBar) ((ViewGroup) sliders.getChildAt(i)).getChildAt(1);
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    @Test
    public void recoveryStarWithEverySliderMovedTurnsGreen() throws Exception {
        RecoveryStar star = Hub.open(RecoveryStar.class, "T0", Hub.PIN);
        // All 10 sliders are moved here, while the refusal test below moves 9 and leaves the last
        // one where it was.
        moveSliders(star, 10);
        ((EditText) star.findViewById(R.id.et_EditText1)).setText("Stabile");

        SCALE scale = save(star, "ER_RecoveryStar_professionisti.php", "Stabile");

        assertEquals(Hub.green(), Hub.colour(scale.findViewById(R.id.gorecovery)));
        assertEquals(6, new RecoveryStarDao(scale).getRecoveryStarbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").get("RECOVERY_Lavoro"));
        assertEquals("Stabile", new RecoveryStarDao(scale).getRecoveryStarbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").get("Note_Gestione_salute_mentale"));
    }

    @Test
    public void recoveryStarRefusesToSaveWhileASliderIsUnmoved() throws Exception {
        RecoveryStar star = Hub.open(RecoveryStar.class, "T0", Hub.PIN);
        moveSliders(star, 9);

        star.findViewById(R.id.btnSalva).performClick();

        // Read right after the click with no waiting. Nothing is started and no row is stored.
        assertEquals("Attenzione", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(Device.nextStarted());
        assertTrue(new RecoveryStarDao(star).getRecoveryStarbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").isEmpty());
    }

    @Test
    public void offlineSalvaAndScaleShowTheNoConnectionDialogAndOnlineSalvaGoesOn() throws Exception {
        // Map.of iterates in no fixed order, so each questionnaire must pass whatever ran before
        // it, and type.getName() in each message shows which one failed.
        for (Class<?> type : Hub.BUTTONS.keySet()) {
            Activity q = Hub.open(type.asSubclass(Activity.class), type == QuestionarioGradimento.class ? "T9" : "T0", Hub.PIN);
            // RecoveryStar refuses to save while a slider is unmoved, so all 10 are moved first to
            // reach the connection check.
            if (q instanceof RecoveryStar) moveSliders((RecoveryStar) q, 10);
            Device.online(false);
            q.findViewById(R.id.btnSalva).performClick();
            assertEquals(type.getName(), "Nessuna Connessione",
                    String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            assertNull(type.getName(), Device.nextStarted());

            // The same activity gets a second click: the offline refusal did not finish it, and
            // the online click reaches SCALE.
            Device.online(true);
            q.findViewById(R.id.btnSalva).performClick();
            assertEquals(type.getName(), SCALE.class.getName(), Device.nextStarted().getComponent().getClassName());
        }
        Device.online(false);
        // Offline, findViewById finds no gotriade, so the hub buttons are absent from the view
        // tree while the dialog shows.
        assertNull(Hub.scale("T0", Hub.PIN).findViewById(R.id.gotriade));
        assertEquals("Nessuna Connessione", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void soddisfazioneKeepsItsAnswersWhenTheScreenRotates() throws Exception {
        Hub.scale("T6", Hub.PIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionarioSoddisfazione.class)
                .putExtra("key", Hub.PIN).putExtra("PAZIENTE", Hub.PAZIENTE);
        // Built with an ActivityController rather than Hub.open so that configurationChange can be
        // called on it. The Hub.scale call above stores T6 as the time point.
        ActivityController<QuestionarioSoddisfazione> controller = Robolectric.buildActivity(QuestionarioSoddisfazione.class, intent).setup();
        Hub.answer(controller.get(), "Questionario_Soddisfazione_", 1, 11, 3);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity unless the manifest declares that it handles
        // the change. controller.get() is called afterwards, so save acts on the current instance.
        controller.configurationChange(landscape);

        // The last answer, item 11 at option 3, must still be in the sent form after the rotation.
        save(controller.get(), "ER_Questionario_Soddisfazione_professionisti.php", "Questionario_Soddisfazione_11=3");
    }

    @Test
    public void demoAndIndietroStoreAndSendNothing() throws Exception {
        long mark = Device.receivedMark();
        // With "demo" as the pin, Salva still returns to SCALE.
        TRIADE demo = Hub.open(TRIADE.class, "T0", "demo");
        Hub.answer(demo, "TRIADE_TtoP_", 1, 11, 1);
        demo.findViewById(R.id.btnSalva).performClick();
        assertEquals(SCALE.class.getName(), Device.nextStarted().getComponent().getClassName());

        WAIT wait = Hub.open(WAIT.class, "T0", Hub.PIN);
        Hub.answer(wait, "WAIT_", 1, 12, 1);
        // Indietro returns to SCALE after all 12 WAIT answers are clicked.
        wait.findViewById(R.id.btnIndietro).performClick();
        assertEquals(SCALE.class.getName(), Device.nextStarted().getComponent().getClassName());

        assertTrue(new TRIADEDao(demo).getTRIADEbyPIN("demo", Hub.PAZIENTE, "T0").isEmpty());
        assertTrue(new WAITDao(wait).getWAITbyPIN(Hub.PIN, Hub.PAZIENTE, "T0").isEmpty());
        // The pause gives any late request time to be recorded, and the test expects the mark to
        // be unchanged afterwards.
        Thread.sleep(500);
        assertEquals(mark, Device.receivedMark());
    }
}
