/*
 * An activity that shows ten items with five radio options each, valued 0 to 4, and records the
 * chosen value per item. Each click clears the item's other buttons and stores the value in
 * PSS_risposte. Saving needs a connection. For any PIN other than "demo", saving writes one local
 * row through PSSDao and posts the same answers from a background thread. It then returns to SCALE
 * with the PIN and patient. The back button returns without saving. The nested DatabaseHelper
 * creates the table from PSSDao's schema and, on a version change, drops it and creates it again.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PSS per professionista e time point: dieci item, ciascuno con le opzioni da 0 a 4.
 */
public class PSS extends AppCompatActivity {

    /**
     * Read from the "key" and "PAZIENTE" extras and passed back to SCALE unchanged. Both stay null
     * when the intent has no extras.
     */
    String PIN, PAZIENTE;

    // Un id per opzione: la colonna è il valore (0..4) dell'item
    private static final int[][] OPZIONI = {
            {R.id.rb_PSS_1_0, R.id.rb_PSS_1_1, R.id.rb_PSS_1_2, R.id.rb_PSS_1_3, R.id.rb_PSS_1_4},
            {R.id.rb_PSS_2_0, R.id.rb_PSS_2_1, R.id.rb_PSS_2_2, R.id.rb_PSS_2_3, R.id.rb_PSS_2_4},
            {R.id.rb_PSS_3_0, R.id.rb_PSS_3_1, R.id.rb_PSS_3_2, R.id.rb_PSS_3_3, R.id.rb_PSS_3_4},
            {R.id.rb_PSS_4_0, R.id.rb_PSS_4_1, R.id.rb_PSS_4_2, R.id.rb_PSS_4_3, R.id.rb_PSS_4_4},
            {R.id.rb_PSS_5_0, R.id.rb_PSS_5_1, R.id.rb_PSS_5_2, R.id.rb_PSS_5_3, R.id.rb_PSS_5_4},
            {R.id.rb_PSS_6_0, R.id.rb_PSS_6_1, R.id.rb_PSS_6_2, R.id.rb_PSS_6_3, R.id.rb_PSS_6_4},
            {R.id.rb_PSS_7_0, R.id.rb_PSS_7_1, R.id.rb_PSS_7_2, R.id.rb_PSS_7_3, R.id.rb_PSS_7_4},
            {R.id.rb_PSS_8_0, R.id.rb_PSS_8_1, R.id.rb_PSS_8_2, R.id.rb_PSS_8_3, R.id.rb_PSS_8_4},
            {R.id.rb_PSS_9_0, R.id.rb_PSS_9_1, R.id.rb_PSS_9_2, R.id.rb_PSS_9_3, R.id.rb_PSS_9_4},
            {R.id.rb_PSS_10_0, R.id.rb_PSS_10_1, R.id.rb_PSS_10_2, R.id.rb_PSS_10_3, R.id.rb_PSS_10_4}
    };

    // Risposte PSS_01..PSS_10, null finché l'item non viene scelto
    private final Integer[] PSS_risposte = new Integer[OPZIONI.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pss);

        // Recupera il PIN e il paziente passati dall'activity precedente
        Bundle extras = getIntent().getExtras();
        // With no extras PIN stays null, and "demo".equals(null) is false, so a save still writes
        // and posts with a null subject code.
        if (extras != null) {
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");
        }

        // Row i of OPZIONI is item i, and the same index is used in PSS_risposte, so the layout
        // ids and the answers stay aligned.
        for (int i = 0; i < OPZIONI.length; i++) {
            final int item = i;
            // Each listener for this item captures this array, which lets a click reach the item's
            // four other buttons.
            RadioButton[] rb = new RadioButton[OPZIONI[i].length];
            for (int v = 0; v < rb.length; v++) {
                rb[v] = findViewById(OPZIONI[i][v]);
            }
            for (int v = 0; v < rb.length; v++) {
                final int valore = v;
                // After any click, exactly one of the item's five buttons is checked, whatever was
                // checked before.
                rb[v].setOnClickListener(view -> {
                    for (RadioButton b : rb) {
                        b.setChecked(false);
                    }
                    ((RadioButton) view).setChecked(true);
                    // The column index is the stored score. Clicking rb_PSS_3_2 sets
                    // PSS_risposte[2] to 2 and logs "PSS_03: 2".
                    PSS_risposte[item] = valore;
                    // LOG prova ricezione var
                    Log.d("Tabella", "PSS_" + String.format(Locale.ROOT, "%02d", item + 1) + ": " + valore);
                });
            }
        }

