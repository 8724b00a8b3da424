/*
 * Acts as the hub screen where a professional opens each questionnaire for one subject (PIN) and
 * patient at the saved time point. onCreate first requires a network connection. It then makes
 * sure every questionnaire table exists in the SQLite database opened through
 * TRIADE.DatabaseHelper, and shows the Gradimento button only at T9 and the Recovery Star button
 * only at T0 or T6. Each visible button is coloured from the row its DAO returns: red when nothing
 * is filled, orange when it is partly filled, and green and disabled when it is complete. The go*
 * handlers check the connection again and start the matching activity, passing on PIN and PAZIENTE
 * under the same extra names onCreate reads. Button states are computed only during onCreate.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Map;

public class SCALE extends AppCompatActivity {
    /**
     * Subject identifier read from the "key" extra. Every DAO lookup uses it as the subject value,
     * and every go* handler forwards it. It stays null when the intent has no extras.
     */
    String PIN;
    /**
     * Patient identifier read from the "PAZIENTE" extra. Only the TRIADE, WAIT and Recovery Star
     * lookups use it, but every go* handler forwards it to the screen it opens.
     */
    String PAZIENTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any other Activity work, including the early return below, so the
        // activity is valid even when it shows only the dialog.
        super.onCreate(savedInstanceState);

        if (!isInternetAvailable()) {
            // setCancelable(false) blocks dismissing by back press or outside touch, so OK, which
            // finishes the activity, is the only way to leave the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> finish())
                    .show();
            // Returning before setContentView skips the layout, the database and every button, so
            // only the dialog is shown until OK finishes the activity.
            return; // Interrompe l'esecuzione
        }

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no buttons.
        setContentView(R.layout.activity_scale);

        //prendo il PIN di accesso
        Bundle extras = getIntent().getExtras();
        // Without extras both fields stay null, so the DAOs are queried with null identifiers and
        // the go* handlers forward null extras.
        if (extras != null) {
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");
        }

        // The time point read here decides which optional buttons appear
        // and which row each DAO looks up.
        SharedPreferences sharedPreferences = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // When no time point has been saved, the default "NULL" matches none of T9, T0 or T6. Both
        // optional buttons are then hidden, and the remaining lookups use that string as their
        // time point.
        String time_point_lettura = sharedPreferences.getString("Time_point", "NULL");

        // Creiamo un'istanza della classe DatabaseHelper
        TRIADE.DatabaseHelper dbHelper = new TRIADE.DatabaseHelper(this);
        // One handle serves all the CREATE statements below. It is closed at the end of onCreate,
        // after every colour method has run.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Each CREATE uses IF NOT EXISTS, so repeated visits keep existing tables and their rows.
        // TRIADE has 11 TtoP and 12 TtoC integer items and allows one row per subject, patient and
        // time point.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_TRIADE_professionisti (" +
                "codice_soggetto TEXT," +
                "PAZIENTE TEXT," +
                "Time_point TEXT," +
                "TRIADE_TtoP_01 INTEGER," +
                "TRIADE_TtoP_02 INTEGER," +
                "TRIADE_TtoP_03 INTEGER," +
                "TRIADE_TtoP_04 INTEGER," +
                "TRIADE_TtoP_05 INTEGER," +
                "TRIADE_TtoP_06 INTEGER," +
                "TRIADE_TtoP_07 INTEGER," +
                "TRIADE_TtoP_08 INTEGER," +
                "TRIADE_TtoP_09 INTEGER," +
                "TRIADE_TtoP_10 INTEGER," +
                "TRIADE_TtoP_11 INTEGER," +
                "TRIADE_TtoC_01 INTEGER," +
                "TRIADE_TtoC_02 INTEGER," +
                "TRIADE_TtoC_03 INTEGER," +
                "TRIADE_TtoC_04 INTEGER," +
                "TRIADE_TtoC_05 INTEGER," +
                "TRIADE_TtoC_06 INTEGER," +
                "TRIADE_TtoC_07 INTEGER," +
                "TRIADE_TtoC_08 INTEGER," +
                "TRIADE_TtoC_09 INTEGER," +
                "TRIADE_TtoC_10 INTEGER," +
                "TRIADE_TtoC_11 INTEGER," +
                "TRIADE_TtoC_12 INTEGER, " +
                "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)" +
                ");");

        // PSS has ten items and no PAZIENTE column, so its key is subject plus time point only,
        // whichever patient is selected.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_PSS_professionisti (" +
                "codice_soggetto TEXT," +
                "Time_point TEXT," +
                "PSS_01 INTEGER, " +
                "PSS_02 INTEGER, " +
                "PSS_03 INTEGER, " +
                "PSS_04 INTEGER, " +
                "PSS_05 INTEGER, " +
                "PSS_06 INTEGER, " +
                "PSS_07 INTEGER, " +
                "PSS_08 INTEGER, " +
                "PSS_09 INTEGER, " +
                "PSS_10 INTEGER, " +
                "PRIMARY KEY(codice_soggetto, Time_point)" +
                ");");

        // BAT holds 23 main items plus ten S items. Like PSS, it is keyed only by subject and time
        // point.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_BAT_professionisti (" +
                "codice_soggetto TEXT," +
                "Time_point TEXT," +
                "BAT_01 INTEGER, " +
                "BAT_02 INTEGER, " +
                "BAT_03 INTEGER, " +
                "BAT_04 INTEGER, " +
                "BAT_05 INTEGER, " +
                "BAT_06 INTEGER, " +
                "BAT_07 INTEGER, " +
                "BAT_08 INTEGER, " +
                "BAT_09 INTEGER, " +
                "BAT_10 INTEGER, " +
                "BAT_11 INTEGER, " +
                "BAT_12 INTEGER, " +
                "BAT_13 INTEGER, " +
                "BAT_14 INTEGER, " +
                "BAT_15 INTEGER, " +
                "BAT_16 INTEGER, " +
                "BAT_17 INTEGER, " +
                "BAT_18 INTEGER, " +
                "BAT_19 INTEGER, " +
                "BAT_20 INTEGER, " +
                "BAT_21 INTEGER, " +
                "BAT_22 INTEGER, " +
                "BAT_23 INTEGER, " +
                "BAT_S01 INTEGER, " +
                "BAT_S02 INTEGER, " +
                "BAT_S03 INTEGER, " +
                "BAT_S04 INTEGER, " +
                "BAT_S05 INTEGER, " +
                "BAT_S06 INTEGER, " +
                "BAT_S07 INTEGER, " +
                "BAT_S08 INTEGER, " +
                "BAT_S09 INTEGER, " +
                "BAT_S10 INTEGER, " +
                "PRIMARY KEY(codice_soggetto, Time_point)" +
                ");");

        // WAIT has twelve items and, like TRIADE, includes the patient in its key.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_WAIT_professionisti (" +
                "codice_soggetto TEXT," +
                "PAZIENTE TEXT," +
                "Time_point TEXT," +
                "WAIT_01 INTEGER, " +
                "WAIT_02 INTEGER, " +
                "WAIT_03 INTEGER, " +
                "WAIT_04 INTEGER, " +
                "WAIT_05 INTEGER, " +
                "WAIT_06 INTEGER, " +
                "WAIT_07 INTEGER, " +
                "WAIT_08 INTEGER, " +
                "WAIT_09 INTEGER, " +
                "WAIT_10 INTEGER, " +
                "WAIT_11 INTEGER, " +
                "WAIT_12 INTEGER, " +
                "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)" +
                ");");

        // Eleven integer items plus one free-text comment column, keyed by subject and time point.
        // If the DAO returns the comment, it counts toward completeness like any item.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_Questionario_Soddisfazione_professionisti (" +
                "codice_soggetto TEXT," +
                "Time_point TEXT," +
                "Questionario_Soddisfazione_01 INTEGER, " +
                "Questionario_Soddisfazione_02 INTEGER, " +
                "Questionario_Soddisfazione_03 INTEGER, " +
                "Questionario_Soddisfazione_04 INTEGER, " +
                "Questionario_Soddisfazione_05 INTEGER, " +
                "Questionario_Soddisfazione_06 INTEGER, " +
                "Questionario_Soddisfazione_07 INTEGER, " +
                "Questionario_Soddisfazione_08 INTEGER, " +
                "Questionario_Soddisfazione_09 INTEGER, " +
                "Questionario_Soddisfazione_10 INTEGER, " +
                "Questionario_Soddisfazione_11 INTEGER, " +
                "Questionario_Soddisfazione_Commenti TEXT, " +
                "PRIMARY KEY(codice_soggetto, Time_point)" +
                ");");

        // Recovery Star stores ten area scores, ten matching notes and four intervention plans of
        // five text fields each, 40 value columns in all, with the patient in the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_RecoveryStar_professionisti (" +
                "codice_soggetto TEXT," +
                "PAZIENTE TEXT," +
                "Time_point TEXT," +
                "RECOVERY_Gestione_salute_mentale INTEGER, " +
                "RECOVERY_Cura_di_se INTEGER, " +
                "RECOVERY_Abilita_vita_quotidiana INTEGER, " +
                "RECOVERY_Reti_sociali INTEGER, " +
                "RECOVERY_Lavoro INTEGER, " +
                "RECOVERY_Relazioni_personali INTEGER, " +
                "RECOVERY_Dipendenze INTEGER, " +
                "RECOVERY_Responsabilita INTEGER, " +
                "RECOVERY_Identita_autostima INTEGER, " +
                "RECOVERY_Fiducia_speranza INTEGER, " +
                "Note_Gestione_salute_mentale TEXT, " +
                "Note_Cura_di_se TEXT, " +
                "Note_Abilita_vita_quotidiana TEXT, " +
                "Note_Reti_sociali TEXT, " +
                "Note_Lavoro TEXT, " +
                "Note_Relazioni_personali TEXT, " +
                "Note_Dipendenze TEXT, " +
                "Note_Responsabilita TEXT, " +
                "Note_Identita_autostima TEXT, " +
                "Note_Fiducia_e_speranza TEXT, " +
                "Piano_intervento_Area_prioritaria_1 TEXT, " +
                "Piano_intervento_Prossimo_obiettivo_1 TEXT, " +
                "Piano_intervento_Azioni_SMART_1 TEXT, " +
                "Piano_intervento_Da_Chi_1 TEXT, " +
                "Piano_intervento_Entro_quando_1 TEXT, " +
                "Piano_intervento_Area_prioritaria_2 TEXT, " +
                "Piano_intervento_Prossimo_obiettivo_2 TEXT, " +
                "Piano_intervento_Azioni_SMART_2 TEXT, " +
                "Piano_intervento_Da_Chi_2 TEXT, " +
                "Piano_intervento_Entro_quando_2 TEXT, " +
                "Piano_intervento_Area_prioritaria_3 TEXT, " +
                "Piano_intervento_Prossimo_obiettivo_3 TEXT, " +
                "Piano_intervento_Azioni_SMART_3 TEXT, " +
                "Piano_intervento_Da_Chi_3 TEXT, " +
                "Piano_intervento_Entro_quando_3 TEXT, " +
                "Piano_intervento_Area_prioritaria_4 TEXT, " +
                "Piano_intervento_Prossimo_obiettivo_4 TEXT, " +
                "Piano_intervento_Azioni_SMART_4 TEXT, " +
                "Piano_intervento_Da_Chi_4 TEXT, " +
                "Piano_intervento_Entro_quando_4 TEXT, " +
                "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)" +
                ");");

        // Five integer items and a comment, keyed by subject and time point. Its button is shown
        // only at T9.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_QuestionarioGradimento_professionisti (" +
                "codice_soggetto TEXT," +
                "Time_point TEXT," +
                "QuestionarioGradimento_01 INTEGER, " +
                "QuestionarioGradimento_02 INTEGER, " +
                "QuestionarioGradimento_03 INTEGER, " +
                "QuestionarioGradimento_04 INTEGER, " +
                "QuestionarioGradimento_05 INTEGER, " +
                "QuestionarioGradimento_Commenti TEXT, " +
                "PRIMARY KEY(codice_soggetto, Time_point)" +
                ");");

        //creazione del bottone del questionario di gradimento visibile solo al T9

        Button btnQuestionarioGradimento = findViewById(R.id.goQuestionarioGradimento);
        // equals is called on the stored string, which the "NULL" default keeps non-null, so no
        // null check is needed here.
        if (time_point_lettura.equals("T9")) {
            // IF NOT EXISTS leaves the table created above, and any rows in it, unchanged.
            db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_QuestionarioGradimento_professionisti (codice_soggetto TEXT,Time_point TEXT,QuestionarioGradimento_01 INTEGER, QuestionarioGradimento_02 INTEGER, QuestionarioGradimento_03 INTEGER, QuestionarioGradimento_04 INTEGER, QuestionarioGradimento_05 INTEGER, QuestionarioGradimento_Commenti TEXT, PRIMARY KEY(codice_soggetto, Time_point));");
            btnQuestionarioGradimento.setVisibility(View.VISIBLE);
            // The colour is computed only when the button is shown, so no lookup runs at other
            // time points.
            aggiornaColoreBottoneQuestionarioGradimento(btnQuestionarioGradimento, PIN, time_point_lettura);
        } else {
            // GONE, unlike INVISIBLE, also frees the button's space in the layout.
            btnQuestionarioGradimento.setVisibility(View.GONE);
        }

        //aggiornamento del colore del bottone del BAT

        Button btnBAT = findViewById(R.id.gobat);
        // Each colour method repeats the connectivity check made at the top.
        aggiornaColoreBottoneBAT(btnBAT, PIN, time_point_lettura);

        //aggiornamento del colore del bottone del PSS

        Button btnPSS = findViewById(R.id.gopss);
        // The PSS, BAT, satisfaction and Gradimento lookups take only PIN and time point, matching
        // their two-column keys.
        aggiornaColoreBottonePSS(btnPSS, PIN, time_point_lettura);

        //aggiornamento del colore del bottone del TRIADE

        Button btnTRIADE = findViewById(R.id.gotriade);
        // TRIADE is looked up with the patient as well, matching its three-column key.
        aggiornaColoreBottoneTRIADE(btnTRIADE, PIN, PAZIENTE, time_point_lettura);

        //aggiornamento del colore del bottone del WAIT

        Button btnWAIT = findViewById(R.id.gowait);
        // The WAIT method takes no patient argument; it reads the PAZIENTE field that was set from
        // the extras above.
        aggiornaColoreBottoneWAIT(btnWAIT, PIN, time_point_lettura);

        //creazione del bottone del recovery star e aggiornamento del colore

        Button btnRECOVERY = findViewById(R.id.gorecovery);
        // Recovery Star is offered only at T0 and T6. At any other time point, including the
        // "NULL" default, the button is removed.
        if(time_point_lettura.equals("T0") || (time_point_lettura.equals("T6"))) {
            db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_RecoveryStar_professionisti (codice_soggetto TEXT,PAZIENTE TEXT,Time_point TEXT,RECOVERY_Gestione_salute_mentale INTEGER, RECOVERY_Cura_di_se INTEGER, RECOVERY_Abilita_vita_quotidiana INTEGER, RECOVERY_Reti_sociali INTEGER, RECOVERY_Lavoro INTEGER, RECOVERY_Relazioni_personali INTEGER, RECOVERY_Dipendenze INTEGER, RECOVERY_Responsabilita INTEGER, RECOVERY_Identita_autostima INTEGER, RECOVERY_Fiducia_speranza INTEGER, Note_Gestione_salute_mentale TEXT, Note_Cura_di_se TEXT, Note_Abilita_vita_quotidiana TEXT, Note_Reti_sociali TEXT, Note_Lavoro TEXT, Note_Relazioni_personali TEXT, Note_Dipendenze TEXT, Note_Responsabilita TEXT, Note_Identita_autostima TEXT, Note_Fiducia_e_speranza TEXT, Piano_intervento_Area_prioritaria_1 TEXT, Piano_intervento_Prossimo_obiettivo_1 TEXT, Piano_intervento_Azioni_SMART_1 TEXT, Piano_intervento_Da_Chi_1 TEXT, Piano_intervento_Entro_quando_1 TEXT, Piano_intervento_Area_prioritaria_2 TEXT, Piano_intervento_Prossimo_obiettivo_2 TEXT, Piano_intervento_Azioni_SMART_2 TEXT, Piano_intervento_Da_Chi_2 TEXT, Piano_intervento_Entro_quando_2 TEXT, Piano_intervento_Area_prioritaria_3 TEXT, Piano_intervento_Prossimo_obiettivo_3 TEXT, Piano_intervento_Azioni_SMART_3 TEXT, Piano_intervento_Da_Chi_3 TEXT, Piano_intervento_Entro_quando_3 TEXT, Piano_intervento_Area_prioritaria_4 TEXT, Piano_intervento_Prossimo_obiettivo_4 TEXT, Piano_intervento_Azioni_SMART_4 TEXT, Piano_intervento_Da_Chi_4 TEXT, Piano_intervento_Entro_quando_4 TEXT, PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point));");
            btnRECOVERY.setVisibility(View.VISIBLE);
            // The colour is computed only in this branch, so the hidden button never triggers a
            // lookup.
            aggiornaColoreBottoneRecoveryStar(btnRECOVERY, PIN, PAZIENTE, time_point_lettura);
        } else {
            btnRECOVERY.setVisibility(View.GONE);
        }

        //aggiornamento del colore del bottone del questionario di soddisfazione

        Button btnSODDISFAZIONE = findViewById(R.id.gosoddisfazione);
        // The satisfaction button has no time-point condition, so it is shown and coloured at
        // every time point.
        aggiornaColoreBottonesoddisfazione(btnSODDISFAZIONE, PIN, time_point_lettura);
        // By now every statement that uses db has run. The colour methods build their own DAOs
        // from this activity's context instead of using this handle.
        db.close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the default back handling first, so the screen still closes;
        // the log entry only records the press.
        super.onBackPressed();
        Log.i("CHIUSURA", "NON PUOI CHIUDERE");
    }

    public void closeapp (View view) {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        finishAffinity();
        // Killing the app's own process then ends it outright, instead of leaving it cached in the
        // background.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    // Questa funizone mi controllare la connessione ad internet prima di andare in altre sezioni della app
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    /**
     * Looks up the WAIT row for PIN, the PAZIENTE field and the time point. It then colours the
     * button by how many of the returned non-key values are non-null.
     */
    private void aggiornaColoreBottoneWAIT(Button buttonWAIT, String PIN, String time_point_lettura) {
        // Offline, the method shows a dismissible dialog and returns, leaving the button with its
        // layout colour and still enabled. Since each colour method checks on its own, several
        // dialogs can stack on top of one another.
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        WAITDao wait = new WAITDao(this);
        // Uses the PAZIENTE field rather than a parameter, so it depends on onCreate having read
        // the extras before calling it.
        Map<String, Object> result = wait.getWAITbyPIN(PIN, PAZIENTE, time_point_lettura);

        // A null or empty map means no row came back, which is shown the same as a row with
        // nothing filled.
        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonWAIT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            // totalFields counts every key the DAO returns except the three key columns,
            // so completeness follows the returned map rather than the table definition above.
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // As in the TRIADE and Recovery Star counts, the key columns codice_soggetto,
                // PAZIENTE and Time_point are skipped.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("PAZIENTE") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Example: twelve non-key entries with five non-null gives 5 < 12, so orange; twelve
            // of twelve gives green. A map holding only the three key columns leaves both counts
            // at 0, which is red.
            if (countNotNullValues == 0) {
                // Tutti i campi sono null, imposta il colore rosso e non disabilitare
                buttonWAIT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                // Alcuni campi sono compilati, imposta il colore arancione e non disabilitare
                buttonWAIT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                // Tutti i campi sono compilati, imposta il colore verde e disabilitare
                buttonWAIT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Disabling a completed button stops that questionnaire from being reopened from
                // this screen instance.
                buttonWAIT.setEnabled(false);
                buttonWAIT.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Applies the same three-colour rule as WAIT to the Recovery Star row for the given subject,
     * patient and time point. onCreate calls it only at T0 and T6.
     */
    private void aggiornaColoreBottoneRecoveryStar(Button buttonRecoveryStar, String PIN, String PAZIENTE, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        RecoveryStarDao recoverystar = new RecoveryStarDao(this);
        Map<String, Object> result = recoverystar.getRecoveryStarbyPIN(PIN, PAZIENTE, time_point_lettura);

        // No row for this patient and time point leaves the button red but enabled, so the form
        // can still be started.
        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonRecoveryStar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            // Notes and plan fields are counted too, so green needs every returned value column to
            // be non-null, not just the ten scores.
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("PAZIENTE") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Example: all ten scores filled and all thirty text fields null gives 10 < 40, so the
            // button turns orange.
            if (countNotNullValues == 0) {
                // Tutti i campi sono null, imposta il colore rosso e non disabilitare
                buttonRecoveryStar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                // Alcuni campi sono compilati, imposta il colore arancione e non disabilitare
                buttonRecoveryStar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                // Tutti i campi sono compilati, imposta il colore verde e disabilitare
                buttonRecoveryStar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Once green, the button stays disabled for as long as this activity instance
                // lives.
                buttonRecoveryStar.setEnabled(false);
                buttonRecoveryStar.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Applies the same colouring rule to the Gradimento row, looked up by subject and time point
     * only. onCreate calls it only at T9.
     */
    private void aggiornaColoreBottoneQuestionarioGradimento(Button buttonQuestionarioGradimento, String PIN, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        QuestionarioGradimentoDao questionario_Gradimento = new QuestionarioGradimentoDao(this);
        Map<String, Object> result = questionario_Gradimento.getQuestionarioGradimentobyPIN(PIN, time_point_lettura);

        // No row yet means red, with the button left enabled.
        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonQuestionarioGradimento.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // This table has no PAZIENTE column, so only the two key columns are left out of
                // the count.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Example: five items and a comment returned, with only the comment null, gives 5 < 6,
            // so orange.
            if (countNotNullValues == 0) {
                buttonQuestionarioGradimento.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                buttonQuestionarioGradimento.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                buttonQuestionarioGradimento.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Green disables the button so the completed form cannot be reopened here.
                buttonQuestionarioGradimento.setEnabled(false);
                buttonQuestionarioGradimento.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Colours the satisfaction button from its row for the subject and time point, at any time
     * point.
     */
    private void aggiornaColoreBottonesoddisfazione(Button buttonsoddisfazione, String PIN, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        QuestionarioSoddisfazioneDao questionario_soddisfazione = new QuestionarioSoddisfazioneDao(this);
        Map<String, Object> result = questionario_soddisfazione.getQuestionario_SoddisfazionebyPIN(PIN, time_point_lettura);

        // A missing row counts as nothing filled: red, and still enabled.
        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonsoddisfazione.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // The comment column, if returned, is counted like the items, so an unanswered
                // comment by itself keeps the button orange.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Zero non-null values among the returned non-key entries, including a map that holds
            // only keys, stays red.
            if (countNotNullValues == 0) {
                buttonsoddisfazione.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                buttonsoddisfazione.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                buttonsoddisfazione.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Only a row with every counted value non-null reaches this branch and locks the
                // button.
                buttonsoddisfazione.setEnabled(false);
                buttonsoddisfazione.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Colours the BAT button from its row for the subject and time point.
     */
    private void aggiornaColoreBottoneBAT(Button buttonBAT, String PIN, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        BATDao bat = new BATDao(this);
        // The patient is not passed; the BAT table has no patient column.
        Map<String, Object> result = bat.getBATbyPIN(PIN, time_point_lettura);

        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonBAT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // If all 33 item columns are returned, green needs every one of the 23 main and
                // ten S items to be non-null.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Red when no counted value is filled, even if the row itself exists.
            if (countNotNullValues == 0) {
                // Tutti i campi sono null, imposta il colore rosso e non disabilitare
                buttonBAT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                // Alcuni campi sono compilati, imposta il colore arancione e non disabilitare
                buttonBAT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                // Tutti i campi sono compilati, imposta il colore verde e disabilitare
                buttonBAT.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Disabled only when complete; orange and red buttons stay clickable.
                buttonBAT.setEnabled(false);
                buttonBAT.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Colours the PSS button from its row for the subject and time point.
     */
    private void aggiornaColoreBottonePSS(Button buttonPSS, String PIN, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        PSSDao pss = new PSSDao(this);
        Map<String, Object> result = pss.getPSSbyPIN(PIN, time_point_lettura);

        // A null or empty result shows red; the count below runs only when at least one entry came
        // back.
        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonPSS.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // Example: a map of codice_soggetto, Time_point and PSS_01 to PSS_10 with seven
                // non-null items gives totalFields 10 and a count of 7, so orange.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            if (countNotNullValues == 0) {
                // Tutti i campi sono null, imposta il colore rosso e non disabilitare
                buttonPSS.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                // Alcuni campi sono compilati, imposta il colore arancione e non disabilitare
                buttonPSS.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                // Tutti i campi sono compilati, imposta il colore verde e disabilitare
                buttonPSS.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // As in the other colour methods, only a fully filled row disables the button.
                buttonPSS.setEnabled(false);
                buttonPSS.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Colours the TRIADE button from its row for the subject, patient and time point.
     */
    private void aggiornaColoreBottoneTRIADE(Button buttonTRIADE, String PIN, String PAZIENTE, String time_point_lettura) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        TRIADEDao triade = new TRIADEDao(this);
        Map<String, Object> result = triade.getTRIADEbyPIN(PIN, PAZIENTE,time_point_lettura);
        // Logs the whole returned map, or null, before counting, under the "TRIADE RECORD" tag.
        Log.d("TRIADE RECORD", String.valueOf(result));

        if (result == null || result.isEmpty()) {
            // Tutti i campi sono null, imposta il colore rosso e non disabilitare
            buttonTRIADE.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
        } else {
            // Conta i campi compilati
            int countNotNullValues = 0;
            int totalFields = 0;
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                // If all TtoP and TtoC items are returned, 23 values must be non-null for green.
                if (!entry.getKey().equals("codice_soggetto") && !entry.getKey().equals("PAZIENTE") && !entry.getKey().equals("Time_point")){
                    totalFields++;
                    if (entry.getValue() != null) {
                        countNotNullValues++;
                    }
                }
            }

            // Red when none of the counted TRIADE values is filled.
            if (countNotNullValues == 0) {
                // Tutti i campi sono null, imposta il colore rosso e non disabilitare
                buttonTRIADE.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else if (countNotNullValues < totalFields) {
                // Alcuni campi sono compilati, imposta il colore arancione e non disabilitare
                buttonTRIADE.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_orange_dark));
            } else {
                // Tutti i campi sono compilati, imposta il colore verde e disabilitare
                buttonTRIADE.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                // Green locks the button for this patient's row at the current time point.
                buttonTRIADE.setEnabled(false);
                buttonTRIADE.setAlpha(0.5f); // Opzionale: per indicare visivamente che il bottone è disabilitato
            }
        }
    }

    /**
     * Starts the satisfaction questionnaire. The View parameter gives the signature that a layout
     * android:onClick handler requires.
     */
    public void gotosoddisfazione (View view) {
        // Each go* handler checks the connection again at tap time, since it may have dropped
        // after onCreate. When offline it shows a dialog and stays on this screen.
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        Intent intent = new Intent(this, QuestionarioSoddisfazione.class);
        // PIN goes under "key" and the patient under "PAZIENTE", the names onCreate reads, so the
        // target receives the same identifiers; the time point is not put in the intent.
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        // This screen stays on the back stack, so pressing back in the questionnaire returns here,
        // with colours as they were computed at creation.
        SCALE.this.startActivity(intent);
    }

    /**
     * Opens the BAT questionnaire, with the same connectivity check and extras as the other go*
     * handlers.
     */
    public void gotobat (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // A disabled (green) button cannot fire this handler, so completed BAT forms are reached
        // only while their row is incomplete.
        Intent intent = new Intent(this, BAT.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

    /**
     * Opens the PSS questionnaire after the connectivity check.
     */
    public void gotopss (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // PAZIENTE is forwarded even though the PSS lookup here does not use it.
        Intent intent = new Intent(this, PSS.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

    /**
     * Opens the WAIT questionnaire after the connectivity check.
     */
    public void gotowait (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // The patient extra matters here, since WAIT rows include the patient in their key.
        Intent intent = new Intent(this, WAIT.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

    /**
     * Opens the TRIADE questionnaire after the connectivity check.
     */
    public void gototriade (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // The same TRIADE class whose DatabaseHelper onCreate used is started here as an activity.
        Intent intent = new Intent(this, TRIADE.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

    /**
     * Reachable only while its button is shown, which onCreate allows at T9 alone.
     */
    public void gotoQuestionarioGradimento (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // Sends the same two extras; Gradimento rows are keyed by subject and time point only.
        Intent intent = new Intent(this, QuestionarioGradimento.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

    /**
     * Reachable only at T0 and T6, the time points at which onCreate shows the Recovery Star
     * button.
     */
    public void gotorecovery (View view) {
        if (!isInternetAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle("Nessuna Connessione")
                    .setMessage("Controlla la tua connessione a Internet e riprova.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return; // Interrompe l'esecuzione
        }

        // The patient extra matters here, since Recovery Star rows include the patient in their
        // key.
        Intent intent = new Intent(this, RecoveryStar.class);
        intent.putExtra("key", PIN);
        intent.putExtra("PAZIENTE", PAZIENTE);
        SCALE.this.startActivity(intent);
    }

}
