/*
 * Shows an eleven-question satisfaction questionnaire, with five choices per question and a
 * free-text comment. On save, it stores the answers in a local SQLite table and posts them to a
 * remote script. Click listeners built in onCreate write a score of 1 to 5 into one Integer field
 * per question, where null means the question was left unanswered. The save handler first requires
 * an active network. Unless the PIN is "demo", it then upserts one row keyed by PIN and time point
 * through the nested DAO, starts a background POST with the same answers, and dumps the table to
 * the log. Both buttons then open SCALE with the PIN and patient extras and finish this activity.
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

/**
 * All wiring happens once in onCreate. Listeners are lambdas that capture local view references
 * and write into the instance fields, so the answers live only as long as this activity instance.
 */
public class QuestionarioSoddisfazione extends AppCompatActivity {

    /**
     * One score per question, from 1 to 5, set by that question's click listener. Each starts as
     * null, and an unanswered question stays null all the way to the save. It becomes SQL NULL in
     * the table and the literal text "null" in the upload.
     */
    private Integer
            Questionario_Soddisfazione_01 = null,
            Questionario_Soddisfazione_02 = null, Questionario_Soddisfazione_03 = null, Questionario_Soddisfazione_04 = null,
            Questionario_Soddisfazione_05 = null, Questionario_Soddisfazione_06 = null, Questionario_Soddisfazione_07 = null,
            Questionario_Soddisfazione_08 = null, Questionario_Soddisfazione_09 = null, Questionario_Soddisfazione_10 = null,
            Questionario_Soddisfazione_11 = null;