        // Recupera il tipo di Time point
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // Read once when the screen is created, so a later change to the preference isn't seen
        // here. It is null if no time point was ever saved.
        String tipoTP = prefs.getString("Time_point", null);

        Button btnSalva = findViewById(R.id.btnSalva);
        btnSalva.setOnClickListener(v -> {

            // Controlla connessione Internet
            if (!isInternetAvailable()) {
                // The dialog only informs the user. Nothing is stored or sent, and the chosen
                // answers stay on screen for a retry.
                new AlertDialog.Builder(this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return;
            }
            // Il paziente DEMO non salva i dati
            if (!"demo".equals(PIN)) {
                // The copy gives the DAO and the background sender an array that later clicks
                // cannot change. Unanswered items remain null in it.
                Integer[] r = PSS_risposte.clone();
                PSSDao dao = new PSSDao(this);
                // The ten answers are passed positionally as PSS_01 to PSS_10, so their order must
                // match the DAO's parameters.
                dao.insertRisposte(PIN, tipoTP, r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9]);

                // Invia le risposte al server
                inviaAlServer(PIN, tipoTP, r);

                // LOG stampa dati
                dao.stampaTutti();
            }

            // torna a SCALE
            Intent intent = new Intent(this, SCALE.class);
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from SCALE doesn't reopen
            // the filled-in form.
            finish();
        });

        Button btnIndietro = findViewById(R.id.btnIndietro);
        btnIndietro.setOnClickListener(v -> {
            Intent intent = new Intent(this, SCALE.class);
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent);
            finish();
        });
    }

    // ===== CONTROLLO CONNESSIONE INTERNET =====
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    // metodo che converte il valore in stringa, "null" se assente
    String safeValue(Integer value) {
        // An unanswered item is sent as the literal text "null", not as an empty field.
        return (value != null) ? value.toString() : "null";
    }

    /**
     * The work runs on a new thread because Android forbids network calls on the main thread. Its
     * outcome is only logged, and the save flow does not wait for it.
     */
    private void inviaAlServer(String PIN, String timePoint, Integer[] risposte) {
        new Thread(() -> {
            try {
                // Genera la data attuale (yyyy-MM-dd)
                String DATA_PSS = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                URL url = new URL("https://www.survey-server.example/scripts_android/EMPOWERRES/ER_PSS_professionisti.php");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // The body is form-encoded. For PIN PRO001, time point T0 and answers {2, null,
                // …}, it reads codice_soggetto=PRO001&Time_point=T0&PSS_01=2&PSS_02=null… and ends
                // with &DATA_PSS= and today's date.
                StringBuilder data = new StringBuilder()
                        .append("codice_soggetto=").append(URLEncoder.encode(String.valueOf(PIN), "UTF-8"))
                        .append("&Time_point=").append(URLEncoder.encode(String.valueOf(timePoint), "UTF-8"));
                for (int i = 0; i < risposte.length; i++) {
                    data.append(String.format(Locale.ROOT, "&PSS_%02d=", i + 1))
                            .append(URLEncoder.encode(safeValue(risposte[i]), "UTF-8"));
                }
                data.append("&DATA_PSS=").append(DATA_PSS);

                OutputStream os = conn.getOutputStream();
                // getBytes() uses the platform default charset. Every value except the date has
                // already been URL-encoded to ASCII.
                os.write(data.toString().getBytes());
                os.close();

                // Legge la risposta
                int code = conn.getResponseCode();
                // For status codes 400 and above, the error stream is read instead, so the
                // server's error body is logged too.
                InputStream is = (code >= 400) ? conn.getErrorStream() : conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                Log.d("SERVER_RESPONSE", "Code: " + code + " Body: " + response);
                conn.disconnect();
            } catch (Exception e) {
                // Any failure is only printed. The request is not retried, and the local row
                // written before it stays in place.
                e.printStackTrace();
            }
        }).start();
    }

    // ----------------------------- SQL --------------------------------
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "empower.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older
         * database.
         */
        private static final int DATABASE_VERSION = 2;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(PSSDao.CREATE_TABLE_PSS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ricrea la tabella da zero
            db.execSQL("DROP TABLE IF EXISTS TABLE_PSS_professionisti");
            // The drop runs before the recreate, so every stored PSS row is discarded on an
            // upgrade.
            onCreate(db);
        }
    }
}
