/*
 * Collects a ten-area rating on sliders, with per-area notes and a four-row intervention plan, and
 * draws the ratings live on a radar chart. On save it writes everything to a local SQLite table,
 * posts the same data to a server, and moves on to the SCALE screen. The slider listeners write
 * the ten score fields and the touched flags after createSliders sets them to 5. The save click
 * reads both fields and flags, and it will not save until every slider has been moved by the user
 * and a network is available. PIN and PAZIENTE arrive as intent extras and are passed on unchanged
 * to SCALE, and the time point comes from shared preferences. The nested helper defines a table
 * keyed on subject, patient and time point, and the nested DAO inserts with replace semantics, so
 * a repeat save for the same key overwrites the earlier row.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * All screen state lives in instance fields that are written by the slider listeners and read by
 * the save click. Nothing is taken from savedInstanceState, so a recreated activity rebuilds its
 * sliders at 5 with every touched flag false.
 */
public class RecoveryStar extends AppCompatActivity {

    /**
     * Subject code, read from the "key" extra. The value "demo" skips the local insert and the
     * upload, and the code is forwarded to SCALE under the same key.
     */
    String PIN = null;
    /**
     * Patient identifier, read from the "PAZIENTE" extra. Together with PIN and the time point it
     * forms the row's primary key, and it is forwarded to the next screen.
     */
    String PAZIENTE = null;

    RadarChart radarChart;
    /**
     * The ten area names in a fixed order. Index i here is slider i, chart axis i and case i of
     * both switches that fill the RECOVERY_ fields, so reordering one of these means reordering
     * all of them.
     */
    String[] labels = {
            "Gestione salute mentale", "Cura di sé", "Abilità vita quotidiana",
            "Reti sociali", "Lavoro", "Relazioni personali",
            "Dipendenze", "Responsabilità", "Identità e autostima", "Fiducia e speranza"
    };
    /**
     * Current score per area, indexed like labels. onCreate adds ten 5s before createSliders calls
     * set(i, ...), and set on an empty list would throw.
     */
    ArrayList<Float> values = new ArrayList<>();
    /**
     * Chart entries, rebuilt from values by updateChart. setupChart gives this same list to the
     * data set, so it is refilled in place rather than replaced.
     */
    ArrayList<RadarEntry> entries = new ArrayList<>();
    /**
     * One flag per slider, set only when the user drags it. A slider left at its starting 5 blocks
     * saving until it is moved at least once, and moving it away and back still counts.
     */
    boolean[] sliderTouched;

    LinearLayout slidersContainer;