    /**
     * Reads the PIN and patient extras, builds eleven identical five-button listeners, and
     * attaches the save and back handlers. Nothing is read from the database here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below; otherwise every lookup
        // would return null and the listener setup would fail.
        setContentView(R.layout.activity_questionario_soddisfazione);


        // Deserializzazione
        Bundle bundle = getIntent().getExtras();
        // Without extras, PIN and PAZIENTE stay null. A null PIN does not equal "demo", so saving
        // would still try the database and the upload.
        if (bundle != null) {
            PIN = bundle.getString("key");
            PAZIENTE = bundle.getString("PAZIENTE");
        }

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb11 = findViewById(R.id.rb_Questionario_Soddisfazione_1_1);
        // The five buttons of a question are looked up by id; the last digit of each id is the
        // score that the button stands for.
        RadioButton rb12 = findViewById(R.id.rb_Questionario_Soddisfazione_1_2);
        RadioButton rb13 = findViewById(R.id.rb_Questionario_Soddisfazione_1_3);
        RadioButton rb14 = findViewById(R.id.rb_Questionario_Soddisfazione_1_4);
        RadioButton rb15 = findViewById(R.id.rb_Questionario_Soddisfazione_1_5);

        // OnClickListener per la domanda 1
        View.OnClickListener listener1 = v -> {
            // Clearing all five and then checking the clicked one makes the five buttons act as
            // one exclusive choice, whatever container they sit in, so at most one stays checked.
            rb11.setChecked(false);
            rb12.setChecked(false);
            rb13.setChecked(false);
            rb14.setChecked(false);
            rb15.setChecked(false);

            // The cast holds because this listener is attached only to the five RadioButtons
            // above.
            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            // The clicked id picks the score. For example, a click on
            // rb_Questionario_Soddisfazione_1_4 stores 4 in the question-1 field. Any other id
            // would leave the field unchanged, but only these five ids reach this listener.
            int id = v.getId();
            if (id == R.id.rb_Questionario_Soddisfazione_1_1) {
                Questionario_Soddisfazione_01 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_1_2) {
                Questionario_Soddisfazione_01 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_1_3) {
                Questionario_Soddisfazione_01 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_1_4) {
                Questionario_Soddisfazione_01 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_1_5) {
                Questionario_Soddisfazione_01 = 5;
            }
            // Each click logs the new value under the "Tabella" tag, which makes the field state
            // visible while testing.
            Log.d("Tabella", "Questionario_Soddisfazione_01: " + Questionario_Soddisfazione_01);
        };
        // One shared listener instance serves all five buttons, so clicking a different option
        // later overwrites the earlier score rather than adding to it.
        rb11.setOnClickListener(listener1);
        rb12.setOnClickListener(listener1);
        rb13.setOnClickListener(listener1);
        rb14.setOnClickListener(listener1);
        rb15.setOnClickListener(listener1);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb21 = findViewById(R.id.rb_Questionario_Soddisfazione_2_1);
        RadioButton rb22 = findViewById(R.id.rb_Questionario_Soddisfazione_2_2);
        RadioButton rb23 = findViewById(R.id.rb_Questionario_Soddisfazione_2_3);
        RadioButton rb24 = findViewById(R.id.rb_Questionario_Soddisfazione_2_4);
        RadioButton rb25 = findViewById(R.id.rb_Questionario_Soddisfazione_2_5);

        // OnClickListener per la domanda 2
        View.OnClickListener listener2 = v -> {
            // Question 2 repeats the question-1 scheme with its own five buttons and field.
            // Clearing first keeps only the clicked option checked.
            rb21.setChecked(false);
            rb22.setChecked(false);
            rb23.setChecked(false);
            rb24.setChecked(false);
            rb25.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // The digit after the question number is the score; for example,
            // rb_Questionario_Soddisfazione_2_3 stores 3 in the question-2 field.
            if (id == R.id.rb_Questionario_Soddisfazione_2_1) {
                Questionario_Soddisfazione_02 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_2_2) {
                Questionario_Soddisfazione_02 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_2_3) {
                Questionario_Soddisfazione_02 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_2_4) {
                Questionario_Soddisfazione_02 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_2_5) {
                Questionario_Soddisfazione_02 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_02: " + Questionario_Soddisfazione_02);
        };
        rb21.setOnClickListener(listener2);
        rb22.setOnClickListener(listener2);
        rb23.setOnClickListener(listener2);
        rb24.setOnClickListener(listener2);
        rb25.setOnClickListener(listener2);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb31 = findViewById(R.id.rb_Questionario_Soddisfazione_3_1);
        RadioButton rb32 = findViewById(R.id.rb_Questionario_Soddisfazione_3_2);
        RadioButton rb33 = findViewById(R.id.rb_Questionario_Soddisfazione_3_3);
        RadioButton rb34 = findViewById(R.id.rb_Questionario_Soddisfazione_3_4);
        RadioButton rb35 = findViewById(R.id.rb_Questionario_Soddisfazione_3_5);

        // OnClickListener per la domanda 3
        View.OnClickListener listener3 = v -> {
            // Question 3 follows the same reset-then-check pattern; the buttons of other questions
            // are not touched.
            rb31.setChecked(false);
            rb32.setChecked(false);
            rb33.setChecked(false);
            rb34.setChecked(false);
            rb35.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // Here the id suffix likewise maps to 1 through 5, for example
            // rb_Questionario_Soddisfazione_3_5 stores 5.
            if (id == R.id.rb_Questionario_Soddisfazione_3_1) {
                Questionario_Soddisfazione_03 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_3_2) {
                Questionario_Soddisfazione_03 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_3_3) {
                Questionario_Soddisfazione_03 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_3_4) {
                Questionario_Soddisfazione_03 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_3_5) {
                Questionario_Soddisfazione_03 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_03: " + Questionario_Soddisfazione_03);
        };
        rb31.setOnClickListener(listener3);
        rb32.setOnClickListener(listener3);
        rb33.setOnClickListener(listener3);
        rb34.setOnClickListener(listener3);
        rb35.setOnClickListener(listener3);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb41 = findViewById(R.id.rb_Questionario_Soddisfazione_4_1);
        RadioButton rb42 = findViewById(R.id.rb_Questionario_Soddisfazione_4_2);
        RadioButton rb43 = findViewById(R.id.rb_Questionario_Soddisfazione_4_3);
        RadioButton rb44 = findViewById(R.id.rb_Questionario_Soddisfazione_4_4);
        RadioButton rb45 = findViewById(R.id.rb_Questionario_Soddisfazione_4_5);

        // OnClickListener per la domanda 4
        View.OnClickListener listener4 = v -> {
            rb41.setChecked(false);
            rb42.setChecked(false);
            rb43.setChecked(false);
            rb44.setChecked(false);
            rb45.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // Question 4 scores come from the id suffix as well; rb_Questionario_Soddisfazione_4_1
            // stores 1.
            if (id == R.id.rb_Questionario_Soddisfazione_4_1) {
                Questionario_Soddisfazione_04 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_4_2) {
                Questionario_Soddisfazione_04 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_4_3) {
                Questionario_Soddisfazione_04 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_4_4) {
                Questionario_Soddisfazione_04 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_4_5) {
                Questionario_Soddisfazione_04 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_04: " + Questionario_Soddisfazione_04);
        };
        rb41.setOnClickListener(listener4);
        rb42.setOnClickListener(listener4);
        rb43.setOnClickListener(listener4);
        rb44.setOnClickListener(listener4);
        rb45.setOnClickListener(listener4);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb51 = findViewById(R.id.rb_Questionario_Soddisfazione_5_1);
        RadioButton rb52 = findViewById(R.id.rb_Questionario_Soddisfazione_5_2);
        RadioButton rb53 = findViewById(R.id.rb_Questionario_Soddisfazione_5_3);
        RadioButton rb54 = findViewById(R.id.rb_Questionario_Soddisfazione_5_4);
        RadioButton rb55 = findViewById(R.id.rb_Questionario_Soddisfazione_5_5);

        // OnClickListener per la domanda 5
        View.OnClickListener listener5 = v -> {
            rb51.setChecked(false);
            rb52.setChecked(false);
            rb53.setChecked(false);
            rb54.setChecked(false);
            rb55.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // For question 5, a click on rb_Questionario_Soddisfazione_5_2 stores 2.
            if (id == R.id.rb_Questionario_Soddisfazione_5_1) {
                Questionario_Soddisfazione_05 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_5_2) {
                Questionario_Soddisfazione_05 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_5_3) {
                Questionario_Soddisfazione_05 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_5_4) {
                Questionario_Soddisfazione_05 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_5_5) {
                Questionario_Soddisfazione_05 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_05: " + Questionario_Soddisfazione_05);
        };
        rb51.setOnClickListener(listener5);
        rb52.setOnClickListener(listener5);
        rb53.setOnClickListener(listener5);
        rb54.setOnClickListener(listener5);
        rb55.setOnClickListener(listener5);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb61 = findViewById(R.id.rb_Questionario_Soddisfazione_6_1);
        RadioButton rb62 = findViewById(R.id.rb_Questionario_Soddisfazione_6_2);
        RadioButton rb63 = findViewById(R.id.rb_Questionario_Soddisfazione_6_3);
        RadioButton rb64 = findViewById(R.id.rb_Questionario_Soddisfazione_6_4);
        RadioButton rb65 = findViewById(R.id.rb_Questionario_Soddisfazione_6_5);

        // OnClickListener per la domanda 6
        View.OnClickListener listener6 = v -> {
            rb61.setChecked(false);
            rb62.setChecked(false);
            rb63.setChecked(false);
            rb64.setChecked(false);
            rb65.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // For question 6, the same mapping applies; choosing _6_4 stores 4.
            if (id == R.id.rb_Questionario_Soddisfazione_6_1) {
                Questionario_Soddisfazione_06 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_6_2) {
                Questionario_Soddisfazione_06 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_6_3) {
                Questionario_Soddisfazione_06 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_6_4) {
                Questionario_Soddisfazione_06 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_6_5) {
                Questionario_Soddisfazione_06 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_06: " + Questionario_Soddisfazione_06);
        };
        rb61.setOnClickListener(listener6);
        rb62.setOnClickListener(listener6);
        rb63.setOnClickListener(listener6);
        rb64.setOnClickListener(listener6);
        rb65.setOnClickListener(listener6);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb71 = findViewById(R.id.rb_Questionario_Soddisfazione_7_1);
        RadioButton rb72 = findViewById(R.id.rb_Questionario_Soddisfazione_7_2);
        RadioButton rb73 = findViewById(R.id.rb_Questionario_Soddisfazione_7_3);
        RadioButton rb74 = findViewById(R.id.rb_Questionario_Soddisfazione_7_4);
        RadioButton rb75 = findViewById(R.id.rb_Questionario_Soddisfazione_7_5);

        // OnClickListener per la domanda 7
        View.OnClickListener listener7 = v -> {
            rb71.setChecked(false);
            rb72.setChecked(false);
            rb73.setChecked(false);
            rb74.setChecked(false);
            rb75.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // For question 7, the suffix-to-score mapping is unchanged; _7_3 stores 3.
            if (id == R.id.rb_Questionario_Soddisfazione_7_1) {
                Questionario_Soddisfazione_07 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_7_2) {
                Questionario_Soddisfazione_07 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_7_3) {
                Questionario_Soddisfazione_07 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_7_4) {
                Questionario_Soddisfazione_07 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_7_5) {
                Questionario_Soddisfazione_07 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_07: " + Questionario_Soddisfazione_07);
        };
        rb71.setOnClickListener(listener7);
        rb72.setOnClickListener(listener7);
        rb73.setOnClickListener(listener7);
        rb74.setOnClickListener(listener7);
        rb75.setOnClickListener(listener7);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb81 = findViewById(R.id.rb_Questionario_Soddisfazione_8_1);
        RadioButton rb82 = findViewById(R.id.rb_Questionario_Soddisfazione_8_2);
        RadioButton rb83 = findViewById(R.id.rb_Questionario_Soddisfazione_8_3);
        RadioButton rb84 = findViewById(R.id.rb_Questionario_Soddisfazione_8_4);
        RadioButton rb85 = findViewById(R.id.rb_Questionario_Soddisfazione_8_5);

        // OnClickListener per la domanda 8
        View.OnClickListener listener8 = v -> {
            rb81.setChecked(false);
            rb82.setChecked(false);
            rb83.setChecked(false);
            rb84.setChecked(false);
            rb85.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // For question 8, _8_5 stores 5, the top of the range.
            if (id == R.id.rb_Questionario_Soddisfazione_8_1) {
                Questionario_Soddisfazione_08 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_8_2) {
                Questionario_Soddisfazione_08 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_8_3) {
                Questionario_Soddisfazione_08 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_8_4) {
                Questionario_Soddisfazione_08 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_8_5) {
                Questionario_Soddisfazione_08 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_08: " + Questionario_Soddisfazione_08);
        };
        rb81.setOnClickListener(listener8);
        rb82.setOnClickListener(listener8);
        rb83.setOnClickListener(listener8);
        rb84.setOnClickListener(listener8);
        rb85.setOnClickListener(listener8);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb91 = findViewById(R.id.rb_Questionario_Soddisfazione_9_1);
        RadioButton rb92 = findViewById(R.id.rb_Questionario_Soddisfazione_9_2);
        RadioButton rb93 = findViewById(R.id.rb_Questionario_Soddisfazione_9_3);
        RadioButton rb94 = findViewById(R.id.rb_Questionario_Soddisfazione_9_4);
        RadioButton rb95 = findViewById(R.id.rb_Questionario_Soddisfazione_9_5);

        // OnClickListener per la domanda 9
        View.OnClickListener listener9 = v -> {
            rb91.setChecked(false);
            rb92.setChecked(false);
            rb93.setChecked(false);
            rb94.setChecked(false);
            rb95.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // For question 9, _9_1 stores 1, the bottom of the range.
            if (id == R.id.rb_Questionario_Soddisfazione_9_1) {
                Questionario_Soddisfazione_09 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_9_2) {
                Questionario_Soddisfazione_09 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_9_3) {
                Questionario_Soddisfazione_09 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_9_4) {
                Questionario_Soddisfazione_09 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_9_5) {
                Questionario_Soddisfazione_09 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_09: " + Questionario_Soddisfazione_09);
        };
        rb91.setOnClickListener(listener9);
        rb92.setOnClickListener(listener9);
        rb93.setOnClickListener(listener9);
        rb94.setOnClickListener(listener9);
        rb95.setOnClickListener(listener9);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb101 = findViewById(R.id.rb_Questionario_Soddisfazione_10_1);
        RadioButton rb102 = findViewById(R.id.rb_Questionario_Soddisfazione_10_2);
        RadioButton rb103 = findViewById(R.id.rb_Questionario_Soddisfazione_10_3);
        RadioButton rb104 = findViewById(R.id.rb_Questionario_Soddisfazione_10_4);
        RadioButton rb105 = findViewById(R.id.rb_Questionario_Soddisfazione_10_5);

        // OnClickListener per la domanda 10
        View.OnClickListener listener10 = v -> {
            rb101.setChecked(false);
            rb102.setChecked(false);
            rb103.setChecked(false);
            rb104.setChecked(false);
            rb105.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // Question 10 ids carry a two-digit question number before the score digit, so
            // rb_Questionario_Soddisfazione_10_2 stores 2.
            if (id == R.id.rb_Questionario_Soddisfazione_10_1) {
                Questionario_Soddisfazione_10 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_10_2) {
                Questionario_Soddisfazione_10 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_10_3) {
                Questionario_Soddisfazione_10 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_10_4) {
                Questionario_Soddisfazione_10 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_10_5) {
                Questionario_Soddisfazione_10 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_10: " + Questionario_Soddisfazione_10);
        };
        rb101.setOnClickListener(listener10);
        rb102.setOnClickListener(listener10);
        rb103.setOnClickListener(listener10);
        rb104.setOnClickListener(listener10);
        rb105.setOnClickListener(listener10);

        // Riferimenti ai RadioButton per ogni domanda
        RadioButton rb111 = findViewById(R.id.rb_Questionario_Soddisfazione_11_1);
        RadioButton rb112 = findViewById(R.id.rb_Questionario_Soddisfazione_11_2);
        RadioButton rb113 = findViewById(R.id.rb_Questionario_Soddisfazione_11_3);
        RadioButton rb114 = findViewById(R.id.rb_Questionario_Soddisfazione_11_4);
        RadioButton rb115 = findViewById(R.id.rb_Questionario_Soddisfazione_11_5);

        // OnClickListener per la domanda 11
        View.OnClickListener listener11 = v -> {
            rb111.setChecked(false);
            rb112.setChecked(false);
            rb113.setChecked(false);
            rb114.setChecked(false);
            rb115.setChecked(false);

            RadioButton selected = (RadioButton) v;
            selected.setChecked(true);

            int id = v.getId();
            // Question 11 is the last scored item; after it, only the free-text comment is
            // collected.
            if (id == R.id.rb_Questionario_Soddisfazione_11_1) {
                Questionario_Soddisfazione_11 = 1;
            } else if (id == R.id.rb_Questionario_Soddisfazione_11_2) {
                Questionario_Soddisfazione_11 = 2;
            } else if (id == R.id.rb_Questionario_Soddisfazione_11_3) {
                Questionario_Soddisfazione_11 = 3;
            } else if (id == R.id.rb_Questionario_Soddisfazione_11_4) {
                Questionario_Soddisfazione_11 = 4;
            } else if (id == R.id.rb_Questionario_Soddisfazione_11_5) {
                Questionario_Soddisfazione_11 = 5;
            }
            Log.d("Tabella", "Questionario_Soddisfazione_11: " + Questionario_Soddisfazione_11);
        };
        rb111.setOnClickListener(listener11);
        rb112.setOnClickListener(listener11);
        rb113.setOnClickListener(listener11);
        rb114.setOnClickListener(listener11);
        rb115.setOnClickListener(listener11);

        // RECUPERA TIME POINT
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // The time point is read once, when the screen is created, and captured by the save
        // handler for the database row. It is null if nothing was stored under "Time_point". The
        // upload reads the preference again when it runs.
        String timePoint = prefs.getString("Time_point", null);

        Button btnSalva = findViewById(R.id.btnSalva);

        // The comment box has no listener; its text is read only at the moment Save is pressed.
        EditText et_Commenti = findViewById(R.id.et_Commenti);

        // Save handler. The order is network check, then local insert, then background upload,
        // then log dump, then navigation. Only a failed network check keeps the user on this
        // screen.
        btnSalva.setOnClickListener(v -> {

            // toString on the EditText text gives an empty string, not null, when the box is
            // blank, so the comment passed on below is never null.
            String commenti = et_Commenti.getText().toString();

            // The check runs before anything is stored. Without a connection, neither the local
            // row nor the upload is created.
            if (!isInternetAvailable()) {
                new AlertDialog.Builder(this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                // Returning here leaves the activity open with all selections intact, so the user
                // can retry after reconnecting.
                return;
            }
            // With the "demo" PIN, nothing is written or sent, but the user is still taken on to
            // SCALE below.
            if (!"demo".equals(PIN)) { // controlla se il PIN non è demo

                // Codice per salvare nel database

                Questionario_SoddisfazioneDao dao = new Questionario_SoddisfazioneDao(this);
                // The row is keyed by PIN and time point. Unanswered questions are passed as null
                // and stored as SQL NULL.
                dao.insertRisposte(
                        PIN, timePoint,
                        Questionario_Soddisfazione_01,
                        Questionario_Soddisfazione_02,
                        Questionario_Soddisfazione_03,
                        Questionario_Soddisfazione_04,
                        Questionario_Soddisfazione_05,
                        Questionario_Soddisfazione_06,
                        Questionario_Soddisfazione_07,
                        Questionario_Soddisfazione_08,
                        Questionario_Soddisfazione_09,
                        Questionario_Soddisfazione_10,
                        Questionario_Soddisfazione_11,
                        commenti
                );

                // inviaAlServer returns at once and sends on its own thread. The row above is
                // written whether or not the upload later succeeds.
                inviaAlServer(PIN, Questionario_Soddisfazione_01, Questionario_Soddisfazione_02, Questionario_Soddisfazione_03, Questionario_Soddisfazione_04, Questionario_Soddisfazione_05,
                        Questionario_Soddisfazione_06, Questionario_Soddisfazione_07, Questionario_Soddisfazione_08, Questionario_Soddisfazione_09, Questionario_Soddisfazione_10,
                        Questionario_Soddisfazione_11, commenti);

                // Logs every row of the table, including the one just upserted, under the DB_DUMP
                // tag.
                dao.stampaTutti();
            }
            // Navigation runs for both demo and real PINs. The PIN and patient extras are
            // forwarded so SCALE receives the same values this screen got.
            Intent i = new Intent(this, SCALE.class);
            i.putExtra("key", PIN);
            i.putExtra("PAZIENTE", PAZIENTE);
            startActivity(i);
            // finish removes this screen from the back stack. The background upload keeps running
            // after this.
            finish();

        });

        Button btnIndietro = findViewById(R.id.btnIndietro);

        // Back leaves without storing or sending anything; any selected answers are discarded with
        // the activity.
        btnIndietro.setOnClickListener(v -> {
            Intent i = new Intent(this, SCALE.class);
            i.putExtra("key", PIN);
            i.putExtra("PAZIENTE", PAZIENTE);
            startActivity(i);
            finish();
        });

    }

    /**
     * It is called from the save click handler. It tests the device's active network, not the
     * upload host.
     */
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    /**
     * Converte il testo di un EditText in un intero.
     */
    private Integer getIntFromEditText(EditText et) {
        // Trimming first means " 42 " parses as 42, while input made of spaces only counts as
        // empty.
        String str = et.getText().toString().trim();
        if (str.isEmpty()) {
            // Empty input gives null, matching the null used elsewhere for an unanswered field.
            return null;
        }
        try {
            // Only whole numbers in int range parse. "4.5", "abc" and "99999999999", which is too
            // large for int, all throw NumberFormatException and yield null.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Turns a possibly null score into text for the form body. null becomes the four letters
     * "null" and 3 becomes "3", so the server receives a value for every question.
     */
    String safeValue(Integer v) {
        return (v == null) ? "null" : v.toString();
    }

    // ******  INTERFACCIA DATABASE  ******
    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * The column-name constants double as the keys used by the DAO's ContentValues, so a
         * rename here changes both the schema and the insert together.
         */
        public static final String TABLE_Questionario_Soddisfazione_professionisti = "TABLE_Questionario_Soddisfazione_professionisti";
        public static final String codice_soggetto = "codice_soggetto";
        public static final String Time_point = "Time_point";
        public static final String Questionario_Soddisfazione_01 = "Questionario_Soddisfazione_01";
        public static final String Questionario_Soddisfazione_02 = "Questionario_Soddisfazione_02";
        public static final String Questionario_Soddisfazione_03 = "Questionario_Soddisfazione_03";
        public static final String Questionario_Soddisfazione_04 = "Questionario_Soddisfazione_04";
        public static final String Questionario_Soddisfazione_05 = "Questionario_Soddisfazione_05";
        public static final String Questionario_Soddisfazione_06 = "Questionario_Soddisfazione_06";
        public static final String Questionario_Soddisfazione_07 = "Questionario_Soddisfazione_07";
        public static final String Questionario_Soddisfazione_08 = "Questionario_Soddisfazione_08";
        public static final String Questionario_Soddisfazione_09 = "Questionario_Soddisfazione_09";
        public static final String Questionario_Soddisfazione_10 = "Questionario_Soddisfazione_10";
        public static final String Questionario_Soddisfazione_11 = "Questionario_Soddisfazione_11";
        public static final String Questionario_Soddisfazione_Commenti = "Questionario_Soddisfazione_Commenti";

        /**
         * The database file name is fixed; this helper reads and writes it under the app's private
         * storage.
         */
        private static final String DATABASE_NAME = "empower.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an older
         * database.
         */
        private static final int DATABASE_VERSION = 2;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only when it creates the database file. The composite
         * primary key allows one row per subject and time point, and both key columns reject NULL.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String CREATE_TABLE = "CREATE TABLE " + TABLE_Questionario_Soddisfazione_professionisti + " ("
                    + codice_soggetto + " TEXT NOT NULL, "
                    + Time_point + " TEXT NOT NULL, "
                    + Questionario_Soddisfazione_01 + " INTEGER, "
                    + Questionario_Soddisfazione_02 + " INTEGER, "
                    + Questionario_Soddisfazione_03 + " INTEGER, "
                    + Questionario_Soddisfazione_04 + " INTEGER, "
                    + Questionario_Soddisfazione_05 + " INTEGER, "
                    + Questionario_Soddisfazione_06 + " INTEGER, "
                    + Questionario_Soddisfazione_07 + " INTEGER, "
                    + Questionario_Soddisfazione_08 + " INTEGER, "
                    + Questionario_Soddisfazione_09 + " INTEGER, "
                    + Questionario_Soddisfazione_10 + " INTEGER, "
                    + Questionario_Soddisfazione_11 + " INTEGER, "
                    + Questionario_Soddisfazione_Commenti + " TEXT, "
                    + "PRIMARY KEY(" + codice_soggetto + ", " + Time_point + ")"
                    + ")";
            // Built by concatenating the constants above, so the column order matches the
            // declaration order of the constants.
            db.execSQL(CREATE_TABLE);
        }

        /**
         * Any version change drops this table, together with every stored answer, and rebuilds it
         * empty through onCreate; nothing is migrated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_Questionario_Soddisfazione_professionisti);
            onCreate(db);
        }

    }

    // ******  DAO  ******
    public static class Questionario_SoddisfazioneDao {

        /**
         * Each DAO holds its own helper. Connections are opened and closed inside every method
         * rather than kept open.
         */
        private DatabaseHelper dbHelper;

        public Questionario_SoddisfazioneDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }

