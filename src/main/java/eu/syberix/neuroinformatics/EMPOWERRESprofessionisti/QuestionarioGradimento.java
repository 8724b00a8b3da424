/*
 * Shows a satisfaction questionnaire of five questions, each scored 1 to 5 by one of five radio
 * buttons, plus a free-text comment. Each answer is kept in a nullable field until Save is
 * pressed. Save first checks connectivity, then, unless the subject code is "demo", writes one row
 * to a local SQLite table keyed by subject code and time point and posts the same answers to a
 * server on a background thread. Both Save and Back then open SCALE with the same extras and close
 * this screen. The nested DatabaseHelper owns the table layout, and the nested Dao does the insert
 * and a debug dump of the table.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class QuestionarioGradimento extends AppCompatActivity {

    /**
     * Each field holds the score of the chosen button for one question, from 1 to 5, and is null
     * until the user taps one. A null answer is stored as SQL NULL in the local row and is sent to
     * the server as the text "null" through safeValue.
     */
    private Integer QuestionarioGradimento_1 = null; private Integer QuestionarioGradimento_2 = null; private Integer QuestionarioGradimento_3 = null; private Integer QuestionarioGradimento_4 = null; private Integer QuestionarioGradimento_5 = null;

    /**
     * PIN is the subject code from the "key" extra. It becomes codice_soggetto in both the local
     * row and the request, it is compared against "demo", and it is passed on to SCALE with
     * PAZIENTE. Both stay null when the intent has no extras.
     */
    String PIN, PAZIENTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionariogradimento);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            PIN=extras.getString("key");
            PAZIENTE=extras.getString("PAZIENTE");
        }

        RadioButton rb_1_1 = findViewById(R.id.rb_QuestionarioGradimento_1_1);
        RadioButton rb_1_2 = findViewById(R.id.rb_QuestionarioGradimento_1_2);
        RadioButton rb_1_3 = findViewById(R.id.rb_QuestionarioGradimento_1_3);
        RadioButton rb_1_4 = findViewById(R.id.rb_QuestionarioGradimento_1_4);
        RadioButton rb_1_5 = findViewById(R.id.rb_QuestionarioGradimento_1_5);
        // Shared by the five buttons of question 1: it unchecks all five and then checks the
        // tapped one, so exactly one stays selected after every tap. It then maps the button id to
        // its score, so tapping rb_QuestionarioGradimento_1_3 sets QuestionarioGradimento_1 to 3.
        View.OnClickListener chbox_ClickListener = v -> {
            rb_1_1.setChecked(false); rb_1_2.setChecked(false); rb_1_3.setChecked(false); rb_1_4.setChecked(false); rb_1_5.setChecked(false);
            ((RadioButton) v).setChecked(true);
            if (v.getId() == R.id.rb_QuestionarioGradimento_1_1) { QuestionarioGradimento_1 = 1; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_1_2) { QuestionarioGradimento_1 = 2; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_1_3) { QuestionarioGradimento_1 = 3; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_1_4) { QuestionarioGradimento_1 = 4; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_1_5) { QuestionarioGradimento_1 = 5; }
            Log.d("Tabella", "QuestionarioGradimento_1: " + QuestionarioGradimento_1);
        };
        rb_1_1.setOnClickListener(chbox_ClickListener); rb_1_2.setOnClickListener(chbox_ClickListener); rb_1_3.setOnClickListener(chbox_ClickListener); rb_1_4.setOnClickListener(chbox_ClickListener); rb_1_5.setOnClickListener(chbox_ClickListener);

        RadioButton rb_2_1 = findViewById(R.id.rb_QuestionarioGradimento_2_1);
        RadioButton rb_2_2 = findViewById(R.id.rb_QuestionarioGradimento_2_2);
        RadioButton rb_2_3 = findViewById(R.id.rb_QuestionarioGradimento_2_3);
        RadioButton rb_2_4 = findViewById(R.id.rb_QuestionarioGradimento_2_4);
        RadioButton rb_2_5 = findViewById(R.id.rb_QuestionarioGradimento_2_5);
        // Same pattern for question 2, writing QuestionarioGradimento_2.
        View.OnClickListener chbox_ClickListener2 = v -> {
            rb_2_1.setChecked(false); rb_2_2.setChecked(false); rb_2_3.setChecked(false); rb_2_4.setChecked(false); rb_2_5.setChecked(false);
            ((RadioButton) v).setChecked(true);
            if (v.getId() == R.id.rb_QuestionarioGradimento_2_1) { QuestionarioGradimento_2 = 1; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_2_2) { QuestionarioGradimento_2 = 2; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_2_3) { QuestionarioGradimento_2 = 3; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_2_4) { QuestionarioGradimento_2 = 4; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_2_5) { QuestionarioGradimento_2 = 5; }
            Log.d("Tabella", "QuestionarioGradimento_2: " + QuestionarioGradimento_2);
        };
        rb_2_1.setOnClickListener(chbox_ClickListener2); rb_2_2.setOnClickListener(chbox_ClickListener2); rb_2_3.setOnClickListener(chbox_ClickListener2); rb_2_4.setOnClickListener(chbox_ClickListener2); rb_2_5.setOnClickListener(chbox_ClickListener2);

        RadioButton rb_3_1 = findViewById(R.id.rb_QuestionarioGradimento_3_1);
        RadioButton rb_3_2 = findViewById(R.id.rb_QuestionarioGradimento_3_2);
        RadioButton rb_3_3 = findViewById(R.id.rb_QuestionarioGradimento_3_3);
        RadioButton rb_3_4 = findViewById(R.id.rb_QuestionarioGradimento_3_4);
        RadioButton rb_3_5 = findViewById(R.id.rb_QuestionarioGradimento_3_5);
        // Same pattern for question 3, writing QuestionarioGradimento_3.
        View.OnClickListener chbox_ClickListener3 = v -> {
            rb_3_1.setChecked(false); rb_3_2.setChecked(false); rb_3_3.setChecked(false); rb_3_4.setChecked(false); rb_3_5.setChecked(false);
            ((RadioButton) v).setChecked(true);
            if (v.getId() == R.id.rb_QuestionarioGradimento_3_1) { QuestionarioGradimento_3 = 1; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_3_2) { QuestionarioGradimento_3 = 2; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_3_3) { QuestionarioGradimento_3 = 3; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_3_4) { QuestionarioGradimento_3 = 4; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_3_5) { QuestionarioGradimento_3 = 5; }
            Log.d("Tabella", "QuestionarioGradimento_3: " + QuestionarioGradimento_3);
        };
        rb_3_1.setOnClickListener(chbox_ClickListener3); rb_3_2.setOnClickListener(chbox_ClickListener3); rb_3_3.setOnClickListener(chbox_ClickListener3); rb_3_4.setOnClickListener(chbox_ClickListener3); rb_3_5.setOnClickListener(chbox_ClickListener3);

        RadioButton rb_4_1 = findViewById(R.id.rb_QuestionarioGradimento_4_1);
        RadioButton rb_4_2 = findViewById(R.id.rb_QuestionarioGradimento_4_2);
        RadioButton rb_4_3 = findViewById(R.id.rb_QuestionarioGradimento_4_3);
        RadioButton rb_4_4 = findViewById(R.id.rb_QuestionarioGradimento_4_4);
        RadioButton rb_4_5 = findViewById(R.id.rb_QuestionarioGradimento_4_5);
        // Same pattern for question 4, writing QuestionarioGradimento_4.
        View.OnClickListener chbox_ClickListener4 = v -> {
            rb_4_1.setChecked(false); rb_4_2.setChecked(false); rb_4_3.setChecked(false); rb_4_4.setChecked(false); rb_4_5.setChecked(false);
            ((RadioButton) v).setChecked(true);
            if (v.getId() == R.id.rb_QuestionarioGradimento_4_1) { QuestionarioGradimento_4 = 1; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_4_2) { QuestionarioGradimento_4 = 2; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_4_3) { QuestionarioGradimento_4 = 3; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_4_4) { QuestionarioGradimento_4 = 4; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_4_5) { QuestionarioGradimento_4 = 5; }
            Log.d("Tabella", "QuestionarioGradimento_4: " + QuestionarioGradimento_4);
        };
        rb_4_1.setOnClickListener(chbox_ClickListener4); rb_4_2.setOnClickListener(chbox_ClickListener4); rb_4_3.setOnClickListener(chbox_ClickListener4); rb_4_4.setOnClickListener(chbox_ClickListener4); rb_4_5.setOnClickListener(chbox_ClickListener4);

        RadioButton rb_5_1 = findViewById(R.id.rb_QuestionarioGradimento_5_1);
        RadioButton rb_5_2 = findViewById(R.id.rb_QuestionarioGradimento_5_2);
        RadioButton rb_5_3 = findViewById(R.id.rb_QuestionarioGradimento_5_3);
        RadioButton rb_5_4 = findViewById(R.id.rb_QuestionarioGradimento_5_4);
        RadioButton rb_5_5 = findViewById(R.id.rb_QuestionarioGradimento_5_5);
        // Same pattern for question 5, writing QuestionarioGradimento_5.
        View.OnClickListener chbox_ClickListener5 = v -> {
            rb_5_1.setChecked(false); rb_5_2.setChecked(false); rb_5_3.setChecked(false); rb_5_4.setChecked(false); rb_5_5.setChecked(false);
            ((RadioButton) v).setChecked(true);
            if (v.getId() == R.id.rb_QuestionarioGradimento_5_1) { QuestionarioGradimento_5 = 1; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_5_2) { QuestionarioGradimento_5 = 2; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_5_3) { QuestionarioGradimento_5 = 3; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_5_4) { QuestionarioGradimento_5 = 4; }
            else if (v.getId() == R.id.rb_QuestionarioGradimento_5_5) { QuestionarioGradimento_5 = 5; }
            Log.d("Tabella", "QuestionarioGradimento_5: " + QuestionarioGradimento_5);
        };
        rb_5_1.setOnClickListener(chbox_ClickListener5); rb_5_2.setOnClickListener(chbox_ClickListener5); rb_5_3.setOnClickListener(chbox_ClickListener5); rb_5_4.setOnClickListener(chbox_ClickListener5); rb_5_5.setOnClickListener(chbox_ClickListener5);

        EditText commenti=findViewById(R.id.et_Commenti);

        // Time_point is read once when the screen is created and used as the second key column of
        // the local row. inviaAlServer reads it again from the same preferences when it sends, so
        // the two match unless the preference changes while this screen is open.
        String Time_point = getSharedPreferences("ER_PREFS", MODE_PRIVATE).getString("Time_point", null);
        Button btnSalva = findViewById(R.id.btnSalva);
        // The comment is trimmed, so a comment of only spaces is saved and sent as an empty
        // string.
        btnSalva.setOnClickListener(v -> {
            String rispostaCommenti = commenti.getText().toString().trim();

            // CONTROLLO INTERNET
            if (!isInternetAvailable()) {
                // Without a connection the handler stops here: nothing is stored or sent, the
                // answers stay on screen, and the user can retry.
                new AlertDialog.Builder(QuestionarioGradimento.this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return;
            }

            // With the "demo" code nothing is written or sent, but the flow still goes on to
            // SCALE.
            if (!"demo".equals(PIN)) {
                QuestionarioGradimentoDao dao = new QuestionarioGradimentoDao(QuestionarioGradimento.this);
                // The local insert runs on the UI thread before the send is started, so the row
                // exists even when the request later fails.
                dao.insertRisposte(PIN, Time_point, QuestionarioGradimento_1, QuestionarioGradimento_2, QuestionarioGradimento_3, QuestionarioGradimento_4, QuestionarioGradimento_5, rispostaCommenti);
                // This call only starts a thread and returns at once. The activity moves on
                // without waiting for the server, and the result shows up only in the log.
                inviaAlServer(PIN, QuestionarioGradimento_1, QuestionarioGradimento_2, QuestionarioGradimento_3, QuestionarioGradimento_4, QuestionarioGradimento_5, rispostaCommenti);
                // Logs the whole table after the insert, for debugging.
                dao.stampaTutti();
            }
            // Save and Back leave in the same way: SCALE receives the same "key" and "PAZIENTE"
            // extras, and finish() removes this screen from the back stack.
            Intent intent = new Intent(QuestionarioGradimento.this, SCALE.class);
            intent.putExtra("key", PIN); intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent); finish();
        });

        Button btnIndietro = findViewById(R.id.btnIndietro);
        // Back leaves without storing or sending anything, so any selected answers are discarded.
        btnIndietro.setOnClickListener(v -> {
            Intent intent = new Intent(QuestionarioGradimento.this, SCALE.class);
            intent.putExtra("key", PIN); intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent); finish();
        });
    }

    // --- METODO CONTROLLO INTERNET ---
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    /**
     * Turns a nullable score into the text sent to the server: 4 becomes "4", and an unanswered
     * question becomes "null".
     */
    String safeValue(Integer value) { return (value != null) ? value.toString() : "null"; }

    /**
     * Posts one form-encoded request on a new thread, so the network call never runs on the UI
     * thread. Errors and non-200 replies are only logged, and nothing is retried.
     */
    private void inviaAlServer(String codice_soggetto, Integer q1, Integer q2, Integer q3, Integer q4, Integer q5, String commenti) {
        new Thread(() -> {
            try {
                // The submission date is formatted as year-month-day with dashes, using the device
                // locale, and is taken on the sending thread when the request is built.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                URL url = new URL("https://www.questionari.example/scripts_android/EMPOWERRES/ER_QuestionarioGradimento_professionisti.php");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                String Time_point=getSharedPreferences("ER_PREFS", MODE_PRIVATE).getString("Time_point", null);
                // The five answers and the comment are URL-encoded as UTF-8. The subject code,
                // Time_point and date are appended to the body as they are.
                String data = "codice_soggetto=" + codice_soggetto + "&Time_point=" + Time_point +
                        "&QuestionarioGradimento_01=" + URLEncoder.encode(safeValue(q1), "UTF-8") +
                        "&QuestionarioGradimento_02=" + URLEncoder.encode(safeValue(q2), "UTF-8") +
                        "&QuestionarioGradimento_03=" + URLEncoder.encode(safeValue(q3), "UTF-8") +
                        "&QuestionarioGradimento_04=" + URLEncoder.encode(safeValue(q4), "UTF-8") +
                        "&QuestionarioGradimento_05=" + URLEncoder.encode(safeValue(q5), "UTF-8") +
                        "&QuestionarioGradimento_Commenti=" + URLEncoder.encode(commenti, "UTF-8") +
                        "&DATA_QuestionarioGradimento=" + currentDate;
                // Writing to the output stream sends the body. The connection is opened by
                // getOutputStream or getResponseCode, since no explicit connect() is made.
                OutputStream os = conn.getOutputStream();
                os.write(data.getBytes());
                os.close();
                int responseCode = conn.getResponseCode();
                // For codes of 400 or more the body is read from the error stream, because
                // getInputStream throws for those codes.
                InputStream is = (responseCode >= 400) ? conn.getErrorStream() : conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line; StringBuilder response = new StringBuilder();
                while ((line = reader.readLine()) != null) { response.append(line); }
                reader.close();
                Log.d("SERVER_RESPONSE", "Code: " + responseCode + " Body: " + response.toString());
                // Only exactly 200 is logged as success, and any other code goes to the error log.
                if (responseCode == HttpURLConnection.HTTP_OK) Log.d("SERVER", "Dati inviati correttamente");
                else Log.e("SERVER", "Errore: " + responseCode);
                conn.disconnect();
            } catch (Exception e) { e.printStackTrace(); }
        }).start();
    }

    /**
     * The Dao that this activity uses, because the nested class shadows the top-level
     * QuestionarioGradimentoDao of the same name inside this file. Each method opens the database
     * and closes it before returning.
     */
    public static class QuestionarioGradimentoDao {

        private DatabaseHelper dbHelper;

        public QuestionarioGradimentoDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }

        /**
         * With CONFLICT_REPLACE, saving again for the same subject code and time point replaces
         * the earlier row instead of adding a second one. For example, a resubmission of (PIN, T1)
         * with question 1 changed from 3 to 5 leaves a single row holding 5.
         */
        public void insertRisposte(String codice_soggetto, String Time_point, Integer QuestionarioGradimento_01, Integer QuestionarioGradimento_02, Integer QuestionarioGradimento_03, Integer QuestionarioGradimento_04, Integer QuestionarioGradimento_05, String QuestionarioGradimento_Commenti) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.codice_soggetto, codice_soggetto);
            values.put(DatabaseHelper.Time_point, Time_point);
            values.put(DatabaseHelper.QuestionarioGradimento_01, QuestionarioGradimento_01);
            values.put(DatabaseHelper.QuestionarioGradimento_02, QuestionarioGradimento_02);
            values.put(DatabaseHelper.QuestionarioGradimento_03, QuestionarioGradimento_03);
            values.put(DatabaseHelper.QuestionarioGradimento_04, QuestionarioGradimento_04);
            values.put(DatabaseHelper.QuestionarioGradimento_05, QuestionarioGradimento_05);
            values.put(DatabaseHelper.QuestionarioGradimento_Commenti, QuestionarioGradimento_Commenti);
            db.insertWithOnConflict(DatabaseHelper.TABLE_QuestionarioGradimento_professionisti, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        }

        /**
         * Logs every row as "column=value | " pairs, printing SQL NULL as "NULL", or a single
         * notice line when the table is empty.
         */
        public void stampaTutti() {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_QuestionarioGradimento_professionisti, null);
            if (cursor.moveToFirst()) {
                do {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.append(cursor.getColumnName(i)).append("=").append(cursor.isNull(i) ? "NULL" : cursor.getString(i)).append(" | ");
                    }
                    Log.d("DB_DUMP", row.toString());
                } while (cursor.moveToNext());
            } else { Log.d("DB_DUMP", "⚠️ Nessun record trovato"); }
            cursor.close();
            db.close();
        }
    }

    /**
     * Opens empower.db at version 2 and holds the table and column name constants shared by both
     * Dao classes.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "empower.db";
        private static final int DATABASE_VERSION = 2;
        public static final String TABLE_QuestionarioGradimento_professionisti = "TABLE_QuestionarioGradimento_professionisti";
        public static final String codice_soggetto = "codice_soggetto";
        public static final String Time_point = "Time_point";
        public static final String QuestionarioGradimento_01 = "QuestionarioGradimento_01";
        public static final String QuestionarioGradimento_02 = "QuestionarioGradimento_02";
        public static final String QuestionarioGradimento_03 = "QuestionarioGradimento_03";
        public static final String QuestionarioGradimento_04 = "QuestionarioGradimento_04";
        public static final String QuestionarioGradimento_05 = "QuestionarioGradimento_05";
        public static final String QuestionarioGradimento_Commenti = "QuestionarioGradimento_Commenti";

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key allows at most one row per subject code and time point,
            // and the insert's CONFLICT_REPLACE relies on it. Both key columns are NOT NULL.
            String CREATE_TABLE_QuestionarioGradimento_professionisti =
                    "CREATE TABLE " + TABLE_QuestionarioGradimento_professionisti + " (" +
                            codice_soggetto + " TEXT NOT NULL, " +
                            Time_point + " TEXT NOT NULL, " +
                            QuestionarioGradimento_01 + " INTEGER, " +
                            QuestionarioGradimento_02 + " INTEGER, " +
                            QuestionarioGradimento_03 + " INTEGER, " +
                            QuestionarioGradimento_04 + " INTEGER, " +
                            QuestionarioGradimento_05 + " INTEGER, " +
                            QuestionarioGradimento_Commenti + " TEXT, " +
                            "PRIMARY KEY(" + codice_soggetto + ", " + Time_point + ")" +
                            ")";
            db.execSQL(CREATE_TABLE_QuestionarioGradimento_professionisti);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and recreates it empty, so every stored answer is lost
            // when the version rises. Only this table is dropped.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_QuestionarioGradimento_professionisti);
            onCreate(db);
        }
    }
}