    /**
     * Scores that are actually saved and sent, one per area. Each starts at 5 in createSliders and
     * is overwritten with a value from 1 to 10 by its slider's listener.
     */
    float RECOVERY_Gestione_salute_mentale;
    float RECOVERY_Cura_di_se;
    float RECOVERY_Abilita_vita_quotidiana;
    float RECOVERY_Reti_sociali;
    float RECOVERY_Lavoro;
    float RECOVERY_Relazioni_personali;
    float RECOVERY_Dipendenze;
    float RECOVERY_Responsabilita;
    float RECOVERY_Identita_autostima;
    float RECOVERY_Fiducia_speranza;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);


        // The length follows labels, so adding an area also grows the flag array. Each flag starts
        // false.
        sliderTouched = new boolean[labels.length];
        for (int i = 0; i < sliderTouched.length; i++) {
            sliderTouched[i] = false;
        }

        // Without any extras, both identifiers become the placeholder text. If extras exist but a
        // key is missing, getString yields null; that null is logged as "NULL" below and sent as
        // the text "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Estrai entrambi i valori
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");
        }else{
            // Gestisci il caso in cui i dati non vengono trovati
            PIN = "NON RICEVUTO";
            PAZIENTE = "NON RICEVUTO";
        }

        // Both views must exist in activity_recovery, because setupChart and createSliders use
        // them right away.
        radarChart = findViewById(R.id.radarChart);
        slidersContainer = findViewById(R.id.slidersContainer);

        // Seeds ten 5s into values and entries, so the chart first shows a regular decagon at
        // mid-scale and createSliders can set values by index.
        for (int i = 0; i < labels.length; i++) {
            values.add(5f);
            entries.add(new RadarEntry(5f));
        }

        // setupChart needs entries already seeded and createSliders needs values already seeded.
        // The slider listeners later call updateChart, which relies on the data set attached here.
        setupChart();
        createSliders();

        // informazioni utente
        Log.i("PIN RECOVERY", (PIN !=null?PIN:"NULL"));
        Log.i("PAZIENTE RECOVERY", (PAZIENTE !=null?PAZIENTE:"NULL"));
        // Time point stored earlier under "Time_point" in the ER_PREFS file, or null if none was
        // stored. It is read once here, so a change made while this screen is open is not seen at
        // save time.
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        String timePointSalvato = prefs.getString("Time_point", null);


        // Ten note fields, one per area in labels order: et_EditText1 belongs to the first area
        // and et_EditText10 to the last.
        EditText et_EditText1 = findViewById(R.id.et_EditText1);
        EditText et_EditText2 = findViewById(R.id.et_EditText2);
        EditText et_EditText3 = findViewById(R.id.et_EditText3);
        EditText et_EditText4 = findViewById(R.id.et_EditText4);
        EditText et_EditText5 = findViewById(R.id.et_EditText5);
        EditText et_EditText6 = findViewById(R.id.et_EditText6);
        EditText et_EditText7 = findViewById(R.id.et_EditText7);
        EditText et_EditText8 = findViewById(R.id.et_EditText8);
        EditText et_EditText9 = findViewById(R.id.et_EditText9);
        EditText et_EditText10 = findViewById(R.id.et_EditText10);

        // Intervention plan grid. The first digit is the plan row (1 to 4) and the second is the
        // column: priority area, next goal, SMART actions, by whom, by when. These match the
        // Piano_intervento_* variables read on save.
        EditText et_EditText_Piano_1_1 =  findViewById(R.id.et_EditTextPiano_1_1);
        EditText et_EditText_Piano_1_2 =  findViewById(R.id.et_EditTextPiano_1_2);
        EditText et_EditText_Piano_1_3 =  findViewById(R.id.et_EditTextPiano_1_3);
        EditText et_EditText_Piano_1_4 =  findViewById(R.id.et_EditTextPiano_1_4);
        EditText et_EditText_Piano_1_5 =  findViewById(R.id.et_EditTextPiano_1_5);

        EditText et_EditText_Piano_2_1 =  findViewById(R.id.et_EditTextPiano_2_1);
        EditText et_EditText_Piano_2_2 =  findViewById(R.id.et_EditTextPiano_2_2);
        EditText et_EditText_Piano_2_3 =  findViewById(R.id.et_EditTextPiano_2_3);
        EditText et_EditText_Piano_2_4 =  findViewById(R.id.et_EditTextPiano_2_4);
        EditText et_EditText_Piano_2_5 =  findViewById(R.id.et_EditTextPiano_2_5);

        EditText et_EditText_Piano_3_1 =  findViewById(R.id.et_EditTextPiano_3_1);
        EditText et_EditText_Piano_3_2 =  findViewById(R.id.et_EditTextPiano_3_2);
        EditText et_EditText_Piano_3_3 =  findViewById(R.id.et_EditTextPiano_3_3);
        EditText et_EditText_Piano_3_4 =  findViewById(R.id.et_EditTextPiano_3_4);
        EditText et_EditText_Piano_3_5 =  findViewById(R.id.et_EditTextPiano_3_5);

        EditText et_EditText_Piano_4_1 =  findViewById(R.id.et_EditTextPiano_4_1);
        EditText et_EditText_Piano_4_2 =  findViewById(R.id.et_EditTextPiano_4_2);
        EditText et_EditText_Piano_4_3 =  findViewById(R.id.et_EditTextPiano_4_3);
        EditText et_EditText_Piano_4_4 =  findViewById(R.id.et_EditTextPiano_4_4);
        EditText et_EditText_Piano_4_5 =  findViewById(R.id.et_EditTextPiano_4_5);






        Button btnSalva = findViewById(R.id.btnSalva);
        // Save flow: check that every slider was moved, snapshot the texts, check connectivity,
        // then store locally and upload unless PIN is "demo", and finally open SCALE. Each early
        // return leaves the user on this screen with all input intact.
        btnSalva.setOnClickListener(v -> {
            // Controllo che tutte le slidebar siano state modificate
            for (boolean touched : sliderTouched) {
                // The first untouched slider shows the dialog and returns, so at most one warning
                // appears per click and no text is read.
                if (!touched) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RecoveryStar.this);
                    builder.setTitle("Attenzione");
                    builder.setMessage("Per salvare devi muovere il cursore per tutte le slidebar");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                    return; // Interrompe il salvataggio
                }
            }
            // Every text is trimmed, so a field holding only spaces is stored and sent as an empty
            // string. These values come from toString(), so each is a non-null String by the time
            // URLEncoder.encode sees it.
            String RECOVERY_Gestione_salute_mentale_Note = et_EditText1.getText().toString().trim();
            String RECOVERY_Cura_di_se_Note = et_EditText2.getText().toString().trim();
            String RECOVERY_Abilita_vita_quotidiana_Note = et_EditText3.getText().toString().trim();
            String RECOVERY_Reti_sociali_Note = et_EditText4.getText().toString().trim();
            String RECOVERY_Lavoro_Note = et_EditText5.getText().toString().trim();
            String RECOVERY_Relazioni_personali_Note = et_EditText6.getText().toString().trim();
            String RECOVERY_Dipendenze_Note = et_EditText7.getText().toString().trim();
            String RECOVERY_Responsabilita_Note = et_EditText8.getText().toString().trim();
            String RECOVERY_Identita_autostima_Note = et_EditText9.getText().toString().trim();
            String RECOVERY_Fiducia_speranza_Note = et_EditText10.getText().toString().trim();

            // Each plan row is read as five values in the order area, goal, SMART actions, by
            // whom, by when. insertRisposte and inviaAlServer both take them in exactly this
            // positional order, so swapping two arguments would put text into the wrong column
            // without any error.
            String Piano_intervento_Area_prioritaria_1 = et_EditText_Piano_1_1.getText().toString().trim();
            String Piano_intervento_Prossimo_obiettivo_1 = et_EditText_Piano_1_2.getText().toString().trim();
            String Piano_intervento_Azioni_SMART_1 = et_EditText_Piano_1_3.getText().toString().trim();
            String Piano_intervento_Da_Chi_1 = et_EditText_Piano_1_4.getText().toString().trim();
            String Piano_intervento_Entro_quando_1 = et_EditText_Piano_1_5.getText().toString().trim();

            String Piano_intervento_Area_prioritaria_2 = et_EditText_Piano_2_1.getText().toString().trim();
            String Piano_intervento_Prossimo_obiettivo_2 = et_EditText_Piano_2_2.getText().toString().trim();
            String Piano_intervento_Azioni_SMART_2 = et_EditText_Piano_2_3.getText().toString().trim();
            String Piano_intervento_Da_Chi_2 = et_EditText_Piano_2_4.getText().toString().trim();
            String Piano_intervento_Entro_quando_2 = et_EditText_Piano_2_5.getText().toString().trim();

            String Piano_intervento_Area_prioritaria_3 = et_EditText_Piano_3_1.getText().toString().trim();
            String Piano_intervento_Prossimo_obiettivo_3 = et_EditText_Piano_3_2.getText().toString().trim();
            String Piano_intervento_Azioni_SMART_3 = et_EditText_Piano_3_3.getText().toString().trim();
            String Piano_intervento_Da_Chi_3 = et_EditText_Piano_3_4.getText().toString().trim();
            String Piano_intervento_Entro_quando_3 = et_EditText_Piano_3_5.getText().toString().trim();

            String Piano_intervento_Area_prioritaria_4 = et_EditText_Piano_4_1.getText().toString().trim();
            String Piano_intervento_Prossimo_obiettivo_4 = et_EditText_Piano_4_2.getText().toString().trim();
            String Piano_intervento_Azioni_SMART_4 = et_EditText_Piano_4_3.getText().toString().trim();
            String Piano_intervento_Da_Chi_4 = et_EditText_Piano_4_4.getText().toString().trim();
            String Piano_intervento_Entro_quando_4 = et_EditText_Piano_4_5.getText().toString().trim();


            // The reachability check runs on the click thread. Without a network that reaches the
            // Internet nothing is saved, sent or navigated.
            if (!isInternetAvailable()) {
                // Shows the offline dialog. OK only dismisses it and leaves the screen as it was.
                new AlertDialog.Builder(RecoveryStar.this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                // Returns before the navigation at the end of the handler, so when offline the
                // user stays here and can retry.
                return;
            }else {

                // With PIN "demo", nothing is written or sent, but the flow still continues to
                // SCALE. A null PIN does not equal "demo", so it takes the saving branch.
                if (!"demo".equals(PIN)) {

                    // Crea il DAO e inserisci i dati nel database
                    RecoveryStarDao recoverystarDao = new RecoveryStarDao(this);

                    // The insert runs synchronously on the click thread, before the upload starts.
                    // The schema declares codice_soggetto, PAZIENTE and Time_point NOT NULL and
                    // uses them as the key, so a second save for the same three values replaces
                    // the first.
                    recoverystarDao.insertRisposte(PIN, PAZIENTE, timePointSalvato,
                            RECOVERY_Gestione_salute_mentale, RECOVERY_Cura_di_se, RECOVERY_Abilita_vita_quotidiana, RECOVERY_Reti_sociali, RECOVERY_Lavoro, RECOVERY_Relazioni_personali,
                            RECOVERY_Dipendenze, RECOVERY_Responsabilita, RECOVERY_Identita_autostima,  RECOVERY_Fiducia_speranza,


                                    RECOVERY_Gestione_salute_mentale_Note, RECOVERY_Cura_di_se_Note, RECOVERY_Abilita_vita_quotidiana_Note, RECOVERY_Reti_sociali_Note, RECOVERY_Lavoro_Note, RECOVERY_Relazioni_personali_Note,
                                    RECOVERY_Dipendenze_Note, RECOVERY_Responsabilita_Note, RECOVERY_Identita_autostima_Note, RECOVERY_Fiducia_speranza_Note,
                            Piano_intervento_Area_prioritaria_1,Piano_intervento_Prossimo_obiettivo_1,Piano_intervento_Azioni_SMART_1,Piano_intervento_Da_Chi_1,Piano_intervento_Entro_quando_1,
                            Piano_intervento_Area_prioritaria_2,Piano_intervento_Prossimo_obiettivo_2,Piano_intervento_Azioni_SMART_2,Piano_intervento_Da_Chi_2, Piano_intervento_Entro_quando_2,
                            Piano_intervento_Area_prioritaria_3,Piano_intervento_Prossimo_obiettivo_3,Piano_intervento_Azioni_SMART_3,Piano_intervento_Da_Chi_3,Piano_intervento_Entro_quando_3,
                            Piano_intervento_Area_prioritaria_4,Piano_intervento_Prossimo_obiettivo_4,Piano_intervento_Azioni_SMART_4,Piano_intervento_Da_Chi_4,Piano_intervento_Entro_quando_4);


                    // Starts a background upload and returns at once. The screen moves on without
                    // waiting, and the outcome only appears in the log.
                    inviaAlServer(PIN, PAZIENTE, timePointSalvato,
                            RECOVERY_Gestione_salute_mentale,
                            RECOVERY_Cura_di_se,
                            RECOVERY_Abilita_vita_quotidiana,
                            RECOVERY_Reti_sociali,
                            RECOVERY_Lavoro,
                            RECOVERY_Relazioni_personali,
                            RECOVERY_Dipendenze,
                            RECOVERY_Responsabilita,
                            RECOVERY_Identita_autostima,
                            RECOVERY_Fiducia_speranza,
                            RECOVERY_Gestione_salute_mentale_Note,
                            RECOVERY_Cura_di_se_Note,
                            RECOVERY_Abilita_vita_quotidiana_Note,
                            RECOVERY_Reti_sociali_Note,
                            RECOVERY_Lavoro_Note,
                            RECOVERY_Relazioni_personali_Note,
                            RECOVERY_Dipendenze_Note,
                            RECOVERY_Responsabilita_Note,
                            RECOVERY_Identita_autostima_Note,
                            RECOVERY_Fiducia_speranza_Note,
                            Piano_intervento_Area_prioritaria_1, Piano_intervento_Prossimo_obiettivo_1,
                            Piano_intervento_Azioni_SMART_1, Piano_intervento_Da_Chi_1,
                            Piano_intervento_Entro_quando_1, Piano_intervento_Area_prioritaria_2,
                            Piano_intervento_Prossimo_obiettivo_2, Piano_intervento_Azioni_SMART_2,
                            Piano_intervento_Da_Chi_2, Piano_intervento_Entro_quando_2,
                            Piano_intervento_Area_prioritaria_3, Piano_intervento_Prossimo_obiettivo_3,
                            Piano_intervento_Azioni_SMART_3, Piano_intervento_Da_Chi_3,
                            Piano_intervento_Entro_quando_3, Piano_intervento_Area_prioritaria_4,
                            Piano_intervento_Prossimo_obiettivo_4, Piano_intervento_Azioni_SMART_4,
                            Piano_intervento_Da_Chi_4, Piano_intervento_Entro_quando_4);


                    // Runs after insertRisposte has closed its handle, so it opens a fresh
                    // readable database and dumps the table again under the DB_DUMP tag.
                    recoverystarDao.stampaTutti();

                }
            }

            // Passa alla schermata successiva (continua a passare i dati)
            Intent intent = new Intent(RecoveryStar.this, SCALE.class);
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);

            // The extras use the same keys this screen reads in onCreate, so the identifiers keep
            // their names on the next screen.
            startActivity(intent);
            // finish() removes this screen from the back stack, so going back from SCALE does not
            // return here. The upload thread keeps running after the activity is gone.
            finish();

        });


        Button btnIndietro = findViewById(R.id.btnIndietro);
        // Goes to SCALE without any check, save or upload, so the scores and text entered here are
        // discarded.
        btnIndietro.setOnClickListener(v -> {
            // Crea l'intento per tornare alla SCALE
            Intent intent = new Intent(RecoveryStar.this, SCALE.class);
            // Passa nuovamente i valori di PIN e PAZIENTE
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);
            // Avvia la SCALE e chiudi questa activity
            startActivity(intent);
            finish();
        });


    }

    /**
     * Turns a boxed score into text and spells null as "null". The callers pass a float cast to
     * int, which autoboxes to a non-null Integer, so they always get digits.
     */
    String safeValue(Integer v) {
        return v != null ? v.toString() : "null";
    }


    /**
     * The thread lambda captures these parameters, so the request sends the values snapshotted at
     * click time, not later changes to the fields.
     */
    private void inviaAlServer(String codice_soggetto,String PAZIENTE,String Time_point,
                               float recoveryStarManagingMentalHealth,
                               float recoveryStarSelfCare,
                               float recoveryStarLivingSkills,
                               float recoveryStarSocialNetwork,
                               float recoveryStarWork,
                               float recoveryStarRelationships,
                               float recoveryStarDrugs,
                               float recoveryStarResponsibilities,
                               float recoveryStarIdentity,
                               float recoveryStarHope,
                               String recoveryStarManagingMentalHealthNotes,
                               String recoveryStarSelfCareNotes,
                               String recoveryStarLivingSkillsNotes,
                               String recoveryStarSocialNetworkNotes,
                               String recoveryStarWorkNotes,
                               String recoveryStarRelationshipsNotes,
                               String recoveryStarDrugsNotes,
                               String recoveryStarResponsibilitiesNotes,
                               String recoveryStarIdentityNotes,
                               String recoveryStarHopeNotes,
                               String Piano_intervento_Area_prioritaria_1,
                               String Piano_intervento_Prossimo_obiettivo_1,
                               String Piano_intervento_Azioni_SMART_1,
                               String Piano_intervento_Da_Chi_1,
                               String Piano_intervento_Entro_quando_1,
                               String Piano_intervento_Area_prioritaria_2,
                               String Piano_intervento_Prossimo_obiettivo_2,
                               String Piano_intervento_Azioni_SMART_2,
                               String Piano_intervento_Da_Chi_2,
                               String Piano_intervento_Entro_quando_2,
                               String Piano_intervento_Area_prioritaria_3,
                               String Piano_intervento_Prossimo_obiettivo_3,
                               String Piano_intervento_Azioni_SMART_3,
                               String Piano_intervento_Da_Chi_3,
                               String Piano_intervento_Entro_quando_3,
                               String Piano_intervento_Area_prioritaria_4,
                               String Piano_intervento_Prossimo_obiettivo_4,
                               String Piano_intervento_Azioni_SMART_4,
                               String Piano_intervento_Da_Chi_4,
                               String Piano_intervento_Entro_quando_4) {

        // Android rejects network I/O on the main thread, so the whole request runs on a plain
        // thread that is not tied to the activity's lifecycle.
        new Thread(() -> {
            try {


                // Ottieni la data corrente
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                // Fixed HTTPS endpoint. The body is sent as form-encoded key=value pairs joined by
                // &.
                String url = "https://www.research-portal.example/scripts_android/EMPOWERRES/ER_RecoveryStar_professionisti.php";

                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                // setDoOutput(true) is what allows getOutputStream below to send a request body
                // with the POST.
                conn.setDoOutput(true);

                // Scores are cast to int before encoding, so 7.0f becomes "7". Identifiers pass
                // through String.valueOf, turning a null into the text "null". Notes and plan
                // fields go straight into URLEncoder.encode, so a note such as "a&b c" becomes
                // "a%26b+c" and its & cannot split the fields. The date is added at the end
                // without encoding.
                String data =
                        "codice_soggetto=" + URLEncoder.encode(String.valueOf(codice_soggetto), "UTF-8") +
                                "&PAZIENTE=" + URLEncoder.encode(String.valueOf(PAZIENTE), "UTF-8") +
                                "&Time_point=" + URLEncoder.encode(String.valueOf(Time_point), "UTF-8") +
                                "&RECOVERY_Gestione_salute_mentale=" + URLEncoder.encode(safeValue((int) recoveryStarManagingMentalHealth), "UTF-8") +
                                "&RECOVERY_Cura_di_se=" + URLEncoder.encode(safeValue((int) recoveryStarSelfCare), "UTF-8") +
                                "&RECOVERY_Abilita_vita_quotidiana=" + URLEncoder.encode(safeValue((int) recoveryStarLivingSkills), "UTF-8") +
                                "&RECOVERY_Reti_sociali=" + URLEncoder.encode(safeValue((int) recoveryStarSocialNetwork), "UTF-8") +
                                "&RECOVERY_Lavoro=" + URLEncoder.encode(safeValue((int) recoveryStarWork), "UTF-8") +
                                "&RECOVERY_Relazioni_personali=" + URLEncoder.encode(safeValue((int) recoveryStarRelationships), "UTF-8") +
                                "&RECOVERY_Dipendenze=" + URLEncoder.encode(safeValue((int) recoveryStarDrugs), "UTF-8") +
                                "&RECOVERY_Responsabilita=" + URLEncoder.encode(safeValue((int) recoveryStarResponsibilities), "UTF-8") +
                                "&RECOVERY_Identita_autostima=" + URLEncoder.encode(safeValue((int) recoveryStarIdentity), "UTF-8") +
                                "&RECOVERY_Fiducia_speranza=" + URLEncoder.encode(safeValue((int) recoveryStarHope), "UTF-8") +
                                "&Note_Gestione_salute_mentale=" + URLEncoder.encode(recoveryStarManagingMentalHealthNotes, "UTF-8") +
                                "&Note_Cura_di_se=" + URLEncoder.encode(recoveryStarSelfCareNotes, "UTF-8") +
                                "&Note_Abilita_vita_quotidiana=" + URLEncoder.encode(recoveryStarLivingSkillsNotes, "UTF-8") +
                                "&Note_Reti_sociali=" + URLEncoder.encode(recoveryStarSocialNetworkNotes, "UTF-8") +
                                "&Note_Lavoro=" + URLEncoder.encode(recoveryStarWorkNotes, "UTF-8") +
                                "&Note_Relazioni_personali=" + URLEncoder.encode(recoveryStarRelationshipsNotes, "UTF-8") +
                                "&Note_Dipendenze=" + URLEncoder.encode(recoveryStarDrugsNotes, "UTF-8") +
                                "&Note_Responsabilita=" + URLEncoder.encode(recoveryStarResponsibilitiesNotes, "UTF-8") +
                                "&Note_Identita_autostima=" + URLEncoder.encode(recoveryStarIdentityNotes, "UTF-8") +
                                "&Note_Fiducia_e_speranza=" + URLEncoder.encode(recoveryStarHopeNotes, "UTF-8") +


                                "&Piano_intervento_Area_prioritaria_1=" + URLEncoder.encode(Piano_intervento_Area_prioritaria_1, "UTF-8") +
                                "&Piano_intervento_Prossimo_obiettivo_1=" + URLEncoder.encode(Piano_intervento_Prossimo_obiettivo_1, "UTF-8") +
                                "&Piano_intervento_Azioni_SMART_1=" + URLEncoder.encode(Piano_intervento_Azioni_SMART_1, "UTF-8") +
                                "&Piano_intervento_Da_Chi_1=" + URLEncoder.encode(Piano_intervento_Da_Chi_1, "UTF-8") +
                                "&Piano_intervento_Entro_quando_1=" + URLEncoder.encode(Piano_intervento_Entro_quando_1, "UTF-8") +

                                "&Piano_intervento_Area_prioritaria_2=" + URLEncoder.encode(Piano_intervento_Area_prioritaria_2, "UTF-8") +
                                "&Piano_intervento_Prossimo_obiettivo_2=" + URLEncoder.encode(Piano_intervento_Prossimo_obiettivo_2, "UTF-8") +
                                "&Piano_intervento_Azioni_SMART_2=" + URLEncoder.encode(Piano_intervento_Azioni_SMART_2, "UTF-8") +
                                "&Piano_intervento_Da_Chi_2=" + URLEncoder.encode(Piano_intervento_Da_Chi_2, "UTF-8") +
                                "&Piano_intervento_Entro_quando_2=" + URLEncoder.encode(Piano_intervento_Entro_quando_2, "UTF-8") +

                                "&Piano_intervento_Area_prioritaria_3=" + URLEncoder.encode(Piano_intervento_Area_prioritaria_3, "UTF-8") +
                                "&Piano_intervento_Prossimo_obiettivo_3=" + URLEncoder.encode(Piano_intervento_Prossimo_obiettivo_3, "UTF-8") +
                                "&Piano_intervento_Azioni_SMART_3=" + URLEncoder.encode(Piano_intervento_Azioni_SMART_3, "UTF-8") +
                                "&Piano_intervento_Da_Chi_3=" + URLEncoder.encode(Piano_intervento_Da_Chi_3, "UTF-8") +
                                "&Piano_intervento_Entro_quando_3=" + URLEncoder.encode(Piano_intervento_Entro_quando_3, "UTF-8") +

                                "&Piano_intervento_Area_prioritaria_4=" + URLEncoder.encode(Piano_intervento_Area_prioritaria_4, "UTF-8") +
                                "&Piano_intervento_Prossimo_obiettivo_4=" + URLEncoder.encode(Piano_intervento_Prossimo_obiettivo_4, "UTF-8") +
                                "&Piano_intervento_Azioni_SMART_4=" + URLEncoder.encode(Piano_intervento_Azioni_SMART_4, "UTF-8") +
                                "&Piano_intervento_Da_Chi_4=" + URLEncoder.encode(Piano_intervento_Da_Chi_4, "UTF-8") +
                                "&Piano_intervento_Entro_quando_4=" + URLEncoder.encode(Piano_intervento_Entro_quando_4, "UTF-8") +

                                "&DATA_RecoveryStar=" + currentDate;

                // The URL-encoded fields are ASCII, so writing them with the platform charset
                // keeps their bytes unchanged.
                OutputStream os = conn.getOutputStream();
                os.write(data.getBytes());
                os.close();

                // Leggi la risposta del server
                int responseCode = conn.getResponseCode();

                // For a status of 400 or above, HttpURLConnection's getInputStream throws, so the
                // error stream is read instead to log the server's error body.
                InputStream stream = (responseCode >= 400)
                        ? conn.getErrorStream()
                        : conn.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line reply is logged as one joined line.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                Log.d("SERVER_RESPONSE", "Code: " + responseCode + " Body: " + response.toString());

                // Only status 200 counts as success. Any other code, including other 2xx codes, is
                // logged as an error and the request is not retried.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d("SERVER", "Dati inviati correttamente");
                } else {
                    Log.e("SERVER", "Errore: " + responseCode);
                }
                conn.disconnect();

            } catch (Exception e) {
                // Any failure during connect, write or read ends here with a stack trace. The user
                // is not told, and the row already stored locally is kept.
                e.printStackTrace();
            }
        }).start();
    }


    // Controllo connessione Internet
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    /**
     * Builds one block per area: a title, a SeekBar running from 0 to 10 and a numeric label. It
     * then attaches a listener that keeps values, the chart, the label, sliderTouched and the
     * matching RECOVERY_ field in step.
     */
    private void createSliders() {
        for (int i = 0; i < labels.length; i++) {

            LinearLayout sliderLayout = new LinearLayout(this);
            sliderLayout.setOrientation(LinearLayout.VERTICAL);
            sliderLayout.setPadding(0, 10, 0, 10);

            // TESTO DOMANDA
            TextView label = new TextView(this);
            label.setText(labels[i]);
            label.setTextSize(18);
            label.setTextColor(Color.BLACK);

            // SLIDER
            SeekBar seekBar = new SeekBar(this);
            // A max of 10 gives eleven positions, 0 to 10. The listener maps 0 to 1, so stored
            // scores range from 1 to 10, while the bar itself starts at 5.
            seekBar.setMax(10);
            seekBar.setProgress(5);
            // setProgress above runs before the listener is attached, so it cannot mark the slider
            // touched. This line keeps values at the same 5 the bar shows.
            values.set(i, 5f);

            // VALORE NUMERICO
            TextView tvValue = new TextView(this);
            // The label starts at the same 5 as the bar, before any drag updates it.
            tvValue.setText(String.valueOf((int)5));

            tvValue.setTextSize(14);
            tvValue.setTextColor(Color.DKGRAY);


            // Sets this index's score field to the 5 the slider shows. The case numbers follow
            // labels order.
            switch (i) {
                case 0: RECOVERY_Gestione_salute_mentale=5f;break;
                case 1: RECOVERY_Cura_di_se=5f; break;
                case 2: RECOVERY_Abilita_vita_quotidiana=5f;break;
                case 3: RECOVERY_Reti_sociali=5f;break;
                case 4: RECOVERY_Lavoro=5f;break;
                case 5: RECOVERY_Relazioni_personali=5f;break;
                case 6: RECOVERY_Dipendenze=5f;break;
                case 7: RECOVERY_Responsabilita=5f;break;
                case 8: RECOVERY_Identita_autostima=5f;break;
                case 9: RECOVERY_Fiducia_speranza=5f;break;

            }


            // Copied into an effectively final local, so each anonymous listener captures its own
            // iteration's index.
            final int index = i;

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Programmatic setProgress calls arrive with fromUser false and are ignored,
                    // so only a real drag counts as an answer.
                    if (!fromUser) return; // evita setProgress programmatico

                    sliderTouched[index] = true; // segna che è stato toccato

                    // Clamps the bottom position: progress 0 becomes 1, and progress 7 stays 7.
                    // The label and chart show the clamped value even while the thumb sits at 0.
                    int realValue = Math.max(1, progress); // 1-10

                    // aggiorna grafico
                    values.set(index, (float) realValue);

                    // aggiorna label numerica
                    tvValue.setText(String.valueOf(realValue));

                    // values is updated first because updateChart rebuilds entries from it.
                    updateChart();

                    // salva valore reale nella variabile corretta
                    switch (index) {
                        // Same index-to-field mapping as in createSliders. The save handler reads
                        // these fields, not values or the chart entries, so this switch decides
                        // what is stored and sent.
                        case 0:
                            RECOVERY_Gestione_salute_mentale = realValue;
                            break;
                        case 1:
                            RECOVERY_Cura_di_se = realValue;
                            break;
                        case 2:
                            RECOVERY_Abilita_vita_quotidiana = realValue;
                            break;
                        case 3:
                            RECOVERY_Reti_sociali = realValue;
                            break;
                        case 4:
                            RECOVERY_Lavoro = realValue;
                            break;
                        case 5:
                            RECOVERY_Relazioni_personali = realValue;
                            break;
                        case 6:
                            RECOVERY_Dipendenze = realValue;
                            break;
                        case 7:
                            RECOVERY_Responsabilita = realValue;
                            break;
                        case 8:
                            RECOVERY_Identita_autostima = realValue;
                            break;
                        case 9:
                            RECOVERY_Fiducia_speranza = realValue;
                            break;
                    }
                }

                // Touch start and stop need no action, because every update happens in
                // onProgressChanged.
                @Override public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override public void onStopTrackingTouch(SeekBar seekBar) {}
            });


            sliderLayout.addView(label);
            sliderLayout.addView(seekBar);
            sliderLayout.addView(tvValue);

            // Blocks are appended in labels order, so the screen lists the areas in the same order
            // as the chart axes.
            slidersContainer.addView(sliderLayout);
        }
    }

    /**
     * Builds one filled data set over the shared entries list and fixes both axes. It runs once;
     * after that, updateChart only refreshes the data.
     */
    private void setupChart() {
        RadarDataSet dataSet = new RadarDataSet(entries, "Valutazione personale");
        dataSet.setColor(Color.parseColor("#FDCB2E"));
        dataSet.setFillColor(Color.parseColor("#FDCB2E"));
        dataSet.setDrawFilled(true);
        // Fill alpha uses a 0 to 255 scale, so 180 is about 70% opaque.
        dataSet.setFillAlpha(180);
        dataSet.setLineWidth(2f);

        RadarData data = new RadarData(dataSet);
        data.setDrawValues(false); // Nasconde i valori sui vertici
        radarChart.setData(data);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Maps an axis position to its area name. The cast truncates and the modulo keeps
                // the index in range: 12 % 10 = 2 gives "Abilità vita quotidiana".
                return labels[(int) (value % labels.length)];
            }
        });
        xAxis.setTextSize(10f);

        // The radial axis is pinned to 0 to 10, so the shape keeps its scale as scores change.
        // setLabelCount(5, true) forces five evenly spaced ticks: 0, 2.5, 5, 7.5 and 10.
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(10);
        yAxis.setLabelCount(5, true);

        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.invalidate();
    }

    /**
     * Runs on every user slider change. entries is cleared and refilled from values in the same
     * order. The data and the chart are then told their contents changed so their ranges are
     * recalculated before invalidate redraws.
     */
    private void updateChart() {
        entries.clear();
        for (float v : values) {
            entries.add(new RadarEntry(v));
        }
        radarChart.getData().notifyDataChanged();
        radarChart.notifyDataSetChanged();
        radarChart.invalidate();
    }



    // ===================== DATABASE LOCALE =====================

    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Database file name and schema version. Raising the version makes existing installs run
         * onUpgrade, which discards this table's rows.
         */
        private static final String DATABASE_NAME = "empower.db";
        private static final int DATABASE_VERSION = 2;

        /**
         * The table and column names are used in CREATE TABLE here. The DAO repeats most of them
         * as literal strings in its ContentValues, so a rename has to be made in both places.
         */
        public static final String TABLE_RecoveryStar_professionisti = "TABLE_RecoveryStar_professionisti";

        public static final String codice_soggetto = "codice_soggetto";
        public static final String PAZIENTE = "PAZIENTE";
        public static final String Time_point = "Time_point";

        /**
         * Score columns, typed INTEGER in the schema and listed in labels order.
         */
        public static final String
                RECOVERY_Gestione_salute_mentale = "RECOVERY_Gestione_salute_mentale",
                RECOVERY_Cura_di_se = "RECOVERY_Cura_di_se",
                RECOVERY_Abilita_vita_quotidiana = "RECOVERY_Abilita_vita_quotidiana",
                RECOVERY_Reti_sociali = "RECOVERY_Reti_sociali",
                RECOVERY_Lavoro = "RECOVERY_Lavoro",
                RECOVERY_Relazioni_personali = "RECOVERY_Relazioni_personali",
                RECOVERY_Dipendenze = "RECOVERY_Dipendenze",
                RECOVERY_Responsabilita = "RECOVERY_Responsabilita",
                RECOVERY_Identita_autostima = "RECOVERY_Identita_autostima",
                RECOVERY_Fiducia_speranza = "RECOVERY_Fiducia_speranza";


        /**
         * Note columns, one per area. The last is spelled Note_Fiducia_e_speranza, unlike the
         * score column RECOVERY_Fiducia_speranza, and the upload uses the same spelling as this
         * column.
         */
        public static final String
                Note_Gestione_salute_mentale = "Note_Gestione_salute_mentale",
                Note_Cura_di_se = "Note_Cura_di_se",
                Note_Abilita_vita_quotidiana = "Note_Abilita_vita_quotidiana",
                Note_Reti_sociali = "Note_Reti_sociali",
                Note_Lavoro = "Note_Lavoro",
                Note_Relazioni_personali = "Note_Relazioni_personali",
                Note_Dipendenze = "Note_Dipendenze",
                Note_Responsabilita = "Note_Responsabilita",
                Note_Identita_autostima = "Note_Identita_autostima",
                Note_Fiducia_e_speranza = "Note_Fiducia_e_speranza";



        /**
         * Four plan rows of five text columns each, with the suffix 1 to 4 giving the row.
         */
        public static final String
                Piano_intervento_Area_prioritaria_1 = "Piano_intervento_Area_prioritaria_1",
                Piano_intervento_Prossimo_obiettivo_1 = "Piano_intervento_Prossimo_obiettivo_1",
                Piano_intervento_Azioni_SMART_1 = "Piano_intervento_Azioni_SMART_1",
                Piano_intervento_Da_Chi_1 = "Piano_intervento_Da_Chi_1",
                Piano_intervento_Entro_quando_1 = "Piano_intervento_Entro_quando_1",

                Piano_intervento_Area_prioritaria_2 = "Piano_intervento_Area_prioritaria_2",
                Piano_intervento_Prossimo_obiettivo_2 = "Piano_intervento_Prossimo_obiettivo_2",
                Piano_intervento_Azioni_SMART_2 = "Piano_intervento_Azioni_SMART_2",
                Piano_intervento_Da_Chi_2 = "Piano_intervento_Da_Chi_2",
                Piano_intervento_Entro_quando_2 = "Piano_intervento_Entro_quando_2",

                Piano_intervento_Area_prioritaria_3 = "Piano_intervento_Area_prioritaria_3",
                Piano_intervento_Prossimo_obiettivo_3 = "Piano_intervento_Prossimo_obiettivo_3",
                Piano_intervento_Azioni_SMART_3 = "Piano_intervento_Azioni_SMART_3",
                Piano_intervento_Da_Chi_3 = "Piano_intervento_Da_Chi_3",
                Piano_intervento_Entro_quando_3 = "Piano_intervento_Entro_quando_3",

                Piano_intervento_Area_prioritaria_4 = "Piano_intervento_Area_prioritaria_4",
                Piano_intervento_Prossimo_obiettivo_4 = "Piano_intervento_Prossimo_obiettivo_4",
                Piano_intervento_Azioni_SMART_4 = "Piano_intervento_Azioni_SMART_4",
                Piano_intervento_Da_Chi_4 = "Piano_intervento_Da_Chi_4",
                Piano_intervento_Entro_quando_4 = "Piano_intervento_Entro_quando_4";


        /**
         * SQLiteOpenHelper opens the database lazily, so onCreate or onUpgrade runs on the first
         * getReadableDatabase or getWritableDatabase call, not in this constructor.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The composite primary key (codice_soggetto, PAZIENTE, Time_point) allows at most one
            // row per subject, patient and time point, and all three columns are NOT NULL.
            String CREATE_TABLE_RecoveryStar_professionisti =
                    "CREATE TABLE " + TABLE_RecoveryStar_professionisti + " (" +
                            codice_soggetto + " TEXT NOT NULL, " +
                            PAZIENTE + " TEXT NOT NULL, " +
                            Time_point + " TEXT NOT NULL, " +

                            RECOVERY_Gestione_salute_mentale + " INTEGER, " +
                            RECOVERY_Cura_di_se + " INTEGER, " +
                            RECOVERY_Abilita_vita_quotidiana + " INTEGER, " +
                            RECOVERY_Reti_sociali + " INTEGER, " +
                            RECOVERY_Lavoro + " INTEGER, " +
                            RECOVERY_Relazioni_personali + " INTEGER, " +
                            RECOVERY_Dipendenze + " INTEGER, " +
                            RECOVERY_Responsabilita + " INTEGER, " +
                            RECOVERY_Identita_autostima + " INTEGER, " +
                            RECOVERY_Fiducia_speranza + " INTEGER, " +

                            Note_Gestione_salute_mentale + " TEXT, " +
                            Note_Cura_di_se+ " TEXT, " +
                            Note_Abilita_vita_quotidiana+ " TEXT, " +
                            Note_Reti_sociali+ " TEXT, " +
                            Note_Lavoro+ " TEXT, " +
                            Note_Relazioni_personali+ " TEXT, " +
                            Note_Dipendenze + " TEXT, " +
                            Note_Responsabilita + " TEXT, " +
                            Note_Identita_autostima + " TEXT, " +
                            Note_Fiducia_e_speranza + " TEXT, " +

                            Piano_intervento_Area_prioritaria_1+ " TEXT, " +
                            Piano_intervento_Prossimo_obiettivo_1+ " TEXT, " +
                            Piano_intervento_Azioni_SMART_1+ " TEXT, " +
                            Piano_intervento_Da_Chi_1 + " TEXT, " +
                            Piano_intervento_Entro_quando_1 + " TEXT, " +

                            Piano_intervento_Area_prioritaria_2+ " TEXT, " +
                            Piano_intervento_Prossimo_obiettivo_2+ " TEXT, " +
                            Piano_intervento_Azioni_SMART_2+ " TEXT, " +
                            Piano_intervento_Da_Chi_2 + " TEXT, " +
                            Piano_intervento_Entro_quando_2 + " TEXT, " +

                            Piano_intervento_Area_prioritaria_3+ " TEXT, " +
                            Piano_intervento_Prossimo_obiettivo_3+ " TEXT, " +
                            Piano_intervento_Azioni_SMART_3+ " TEXT, " +
                            Piano_intervento_Da_Chi_3 + " TEXT, " +
                            Piano_intervento_Entro_quando_3 + " TEXT, " +

                            Piano_intervento_Area_prioritaria_4+ " TEXT, " +
                            Piano_intervento_Prossimo_obiettivo_4+ " TEXT, " +
                            Piano_intervento_Azioni_SMART_4+ " TEXT, " +
                            Piano_intervento_Da_Chi_4 + " TEXT, " +
                            Piano_intervento_Entro_quando_4 + " TEXT, " +



                            "PRIMARY KEY(" +
                            codice_soggetto + ", " +
                            PAZIENTE + ", " +
                            Time_point +
                            ")" +
                            ")";

            db.execSQL(CREATE_TABLE_RecoveryStar_professionisti);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops only this table and recreates it empty, so every stored assessment is lost
            // when the version changes.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RecoveryStar_professionisti);
            onCreate(db);
        }

        /**
         * Logs every row of the table through a handle the caller opened. It neither opens nor
         * closes the database, so it must run before the caller closes it, as insertRisposte does.
         */
        public void logRecoveryStarTable(SQLiteDatabase db) {

            Cursor c = db.rawQuery(
                    "SELECT * FROM " + TABLE_RecoveryStar_professionisti,
                    null
            );

            // An empty table logs a single line, and the cursor is closed before returning.
            if (c.getCount() == 0) {
                Log.i("DB_RECOVERY", "Tabella vuota");
                c.close();
                return;
            }

            // Column names are read once. getColumnIndex maps each name back to its position, and
            // getString turns SQL NULL into Java null, which the append prints as "null".
            String[] cols = c.getColumnNames();

            while (c.moveToNext()) {

                StringBuilder row = new StringBuilder();
                row.append("ROW \u2192 ");

                for (String col : cols) {
                    int i = c.getColumnIndex(col);
                    String val = c.getString(i);
                    row.append(col).append("=").append(val).append(" | ");
                }

                Log.i("DB_RECOVERY", row.toString());
            }

            c.close();
        }
    }


    // ===================== DAO LOCALE =====================

    public static class RecoveryStarDao {

        /**
         * One helper per DAO. Each DAO method gets its own database handle from it and closes that
         * handle before returning.
         */
        private DatabaseHelper dbHelper;

        public RecoveryStarDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }

        /**
         * Opens its own readable handle and logs each row, showing SQL NULLs as "NULL". It then
         * closes both the cursor and the database.
         */
        public void stampaTutti() {

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT * FROM " + DatabaseHelper.TABLE_RecoveryStar_professionisti,
                    null
            );

            // moveToFirst returns false on an empty table, which takes the else branch; otherwise
            // the do-while visits each row once.
            if (cursor.moveToFirst()) {
                do {
                    StringBuilder row = new StringBuilder();

                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.append(cursor.getColumnName(i))
                                .append("=")
                                .append(cursor.isNull(i) ? "NULL" : cursor.getString(i))
                                .append(" | ");
                    }

                    Log.d("DB_DUMP", row.toString());

                } while (cursor.moveToNext());
            } else {
                Log.d("DB_DUMP", "\u26a0\ufe0f Nessun record trovato");
            }

            cursor.close();
            db.close();
        }

        /**
         * Writes one assessment and replaces any row with the same codice_soggetto, PAZIENTE and
         * Time_point. It then logs the whole table and closes the handle.
         */
        public void insertRisposte(String codice_soggetto, String PAZIENTE, String Time_point,
                                   float recoveryStarManagingMentalHealth,
                                   float recoveryStarSelfCare,
                                   float recoveryStarLivingSkills,
                                   float recoveryStarSocialNetwork,
                                   float recoveryStarWork,
                                   float recoveryStarRelationships,
                                   float recoveryStarDrugs,
                                   float recoveryStarResponsibilities,
                                   float recoveryStarIdentity,
                                   float recoveryStarHope,


                                   String recoveryStarManagingMentalHealthNotes,
                                   String recoveryStarSelfCareNotes,
                                   String recoveryStarLivingSkillsNotes,
                                   String recoveryStarSocialNetworkNotes,
                                   String recoveryStarWorkNotes,
                                   String recoveryStarRelationshipsNotes,
                                   String recoveryStarDrugsNotes,
                                   String recoveryStarResponsibilitiesNotes,
                                   String recoveryStarIdentityNotes,
                                   String recoveryStarHopeNotes,

                                   String Piano_intervento_Area_prioritaria_1,
                                   String Piano_intervento_Prossimo_obiettivo_1,
                                   String Piano_intervento_Azioni_SMART_1,
                                   String Piano_intervento_Da_Chi_1,
                                   String Piano_intervento_Entro_quando_1,

                                   String Piano_intervento_Area_prioritaria_2,
                                   String Piano_intervento_Prossimo_obiettivo_2,
                                   String Piano_intervento_Azioni_SMART_2,
                                   String Piano_intervento_Da_Chi_2,
                                   String Piano_intervento_Entro_quando_2,

                                   String Piano_intervento_Area_prioritaria_3,
                                   String Piano_intervento_Prossimo_obiettivo_3,
                                   String Piano_intervento_Azioni_SMART_3,
                                   String Piano_intervento_Da_Chi_3,
                                   String Piano_intervento_Entro_quando_3,

                                   String Piano_intervento_Area_prioritaria_4,
                                   String Piano_intervento_Prossimo_obiettivo_4,
                                   String Piano_intervento_Azioni_SMART_4,
                                   String Piano_intervento_Da_Chi_4,
                                   String Piano_intervento_Entro_quando_4) {


            // The first call creates the file and the table through DatabaseHelper.onCreate if
            // they do not exist yet.
            SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.codice_soggetto, codice_soggetto);
            values.put(DatabaseHelper.PAZIENTE, PAZIENTE);
            values.put(DatabaseHelper.Time_point, Time_point);

            // Scores arrive as floats. SQLite's INTEGER column affinity stores a whole-valued
            // float such as 7.0 as the integer 7.
            values.put("RECOVERY_Gestione_salute_mentale", recoveryStarManagingMentalHealth);
            values.put("RECOVERY_Cura_di_se", recoveryStarSelfCare);
            values.put("RECOVERY_Abilita_vita_quotidiana", recoveryStarLivingSkills);
            values.put("RECOVERY_Reti_sociali", recoveryStarSocialNetwork);
            values.put("RECOVERY_Lavoro", recoveryStarWork);
            values.put("RECOVERY_Relazioni_personali", recoveryStarRelationships);
            values.put("RECOVERY_Dipendenze", recoveryStarDrugs);
            values.put("RECOVERY_Responsabilita", recoveryStarResponsibilities);
            values.put("RECOVERY_Identita_autostima", recoveryStarIdentity);
            values.put("RECOVERY_Fiducia_speranza", recoveryStarHope);

            // Notes are stored exactly as passed, so an empty field is stored as an empty string
            // rather than NULL.
            values.put("Note_Gestione_salute_mentale", recoveryStarManagingMentalHealthNotes);
            values.put("Note_Cura_di_se", recoveryStarSelfCareNotes);
            values.put("Note_Abilita_vita_quotidiana", recoveryStarLivingSkillsNotes);
            values.put("Note_Reti_sociali", recoveryStarSocialNetworkNotes);
            values.put("Note_Lavoro", recoveryStarWorkNotes);
            values.put("Note_Relazioni_personali", recoveryStarRelationshipsNotes);
            values.put("Note_Dipendenze", recoveryStarDrugsNotes);
            values.put("Note_Responsabilita", recoveryStarResponsibilitiesNotes);
            values.put("Note_Identita_autostima", recoveryStarIdentityNotes);
            values.put("Note_Fiducia_e_speranza", recoveryStarHopeNotes);

            values.put( "Piano_intervento_Area_prioritaria_1", Piano_intervento_Area_prioritaria_1);
            values.put( "Piano_intervento_Prossimo_obiettivo_1",Piano_intervento_Prossimo_obiettivo_1);
            values.put("Piano_intervento_Azioni_SMART_1", Piano_intervento_Azioni_SMART_1);
            values.put("Piano_intervento_Da_Chi_1", Piano_intervento_Da_Chi_1);
            values.put("Piano_intervento_Entro_quando_1", Piano_intervento_Entro_quando_1);

            values.put("Piano_intervento_Area_prioritaria_2", Piano_intervento_Area_prioritaria_2);
            values.put("Piano_intervento_Prossimo_obiettivo_2", Piano_intervento_Prossimo_obiettivo_2);
            values.put("Piano_intervento_Azioni_SMART_2", Piano_intervento_Azioni_SMART_2);
            values.put("Piano_intervento_Da_Chi_2", Piano_intervento_Da_Chi_2);
            values.put("Piano_intervento_Entro_quando_2", Piano_intervento_Entro_quando_2);

            values.put("Piano_intervento_Area_prioritaria_3", Piano_intervento_Area_prioritaria_3);
            values.put("Piano_intervento_Prossimo_obiettivo_3", Piano_intervento_Prossimo_obiettivo_3);
            values.put("Piano_intervento_Azioni_SMART_3", Piano_intervento_Azioni_SMART_3);
            values.put("Piano_intervento_Da_Chi_3", Piano_intervento_Da_Chi_3);
            values.put("Piano_intervento_Entro_quando_3", Piano_intervento_Entro_quando_3);

            values.put("Piano_intervento_Area_prioritaria_4", Piano_intervento_Area_prioritaria_4);
            values.put("Piano_intervento_Prossimo_obiettivo_4", Piano_intervento_Prossimo_obiettivo_4);
            values.put("Piano_intervento_Azioni_SMART_4", Piano_intervento_Azioni_SMART_4);
            values.put("Piano_intervento_Da_Chi_4", Piano_intervento_Da_Chi_4);
            values.put("Piano_intervento_Entro_quando_4", Piano_intervento_Entro_quando_4);


            // CONFLICT_REPLACE deletes the row that clashes on the primary key and inserts this
            // one. For example, a second save for the same subject, patient and time point keeps
            // only the newer scores and notes.
            dbWrite.insertWithOnConflict(
                    DatabaseHelper.TABLE_RecoveryStar_professionisti,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
            );

            // Must come before close, because logRecoveryStarTable reads through this open handle.
            dbHelper.logRecoveryStarTable(dbWrite);

            dbWrite.close();
        }
    }

}