        /**
         * Upserts one questionnaire row. Integer arguments may be null, and each null becomes SQL
         * NULL in its column.
         */
        public void insertRisposte(
                String codice, String timepoint,
                Integer q01, Integer q02, Integer q03, Integer q04, Integer q05, Integer q06, Integer q07,
                Integer q08, Integer q09, Integer q10, Integer q11, String qcomm) {

            // Opening a writable database is what triggers onCreate or onUpgrade on first use or
            // after a version change.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            // These two values form the primary key. Saving again for the same pair hits the
            // conflict handling below.
            values.put(DatabaseHelper.codice_soggetto, codice);
            values.put(DatabaseHelper.Time_point, timepoint);

            // ContentValues.put with a null Integer stores NULL rather than zero, so an unanswered
            // question stays distinguishable from any score.
            values.put(DatabaseHelper.Questionario_Soddisfazione_01, q01);
            values.put(DatabaseHelper.Questionario_Soddisfazione_02, q02);
            values.put(DatabaseHelper.Questionario_Soddisfazione_03, q03);
            values.put(DatabaseHelper.Questionario_Soddisfazione_04, q04);
            values.put(DatabaseHelper.Questionario_Soddisfazione_05, q05);
            values.put(DatabaseHelper.Questionario_Soddisfazione_06, q06);
            values.put(DatabaseHelper.Questionario_Soddisfazione_07, q07);
            values.put(DatabaseHelper.Questionario_Soddisfazione_08, q08);
            values.put(DatabaseHelper.Questionario_Soddisfazione_09, q09);
            values.put(DatabaseHelper.Questionario_Soddisfazione_10, q10);
            values.put(DatabaseHelper.Questionario_Soddisfazione_11, q11);

            // The comment text is stored as typed, and a blank comment is stored as an empty
            // string.
            values.put(DatabaseHelper.Questionario_Soddisfazione_Commenti, qcomm);

            // CONFLICT_REPLACE deletes any row with the same key before inserting. For example,
            // saving twice for PIN "A1" at time point "T0" leaves a single row holding the second
            // set of answers.
            db.insertWithOnConflict(DatabaseHelper.TABLE_Questionario_Soddisfazione_professionisti, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // The connection is closed right after the single insert, so the next DAO call opens a
            // fresh one.
            db.close();
        }

        // Stampa tutti i record della tabella
        public void stampaTutti() {

            // Debug helper that writes each row of the table to the log, one line per row.
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery(
                    "SELECT * FROM " + DatabaseHelper.TABLE_Questionario_Soddisfazione_professionisti, null);

            // moveToFirst returns false on an empty table, which sends control to the "no record"
            // log line instead of the loop.
            if (cursor.moveToFirst()) {
                do {
                    StringBuilder row = new StringBuilder();

                    // Each column is written as name=value followed by " | ". An INTEGER column
                    // comes back as text from getString, and SQL NULL is printed as the word NULL.
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.append(cursor.getColumnName(i))
                                .append("=")
                                .append(cursor.isNull(i) ? "NULL" : cursor.getString(i))
                                .append(" | ");
                    }

                    // A row with PIN "A1" and one unanswered question might log as
                    // "codice_soggetto=A1 | … | Questionario_Soddisfazione_05=NULL | …".
                    Log.d("DB_DUMP", row.toString());

                } while (cursor.moveToNext());
            } else {
                Log.d("DB_DUMP", "⚠️ Nessun record trovato");
            }

            // The cursor is closed before the database it reads from.
            cursor.close();
            db.close();
        }
    }

    //PASSAGGIO AL DATABASE
    String PIN;
    /**
     * PIN and PAZIENTE are filled from the starting intent's "key" and "PAZIENTE" extras, read by
     * the save handler, and forwarded unchanged to SCALE.
     */
    String PAZIENTE;

    /**
     * Sends the answers as a form-encoded POST on a new background thread and returns at once. The
     * result is only logged, with no retry and no feedback to the user.
     */
    private void inviaAlServer(String codice_soggetto, Integer Questionario_Soddisfazione_01,
                               Integer Questionario_Soddisfazione_02, Integer Questionario_Soddisfazione_03,
                               Integer Questionario_Soddisfazione_04, Integer Questionario_Soddisfazione_05,
                               Integer Questionario_Soddisfazione_06, Integer Questionario_Soddisfazione_07,
                               Integer Questionario_Soddisfazione_08, Integer Questionario_Soddisfazione_09,
                               Integer Questionario_Soddisfazione_10, Integer Questionario_Soddisfazione_11, String Commenti) {

        // esegui in un thread separato (non sulla UI thread)
        new Thread(() -> {
            // Every failure, whether network, I/O or encoding, ends in the catch below, which only
            // prints the stack trace.
            try {
                // Data corrente per DATA_Questionario_Soddisfazione
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                // The endpoint is fixed in code; changing the server means changing this string.
                URL url = new URL("https://www.server.example/scripts_android/EMPOWERRES/ER_Questionario_Soddisfazione_professionisti.php");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // setDoOutput(true) lets a request body be written, and the method is set to POST.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // The body uses name=value pairs joined by "&". Scores go through safeValue and
                // URLEncoder, so a comment "molto utile" is sent as "molto+utile". The time point
                // is read from preferences again on this thread, and the date is the device's
                // current day as year-month-day.
                String params =
                        "codice_soggetto=" + codice_soggetto +
                                "&Time_point=" + getSharedPreferences("ER_PREFS", MODE_PRIVATE).getString("Time_point", null) +
                                "&Questionario_Soddisfazione_01=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_01), "UTF-8") +
                                "&Questionario_Soddisfazione_02=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_02), "UTF-8") +
                                "&Questionario_Soddisfazione_03=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_03), "UTF-8") +
                                "&Questionario_Soddisfazione_04=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_04), "UTF-8") +
                                "&Questionario_Soddisfazione_05=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_05), "UTF-8") +
                                "&Questionario_Soddisfazione_06=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_06), "UTF-8") +
                                "&Questionario_Soddisfazione_07=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_07), "UTF-8") +
                                "&Questionario_Soddisfazione_08=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_08), "UTF-8") +
                                "&Questionario_Soddisfazione_09=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_09), "UTF-8") +
                                "&Questionario_Soddisfazione_10=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_10), "UTF-8") +
                                "&Questionario_Soddisfazione_11=" + URLEncoder.encode(safeValue(Questionario_Soddisfazione_11), "UTF-8") +
                                "&Questionario_Soddisfazione_Commenti=" + URLEncoder.encode(Commenti, "UTF-8") +
                                "&DATA_Questionario_Soddisfazione=" + currentDate;

                // Getting the output stream opens the connection and sends the request line and
                // headers; closing it finishes the body.
                OutputStream os = conn.getOutputStream();
                os.write(params.getBytes());
                os.close();

                // getResponseCode waits for the server's reply and returns its status.
                int responseCode = conn.getResponseCode();

                // Statuses from 400 up are read from the error stream and all others from the
                // normal stream, so the server's reply body is logged in both cases.
                InputStream is = (responseCode >= 400) ? conn.getErrorStream() : conn.getInputStream();

                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line reply is logged as one joined
                // string.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();

                // The status and body are logged together before the success check, which keeps
                // the raw reply visible even when the status is not 200.
                Log.d("SERVER_RESPONSE", "Code: " + responseCode + " Body: " + sb.toString());

                // Only exactly 200 is logged as success; any other 2xx status is logged
                // as an error.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d("SERVER", "Dati inviati correttamente");
                } else {
                    Log.e("SERVER", "Errore: " + responseCode);
                }
                // The connection is released only on the success path; an exception skips this
                // line.
                conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
