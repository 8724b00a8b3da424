/*
 * Shows a rating questionnaire of 23 numbered items plus 10 "S" items, each answered with one of
 * five radio buttons, and saves the answers for the subject passed in from the previous screen.
 * Each item has its own click listener that keeps one button checked and stores the score 1 to 5
 * in a matching nullable Integer field. These fields are the shared state read by the save button.
 * Saving first checks connectivity. Unless the PIN is "demo", it then writes one row through
 * BATDao and DatabaseHelper into local SQLite, keyed by subject and time point, and posts the same
 * values as a form to a server on a background thread. Both save and back return to SCALE with the
 * PIN and patient extras.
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
 * The answers live only in this instance's fields, so every new instance of the screen starts with
 * all items unanswered (null).
 */
public class BAT extends AppCompatActivity {

    /**
     * PIN comes from the extra "key" and is used as the subject code for both the local row and
     * the server form, as well as for the demo check. PAZIENTE is only carried through and handed
     * back to SCALE. Both stay null when the starting intent has no extras.
     */
    String PIN, PAZIENTE;

    /**
     * Each field stays null until a button of its item is clicked, and afterwards holds 1 to 5. A
     * null is stored as SQL NULL in the local table and sent as the text "null" to the server.
     */
    private Integer BAT_01 = null;
    private Integer BAT_02 = null;
    private Integer BAT_03 = null;
    private Integer BAT_04 = null;
    private Integer BAT_05 = null;
    private Integer BAT_06 = null;
    private Integer BAT_07 = null;
    private Integer BAT_08 = null;
    private Integer BAT_09 = null;
    private Integer BAT_10 = null;
    private Integer BAT_11 = null;
    private Integer BAT_12 = null;
    private Integer BAT_13 = null;
    private Integer BAT_14 = null;
    private Integer BAT_15 = null;
    private Integer BAT_16 = null;
    private Integer BAT_17 = null;
    private Integer BAT_18 = null;
    private Integer BAT_19 = null;
    private Integer BAT_20 = null;
    private Integer BAT_21 = null;
    private Integer BAT_22 = null;
    private Integer BAT_23 = null;

    /**
     * The ten S answers work the same way as the numbered ones. Their field names use a two-digit
     * suffix (BAT_S01), while their view ids use one digit (rb_BAT_S1_1).
     */
    private Integer BAT_S01 = null;
    private Integer BAT_S02 = null;
    private Integer BAT_S03 = null;
    private Integer BAT_S04 = null;
    private Integer BAT_S05 = null;
    private Integer BAT_S06 = null;
    private Integer BAT_S07 = null;
    private Integer BAT_S08 = null;
    private Integer BAT_S09 = null;
    private Integer BAT_S10 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null
        // and the first setOnClickListener throws.
        setContentView(R.layout.activity_bat);

        // Recupera il PIN e il paziente passati dall'activity precedente
        Bundle extras = getIntent().getExtras();
        // Without extras the PIN stays null. A null PIN is not equal to "demo", so a save still
        // goes through the database and server path with a null subject code.
        if (extras != null) {
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");
        }


        // ===== ITEM 01 =====
        RadioButton rb1_1 = findViewById(R.id.rb_BAT_1_1);
        // These five lookups must all resolve in activity_bat. If one id is missing, its variable
        // is null and the setOnClickListener call for it throws while the screen is being created.
        RadioButton rb1_2 = findViewById(R.id.rb_BAT_1_2);
        RadioButton rb1_3 = findViewById(R.id.rb_BAT_1_3);
        RadioButton rb1_4 = findViewById(R.id.rb_BAT_1_4);
        RadioButton rb1_5 = findViewById(R.id.rb_BAT_1_5);

        // The listener enforces one answer per item by hand: it unchecks all five buttons of item
        // 1 and then checks the one that was clicked. This works no matter how the buttons are
        // grouped in the layout.
        View.OnClickListener listener1 = v -> {
            rb1_1.setChecked(false);
            rb1_2.setChecked(false);
            rb1_3.setChecked(false);
            rb1_4.setChecked(false);
            rb1_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // The last digit of the clicked id becomes the score. For example, clicking rb_BAT_1_3
            // stores 3 in BAT_01. The listener is attached only to these five buttons, so exactly
            // one branch matches.
            if (v.getId() == R.id.rb_BAT_1_1) BAT_01 = 1;
            else if (v.getId() == R.id.rb_BAT_1_2) BAT_01 = 2;
            else if (v.getId() == R.id.rb_BAT_1_3) BAT_01 = 3;
            else if (v.getId() == R.id.rb_BAT_1_4) BAT_01 = 4;
            else if (v.getId() == R.id.rb_BAT_1_5) BAT_01 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_01: " + BAT_01);
        };

        // One listener instance is shared by the five buttons. Adding a sixth option would need a
        // new lookup, a clear call, an id branch and an attach line.
        rb1_1.setOnClickListener(listener1);
        rb1_2.setOnClickListener(listener1);
        rb1_3.setOnClickListener(listener1);
        rb1_4.setOnClickListener(listener1);
        rb1_5.setOnClickListener(listener1);

        // ===== ITEM 02 =====
        RadioButton rb2_1 = findViewById(R.id.rb_BAT_2_1);
        RadioButton rb2_2 = findViewById(R.id.rb_BAT_2_2);
        RadioButton rb2_3 = findViewById(R.id.rb_BAT_2_3);
        RadioButton rb2_4 = findViewById(R.id.rb_BAT_2_4);
        RadioButton rb2_5 = findViewById(R.id.rb_BAT_2_5);

        // Clicking rb_BAT_2_4 clears rb2_1 to rb2_5, re-checks rb2_4 and stores 4 in BAT_02. A
        // later click on rb_BAT_2_1 overwrites that with 1.
        View.OnClickListener listener2 = v -> {
            rb2_1.setChecked(false);
            rb2_2.setChecked(false);
            rb2_3.setChecked(false);
            rb2_4.setChecked(false);
            rb2_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_2_1) BAT_02 = 1;
            else if (v.getId() == R.id.rb_BAT_2_2) BAT_02 = 2;
            else if (v.getId() == R.id.rb_BAT_2_3) BAT_02 = 3;
            else if (v.getId() == R.id.rb_BAT_2_4) BAT_02 = 4;
            else if (v.getId() == R.id.rb_BAT_2_5) BAT_02 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_02: " + BAT_02);
        };

        // Only these five buttons reach listener2, so BAT_02 can change only through item 2's own
        // buttons.
        rb2_1.setOnClickListener(listener2);
        rb2_2.setOnClickListener(listener2);
        rb2_3.setOnClickListener(listener2);
        rb2_4.setOnClickListener(listener2);
        rb2_5.setOnClickListener(listener2);

        // ===== ITEM 03 =====
        RadioButton rb3_1 = findViewById(R.id.rb_BAT_3_1);
        RadioButton rb3_2 = findViewById(R.id.rb_BAT_3_2);
        RadioButton rb3_3 = findViewById(R.id.rb_BAT_3_3);
        RadioButton rb3_4 = findViewById(R.id.rb_BAT_3_4);
        RadioButton rb3_5 = findViewById(R.id.rb_BAT_3_5);

        // Item 3 has its own listener, so a click here never touches BAT_02 or BAT_04. For
        // example, rb_BAT_3_2 sets BAT_03 to 2.
        View.OnClickListener listener3 = v -> {
            rb3_1.setChecked(false);
            rb3_2.setChecked(false);
            rb3_3.setChecked(false);
            rb3_4.setChecked(false);
            rb3_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_3_1) BAT_03 = 1;
            else if (v.getId() == R.id.rb_BAT_3_2) BAT_03 = 2;
            else if (v.getId() == R.id.rb_BAT_3_3) BAT_03 = 3;
            else if (v.getId() == R.id.rb_BAT_3_4) BAT_03 = 4;
            else if (v.getId() == R.id.rb_BAT_3_5) BAT_03 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_03: " + BAT_03);
        };

        rb3_1.setOnClickListener(listener3);
        rb3_2.setOnClickListener(listener3);
        rb3_3.setOnClickListener(listener3);
        rb3_4.setOnClickListener(listener3);
        rb3_5.setOnClickListener(listener3);

        // ===== ITEM 04 =====
        RadioButton rb4_1 = findViewById(R.id.rb_BAT_4_1);
        RadioButton rb4_2 = findViewById(R.id.rb_BAT_4_2);
        RadioButton rb4_3 = findViewById(R.id.rb_BAT_4_3);
        RadioButton rb4_4 = findViewById(R.id.rb_BAT_4_4);
        RadioButton rb4_5 = findViewById(R.id.rb_BAT_4_5);

        // Clicking an already checked button, such as rb_BAT_4_5, still runs the whole body and
        // stores 5 again. Nothing on this screen sets BAT_04 back to null once it has a value.
        View.OnClickListener listener4 = v -> {
            rb4_1.setChecked(false);
            rb4_2.setChecked(false);
            rb4_3.setChecked(false);
            rb4_4.setChecked(false);
            rb4_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_4_1) BAT_04 = 1;
            else if (v.getId() == R.id.rb_BAT_4_2) BAT_04 = 2;
            else if (v.getId() == R.id.rb_BAT_4_3) BAT_04 = 3;
            else if (v.getId() == R.id.rb_BAT_4_4) BAT_04 = 4;
            else if (v.getId() == R.id.rb_BAT_4_5) BAT_04 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_04: " + BAT_04);
        };

        rb4_1.setOnClickListener(listener4);
        rb4_2.setOnClickListener(listener4);
        rb4_3.setOnClickListener(listener4);
        rb4_4.setOnClickListener(listener4);
        rb4_5.setOnClickListener(listener4);

        // ===== ITEM 05 =====
        RadioButton rb5_1 = findViewById(R.id.rb_BAT_5_1);
        RadioButton rb5_2 = findViewById(R.id.rb_BAT_5_2);
        RadioButton rb5_3 = findViewById(R.id.rb_BAT_5_3);
        RadioButton rb5_4 = findViewById(R.id.rb_BAT_5_4);
        RadioButton rb5_5 = findViewById(R.id.rb_BAT_5_5);

        // The log line at the end prints the new value under the tag Tabella. For example, it
        // prints "BAT_05: 3" after rb_BAT_5_3 is clicked.
        View.OnClickListener listener5 = v -> {
            rb5_1.setChecked(false);
            rb5_2.setChecked(false);
            rb5_3.setChecked(false);
            rb5_4.setChecked(false);
            rb5_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_5_1) BAT_05 = 1;
            else if (v.getId() == R.id.rb_BAT_5_2) BAT_05 = 2;
            else if (v.getId() == R.id.rb_BAT_5_3) BAT_05 = 3;
            else if (v.getId() == R.id.rb_BAT_5_4) BAT_05 = 4;
            else if (v.getId() == R.id.rb_BAT_5_5) BAT_05 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_05: " + BAT_05);
        };

        rb5_1.setOnClickListener(listener5);
        rb5_2.setOnClickListener(listener5);
        rb5_3.setOnClickListener(listener5);
        rb5_4.setOnClickListener(listener5);
        rb5_5.setOnClickListener(listener5);

        // ===== ITEM 06 =====
        RadioButton rb6_1 = findViewById(R.id.rb_BAT_6_1);
        RadioButton rb6_2 = findViewById(R.id.rb_BAT_6_2);
        RadioButton rb6_3 = findViewById(R.id.rb_BAT_6_3);
        RadioButton rb6_4 = findViewById(R.id.rb_BAT_6_4);
        RadioButton rb6_5 = findViewById(R.id.rb_BAT_6_5);

        // For item 6, clicking rb_BAT_6_1 stores 1 and clicking rb_BAT_6_5 stores 5 in BAT_06. The
        // other three buttons fill in 2 to 4 in order.
        View.OnClickListener listener6 = v -> {
            rb6_1.setChecked(false);
            rb6_2.setChecked(false);
            rb6_3.setChecked(false);
            rb6_4.setChecked(false);
            rb6_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_6_1) BAT_06 = 1;
            else if (v.getId() == R.id.rb_BAT_6_2) BAT_06 = 2;
            else if (v.getId() == R.id.rb_BAT_6_3) BAT_06 = 3;
            else if (v.getId() == R.id.rb_BAT_6_4) BAT_06 = 4;
            else if (v.getId() == R.id.rb_BAT_6_5) BAT_06 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_06: " + BAT_06);
        };

        rb6_1.setOnClickListener(listener6);
        rb6_2.setOnClickListener(listener6);
        rb6_3.setOnClickListener(listener6);
        rb6_4.setOnClickListener(listener6);
        rb6_5.setOnClickListener(listener6);

        // ===== ITEM 07 =====
        RadioButton rb7_1 = findViewById(R.id.rb_BAT_7_1);
        RadioButton rb7_2 = findViewById(R.id.rb_BAT_7_2);
        RadioButton rb7_3 = findViewById(R.id.rb_BAT_7_3);
        RadioButton rb7_4 = findViewById(R.id.rb_BAT_7_4);
        RadioButton rb7_5 = findViewById(R.id.rb_BAT_7_5);

        // When copying this block for a new item, every rb7_ variable, every R.id.rb_BAT_7_ id and
        // the BAT_07 field must be renamed together. Otherwise a click would update a different
        // item's field or buttons.
        View.OnClickListener listener7 = v -> {
            rb7_1.setChecked(false);
            rb7_2.setChecked(false);
            rb7_3.setChecked(false);
            rb7_4.setChecked(false);
            rb7_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_7_1) BAT_07 = 1;
            else if (v.getId() == R.id.rb_BAT_7_2) BAT_07 = 2;
            else if (v.getId() == R.id.rb_BAT_7_3) BAT_07 = 3;
            else if (v.getId() == R.id.rb_BAT_7_4) BAT_07 = 4;
            else if (v.getId() == R.id.rb_BAT_7_5) BAT_07 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_07: " + BAT_07);
        };

        rb7_1.setOnClickListener(listener7);
        rb7_2.setOnClickListener(listener7);
        rb7_3.setOnClickListener(listener7);
        rb7_4.setOnClickListener(listener7);
        rb7_5.setOnClickListener(listener7);

        // ===== ITEM 08 =====
        RadioButton rb8_1 = findViewById(R.id.rb_BAT_8_1);
        RadioButton rb8_2 = findViewById(R.id.rb_BAT_8_2);
        RadioButton rb8_3 = findViewById(R.id.rb_BAT_8_3);
        RadioButton rb8_4 = findViewById(R.id.rb_BAT_8_4);
        RadioButton rb8_5 = findViewById(R.id.rb_BAT_8_5);

        // For item 8, clicking rb_BAT_8_2 unchecks the other four buttons and stores 2 in BAT_08.
        View.OnClickListener listener8 = v -> {
            rb8_1.setChecked(false);
            rb8_2.setChecked(false);
            rb8_3.setChecked(false);
            rb8_4.setChecked(false);
            rb8_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_8_1) BAT_08 = 1;
            else if (v.getId() == R.id.rb_BAT_8_2) BAT_08 = 2;
            else if (v.getId() == R.id.rb_BAT_8_3) BAT_08 = 3;
            else if (v.getId() == R.id.rb_BAT_8_4) BAT_08 = 4;
            else if (v.getId() == R.id.rb_BAT_8_5) BAT_08 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_08: " + BAT_08);
        };

        rb8_1.setOnClickListener(listener8);
        rb8_2.setOnClickListener(listener8);
        rb8_3.setOnClickListener(listener8);
        rb8_4.setOnClickListener(listener8);
        rb8_5.setOnClickListener(listener8);

        // ===== ITEM 09 =====
        RadioButton rb9_1 = findViewById(R.id.rb_BAT_9_1);
        RadioButton rb9_2 = findViewById(R.id.rb_BAT_9_2);
        RadioButton rb9_3 = findViewById(R.id.rb_BAT_9_3);
        RadioButton rb9_4 = findViewById(R.id.rb_BAT_9_4);
        RadioButton rb9_5 = findViewById(R.id.rb_BAT_9_5);

        // For item 9, selecting rb_BAT_9_4 and then rb_BAT_9_1 leaves BAT_09 at 1, because only
        // the most recent click counts.
        View.OnClickListener listener9 = v -> {
            rb9_1.setChecked(false);
            rb9_2.setChecked(false);
            rb9_3.setChecked(false);
            rb9_4.setChecked(false);
            rb9_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_9_1) BAT_09 = 1;
            else if (v.getId() == R.id.rb_BAT_9_2) BAT_09 = 2;
            else if (v.getId() == R.id.rb_BAT_9_3) BAT_09 = 3;
            else if (v.getId() == R.id.rb_BAT_9_4) BAT_09 = 4;
            else if (v.getId() == R.id.rb_BAT_9_5) BAT_09 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_09: " + BAT_09);
        };

        rb9_1.setOnClickListener(listener9);
        rb9_2.setOnClickListener(listener9);
        rb9_3.setOnClickListener(listener9);
        rb9_4.setOnClickListener(listener9);
        rb9_5.setOnClickListener(listener9);

        // ===== ITEM 10 =====
        RadioButton rb10_1 = findViewById(R.id.rb_BAT_10_1);
        RadioButton rb10_2 = findViewById(R.id.rb_BAT_10_2);
        RadioButton rb10_3 = findViewById(R.id.rb_BAT_10_3);
        RadioButton rb10_4 = findViewById(R.id.rb_BAT_10_4);
        RadioButton rb10_5 = findViewById(R.id.rb_BAT_10_5);

        // From item 10 on, the ids use two digits for the item (rb_BAT_10_3), while the score is
        // still the single digit after the last underscore, so that example stores 3 in BAT_10.
        View.OnClickListener listener10 = v -> {
            rb10_1.setChecked(false);
            rb10_2.setChecked(false);
            rb10_3.setChecked(false);
            rb10_4.setChecked(false);
            rb10_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_10_1) BAT_10 = 1;
            else if (v.getId() == R.id.rb_BAT_10_2) BAT_10 = 2;
            else if (v.getId() == R.id.rb_BAT_10_3) BAT_10 = 3;
            else if (v.getId() == R.id.rb_BAT_10_4) BAT_10 = 4;
            else if (v.getId() == R.id.rb_BAT_10_5) BAT_10 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_10: " + BAT_10);
        };

        rb10_1.setOnClickListener(listener10);
        rb10_2.setOnClickListener(listener10);
        rb10_3.setOnClickListener(listener10);
        rb10_4.setOnClickListener(listener10);
        rb10_5.setOnClickListener(listener10);

        // ===== ITEM 11 =====
        RadioButton rb11_1 = findViewById(R.id.rb_BAT_11_1);
        RadioButton rb11_2 = findViewById(R.id.rb_BAT_11_2);
        RadioButton rb11_3 = findViewById(R.id.rb_BAT_11_3);
        RadioButton rb11_4 = findViewById(R.id.rb_BAT_11_4);
        RadioButton rb11_5 = findViewById(R.id.rb_BAT_11_5);

        // For item 11, clicking rb_BAT_11_5 stores 5 in BAT_11 and leaves rb11_5 as the only
        // checked button of this item.
        View.OnClickListener listener11 = v -> {
            rb11_1.setChecked(false);
            rb11_2.setChecked(false);
            rb11_3.setChecked(false);
            rb11_4.setChecked(false);
            rb11_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_11_1) BAT_11 = 1;
            else if (v.getId() == R.id.rb_BAT_11_2) BAT_11 = 2;
            else if (v.getId() == R.id.rb_BAT_11_3) BAT_11 = 3;
            else if (v.getId() == R.id.rb_BAT_11_4) BAT_11 = 4;
            else if (v.getId() == R.id.rb_BAT_11_5) BAT_11 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_11: " + BAT_11);
        };

        rb11_1.setOnClickListener(listener11);
        rb11_2.setOnClickListener(listener11);
        rb11_3.setOnClickListener(listener11);
        rb11_4.setOnClickListener(listener11);
        rb11_5.setOnClickListener(listener11);

        // ===== ITEM 12 =====
        RadioButton rb12_1 = findViewById(R.id.rb_BAT_12_1);
        RadioButton rb12_2 = findViewById(R.id.rb_BAT_12_2);
        RadioButton rb12_3 = findViewById(R.id.rb_BAT_12_3);
        RadioButton rb12_4 = findViewById(R.id.rb_BAT_12_4);
        RadioButton rb12_5 = findViewById(R.id.rb_BAT_12_5);

        // For item 12, the mapping runs after the check-state change, so the stored value always
        // matches the button that ends up checked, e.g. rb_BAT_12_2 gives 2.
        View.OnClickListener listener12 = v -> {
            rb12_1.setChecked(false);
            rb12_2.setChecked(false);
            rb12_3.setChecked(false);
            rb12_4.setChecked(false);
            rb12_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_12_1) BAT_12 = 1;
            else if (v.getId() == R.id.rb_BAT_12_2) BAT_12 = 2;
            else if (v.getId() == R.id.rb_BAT_12_3) BAT_12 = 3;
            else if (v.getId() == R.id.rb_BAT_12_4) BAT_12 = 4;
            else if (v.getId() == R.id.rb_BAT_12_5) BAT_12 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_12: " + BAT_12);
        };

        rb12_1.setOnClickListener(listener12);
        rb12_2.setOnClickListener(listener12);
        rb12_3.setOnClickListener(listener12);
        rb12_4.setOnClickListener(listener12);
        rb12_5.setOnClickListener(listener12);

        // ===== ITEM 13 =====
        RadioButton rb13_1 = findViewById(R.id.rb_BAT_13_1);
        RadioButton rb13_2 = findViewById(R.id.rb_BAT_13_2);
        RadioButton rb13_3 = findViewById(R.id.rb_BAT_13_3);
        RadioButton rb13_4 = findViewById(R.id.rb_BAT_13_4);
        RadioButton rb13_5 = findViewById(R.id.rb_BAT_13_5);

        // For item 13, clicking rb_BAT_13_1 gives 1. An item never clicked keeps BAT_13 null and
        // is saved as unanswered.
        View.OnClickListener listener13 = v -> {
            rb13_1.setChecked(false);
            rb13_2.setChecked(false);
            rb13_3.setChecked(false);
            rb13_4.setChecked(false);
            rb13_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_13_1) BAT_13 = 1;
            else if (v.getId() == R.id.rb_BAT_13_2) BAT_13 = 2;
            else if (v.getId() == R.id.rb_BAT_13_3) BAT_13 = 3;
            else if (v.getId() == R.id.rb_BAT_13_4) BAT_13 = 4;
            else if (v.getId() == R.id.rb_BAT_13_5) BAT_13 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_13: " + BAT_13);
        };

        rb13_1.setOnClickListener(listener13);
        rb13_2.setOnClickListener(listener13);
        rb13_3.setOnClickListener(listener13);
        rb13_4.setOnClickListener(listener13);
        rb13_5.setOnClickListener(listener13);

        // ===== ITEM 14 =====
        RadioButton rb14_1 = findViewById(R.id.rb_BAT_14_1);
        RadioButton rb14_2 = findViewById(R.id.rb_BAT_14_2);
        RadioButton rb14_3 = findViewById(R.id.rb_BAT_14_3);
        RadioButton rb14_4 = findViewById(R.id.rb_BAT_14_4);
        RadioButton rb14_5 = findViewById(R.id.rb_BAT_14_5);

        // For item 14, rb_BAT_14_3 stores 3 in BAT_14. The value is read later by the save button,
        // not sent on each click.
        View.OnClickListener listener14 = v -> {
            rb14_1.setChecked(false);
            rb14_2.setChecked(false);
            rb14_3.setChecked(false);
            rb14_4.setChecked(false);
            rb14_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_14_1) BAT_14 = 1;
            else if (v.getId() == R.id.rb_BAT_14_2) BAT_14 = 2;
            else if (v.getId() == R.id.rb_BAT_14_3) BAT_14 = 3;
            else if (v.getId() == R.id.rb_BAT_14_4) BAT_14 = 4;
            else if (v.getId() == R.id.rb_BAT_14_5) BAT_14 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_14: " + BAT_14);
        };

        rb14_1.setOnClickListener(listener14);
        rb14_2.setOnClickListener(listener14);
        rb14_3.setOnClickListener(listener14);
        rb14_4.setOnClickListener(listener14);
        rb14_5.setOnClickListener(listener14);

        // ===== ITEM 15 =====
        RadioButton rb15_1 = findViewById(R.id.rb_BAT_15_1);
        RadioButton rb15_2 = findViewById(R.id.rb_BAT_15_2);
        RadioButton rb15_3 = findViewById(R.id.rb_BAT_15_3);
        RadioButton rb15_4 = findViewById(R.id.rb_BAT_15_4);
        RadioButton rb15_5 = findViewById(R.id.rb_BAT_15_5);

        // For item 15, a click on rb_BAT_15_4 stores 4 in BAT_15 and logs "BAT_15: 4".
        View.OnClickListener listener15 = v -> {
            rb15_1.setChecked(false);
            rb15_2.setChecked(false);
            rb15_3.setChecked(false);
            rb15_4.setChecked(false);
            rb15_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_15_1) BAT_15 = 1;
            else if (v.getId() == R.id.rb_BAT_15_2) BAT_15 = 2;
            else if (v.getId() == R.id.rb_BAT_15_3) BAT_15 = 3;
            else if (v.getId() == R.id.rb_BAT_15_4) BAT_15 = 4;
            else if (v.getId() == R.id.rb_BAT_15_5) BAT_15 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_15: " + BAT_15);
        };

        rb15_1.setOnClickListener(listener15);
        rb15_2.setOnClickListener(listener15);
        rb15_3.setOnClickListener(listener15);
        rb15_4.setOnClickListener(listener15);
        rb15_5.setOnClickListener(listener15);

        // ===== ITEM 16 =====
        RadioButton rb16_1 = findViewById(R.id.rb_BAT_16_1);
        RadioButton rb16_2 = findViewById(R.id.rb_BAT_16_2);
        RadioButton rb16_3 = findViewById(R.id.rb_BAT_16_3);
        RadioButton rb16_4 = findViewById(R.id.rb_BAT_16_4);
        RadioButton rb16_5 = findViewById(R.id.rb_BAT_16_5);

        // For item 16, rb_BAT_16_5 gives 5 and rb_BAT_16_1 gives 1. The field changes only through
        // these five buttons.
        View.OnClickListener listener16 = v -> {
            rb16_1.setChecked(false);
            rb16_2.setChecked(false);
            rb16_3.setChecked(false);
            rb16_4.setChecked(false);
            rb16_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_16_1) BAT_16 = 1;
            else if (v.getId() == R.id.rb_BAT_16_2) BAT_16 = 2;
            else if (v.getId() == R.id.rb_BAT_16_3) BAT_16 = 3;
            else if (v.getId() == R.id.rb_BAT_16_4) BAT_16 = 4;
            else if (v.getId() == R.id.rb_BAT_16_5) BAT_16 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_16: " + BAT_16);
        };

        rb16_1.setOnClickListener(listener16);
        rb16_2.setOnClickListener(listener16);
        rb16_3.setOnClickListener(listener16);
        rb16_4.setOnClickListener(listener16);
        rb16_5.setOnClickListener(listener16);

        // ===== ITEM 17 =====
        RadioButton rb17_1 = findViewById(R.id.rb_BAT_17_1);
        RadioButton rb17_2 = findViewById(R.id.rb_BAT_17_2);
        RadioButton rb17_3 = findViewById(R.id.rb_BAT_17_3);
        RadioButton rb17_4 = findViewById(R.id.rb_BAT_17_4);
        RadioButton rb17_5 = findViewById(R.id.rb_BAT_17_5);

        // For item 17, clicking rb_BAT_17_2 clears the group and stores 2 in BAT_17.
        View.OnClickListener listener17 = v -> {
            rb17_1.setChecked(false);
            rb17_2.setChecked(false);
            rb17_3.setChecked(false);
            rb17_4.setChecked(false);
            rb17_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_17_1) BAT_17 = 1;
            else if (v.getId() == R.id.rb_BAT_17_2) BAT_17 = 2;
            else if (v.getId() == R.id.rb_BAT_17_3) BAT_17 = 3;
            else if (v.getId() == R.id.rb_BAT_17_4) BAT_17 = 4;
            else if (v.getId() == R.id.rb_BAT_17_5) BAT_17 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_17: " + BAT_17);
        };

        rb17_1.setOnClickListener(listener17);
        rb17_2.setOnClickListener(listener17);
        rb17_3.setOnClickListener(listener17);
        rb17_4.setOnClickListener(listener17);
        rb17_5.setOnClickListener(listener17);

        // ===== ITEM 18 =====
        RadioButton rb18_1 = findViewById(R.id.rb_BAT_18_1);
        RadioButton rb18_2 = findViewById(R.id.rb_BAT_18_2);
        RadioButton rb18_3 = findViewById(R.id.rb_BAT_18_3);
        RadioButton rb18_4 = findViewById(R.id.rb_BAT_18_4);
        RadioButton rb18_5 = findViewById(R.id.rb_BAT_18_5);

        // For item 18, rb_BAT_18_4 stores 4 in BAT_18. A repeat click on the same button leaves
        // the value unchanged.
        View.OnClickListener listener18 = v -> {
            rb18_1.setChecked(false);
            rb18_2.setChecked(false);
            rb18_3.setChecked(false);
            rb18_4.setChecked(false);
            rb18_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_18_1) BAT_18 = 1;
            else if (v.getId() == R.id.rb_BAT_18_2) BAT_18 = 2;
            else if (v.getId() == R.id.rb_BAT_18_3) BAT_18 = 3;
            else if (v.getId() == R.id.rb_BAT_18_4) BAT_18 = 4;
            else if (v.getId() == R.id.rb_BAT_18_5) BAT_18 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_18: " + BAT_18);
        };

        rb18_1.setOnClickListener(listener18);
        rb18_2.setOnClickListener(listener18);
        rb18_3.setOnClickListener(listener18);
        rb18_4.setOnClickListener(listener18);
        rb18_5.setOnClickListener(listener18);

        // ===== ITEM 19 =====
        RadioButton rb19_1 = findViewById(R.id.rb_BAT_19_1);
        RadioButton rb19_2 = findViewById(R.id.rb_BAT_19_2);
        RadioButton rb19_3 = findViewById(R.id.rb_BAT_19_3);
        RadioButton rb19_4 = findViewById(R.id.rb_BAT_19_4);
        RadioButton rb19_5 = findViewById(R.id.rb_BAT_19_5);

        // For item 19, clicking rb_BAT_19_3 stores 3. The five setChecked(false) calls must name
        // this item's buttons only, or another item's selection would be cleared.
        View.OnClickListener listener19 = v -> {
            rb19_1.setChecked(false);
            rb19_2.setChecked(false);
            rb19_3.setChecked(false);
            rb19_4.setChecked(false);
            rb19_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_19_1) BAT_19 = 1;
            else if (v.getId() == R.id.rb_BAT_19_2) BAT_19 = 2;
            else if (v.getId() == R.id.rb_BAT_19_3) BAT_19 = 3;
            else if (v.getId() == R.id.rb_BAT_19_4) BAT_19 = 4;
            else if (v.getId() == R.id.rb_BAT_19_5) BAT_19 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_19: " + BAT_19);
        };

        rb19_1.setOnClickListener(listener19);
        rb19_2.setOnClickListener(listener19);
        rb19_3.setOnClickListener(listener19);
        rb19_4.setOnClickListener(listener19);
        rb19_5.setOnClickListener(listener19);

        // ===== ITEM 20 =====
        RadioButton rb20_1 = findViewById(R.id.rb_BAT_20_1);
        RadioButton rb20_2 = findViewById(R.id.rb_BAT_20_2);
        RadioButton rb20_3 = findViewById(R.id.rb_BAT_20_3);
        RadioButton rb20_4 = findViewById(R.id.rb_BAT_20_4);
        RadioButton rb20_5 = findViewById(R.id.rb_BAT_20_5);

        // For item 20, rb_BAT_20_1 stores 1 in BAT_20 and rb_BAT_20_5 stores 5.
        View.OnClickListener listener20 = v -> {
            rb20_1.setChecked(false);
            rb20_2.setChecked(false);
            rb20_3.setChecked(false);
            rb20_4.setChecked(false);
            rb20_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_20_1) BAT_20 = 1;
            else if (v.getId() == R.id.rb_BAT_20_2) BAT_20 = 2;
            else if (v.getId() == R.id.rb_BAT_20_3) BAT_20 = 3;
            else if (v.getId() == R.id.rb_BAT_20_4) BAT_20 = 4;
            else if (v.getId() == R.id.rb_BAT_20_5) BAT_20 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_20: " + BAT_20);
        };

        rb20_1.setOnClickListener(listener20);
        rb20_2.setOnClickListener(listener20);
        rb20_3.setOnClickListener(listener20);
        rb20_4.setOnClickListener(listener20);
        rb20_5.setOnClickListener(listener20);

        // ===== ITEM 21 =====
        RadioButton rb21_1 = findViewById(R.id.rb_BAT_21_1);
        RadioButton rb21_2 = findViewById(R.id.rb_BAT_21_2);
        RadioButton rb21_3 = findViewById(R.id.rb_BAT_21_3);
        RadioButton rb21_4 = findViewById(R.id.rb_BAT_21_4);
        RadioButton rb21_5 = findViewById(R.id.rb_BAT_21_5);

        // For item 21, a click on rb_BAT_21_2 stores 2 in BAT_21.
        View.OnClickListener listener21 = v -> {
            rb21_1.setChecked(false);
            rb21_2.setChecked(false);
            rb21_3.setChecked(false);
            rb21_4.setChecked(false);
            rb21_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_21_1) BAT_21 = 1;
            else if (v.getId() == R.id.rb_BAT_21_2) BAT_21 = 2;
            else if (v.getId() == R.id.rb_BAT_21_3) BAT_21 = 3;
            else if (v.getId() == R.id.rb_BAT_21_4) BAT_21 = 4;
            else if (v.getId() == R.id.rb_BAT_21_5) BAT_21 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_21: " + BAT_21);
        };

        rb21_1.setOnClickListener(listener21);
        rb21_2.setOnClickListener(listener21);
        rb21_3.setOnClickListener(listener21);
        rb21_4.setOnClickListener(listener21);
        rb21_5.setOnClickListener(listener21);

        // ===== ITEM 22 =====
        RadioButton rb22_1 = findViewById(R.id.rb_BAT_22_1);
        RadioButton rb22_2 = findViewById(R.id.rb_BAT_22_2);
        RadioButton rb22_3 = findViewById(R.id.rb_BAT_22_3);
        RadioButton rb22_4 = findViewById(R.id.rb_BAT_22_4);
        RadioButton rb22_5 = findViewById(R.id.rb_BAT_22_5);

        // For item 22, clicking rb_BAT_22_5 stores 5 in BAT_22 and leaves rb22_5 checked.
        View.OnClickListener listener22 = v -> {
            rb22_1.setChecked(false);
            rb22_2.setChecked(false);
            rb22_3.setChecked(false);
            rb22_4.setChecked(false);
            rb22_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_22_1) BAT_22 = 1;
            else if (v.getId() == R.id.rb_BAT_22_2) BAT_22 = 2;
            else if (v.getId() == R.id.rb_BAT_22_3) BAT_22 = 3;
            else if (v.getId() == R.id.rb_BAT_22_4) BAT_22 = 4;
            else if (v.getId() == R.id.rb_BAT_22_5) BAT_22 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_22: " + BAT_22);
        };

        rb22_1.setOnClickListener(listener22);
        rb22_2.setOnClickListener(listener22);
        rb22_3.setOnClickListener(listener22);
        rb22_4.setOnClickListener(listener22);
        rb22_5.setOnClickListener(listener22);

        // ===== ITEM 23 =====
        RadioButton rb23_1 = findViewById(R.id.rb_BAT_23_1);
        RadioButton rb23_2 = findViewById(R.id.rb_BAT_23_2);
        RadioButton rb23_3 = findViewById(R.id.rb_BAT_23_3);
        RadioButton rb23_4 = findViewById(R.id.rb_BAT_23_4);
        RadioButton rb23_5 = findViewById(R.id.rb_BAT_23_5);

        // Item 23 is the last numbered item. Clicking rb_BAT_23_3 stores 3 in BAT_23, which is the
        // last numbered value passed to the save methods.
        View.OnClickListener listener23 = v -> {
            rb23_1.setChecked(false);
            rb23_2.setChecked(false);
            rb23_3.setChecked(false);
            rb23_4.setChecked(false);
            rb23_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_23_1) BAT_23 = 1;
            else if (v.getId() == R.id.rb_BAT_23_2) BAT_23 = 2;
            else if (v.getId() == R.id.rb_BAT_23_3) BAT_23 = 3;
            else if (v.getId() == R.id.rb_BAT_23_4) BAT_23 = 4;
            else if (v.getId() == R.id.rb_BAT_23_5) BAT_23 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_23: " + BAT_23);
        };

        rb23_1.setOnClickListener(listener23);
        rb23_2.setOnClickListener(listener23);
        rb23_3.setOnClickListener(listener23);
        rb23_4.setOnClickListener(listener23);
        rb23_5.setOnClickListener(listener23);

        // ===== ITEM S1 =====
        RadioButton rbS1_1 = findViewById(R.id.rb_BAT_S1_1);
        RadioButton rbS1_2 = findViewById(R.id.rb_BAT_S1_2);
        RadioButton rbS1_3 = findViewById(R.id.rb_BAT_S1_3);
        RadioButton rbS1_4 = findViewById(R.id.rb_BAT_S1_4);
        RadioButton rbS1_5 = findViewById(R.id.rb_BAT_S1_5);

        // The S items reuse the same pattern. The S1 ids are mapped to BAT_S01, so clicking
        // rb_BAT_S1_4 stores 4 in BAT_S01.
        View.OnClickListener listenerS1 = v -> {
            rbS1_1.setChecked(false);
            rbS1_2.setChecked(false);
            rbS1_3.setChecked(false);
            rbS1_4.setChecked(false);
            rbS1_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S1_1) BAT_S01 = 1;
            else if (v.getId() == R.id.rb_BAT_S1_2) BAT_S01 = 2;
            else if (v.getId() == R.id.rb_BAT_S1_3) BAT_S01 = 3;
            else if (v.getId() == R.id.rb_BAT_S1_4) BAT_S01 = 4;
            else if (v.getId() == R.id.rb_BAT_S1_5) BAT_S01 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S01: " + BAT_S01);
        };

        rbS1_1.setOnClickListener(listenerS1);
        rbS1_2.setOnClickListener(listenerS1);
        rbS1_3.setOnClickListener(listenerS1);
        rbS1_4.setOnClickListener(listenerS1);
        rbS1_5.setOnClickListener(listenerS1);

        // ===== ITEM S2 =====
        RadioButton rbS2_1 = findViewById(R.id.rb_BAT_S2_1);
        RadioButton rbS2_2 = findViewById(R.id.rb_BAT_S2_2);
        RadioButton rbS2_3 = findViewById(R.id.rb_BAT_S2_3);
        RadioButton rbS2_4 = findViewById(R.id.rb_BAT_S2_4);
        RadioButton rbS2_5 = findViewById(R.id.rb_BAT_S2_5);

        // For S2, rb_BAT_S2_2 stores 2 in BAT_S02. The one-digit id number and the two-digit field
        // suffix must be kept paired when editing.
        View.OnClickListener listenerS2 = v -> {
            rbS2_1.setChecked(false);
            rbS2_2.setChecked(false);
            rbS2_3.setChecked(false);
            rbS2_4.setChecked(false);
            rbS2_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S2_1) BAT_S02 = 1;
            else if (v.getId() == R.id.rb_BAT_S2_2) BAT_S02 = 2;
            else if (v.getId() == R.id.rb_BAT_S2_3) BAT_S02 = 3;
            else if (v.getId() == R.id.rb_BAT_S2_4) BAT_S02 = 4;
            else if (v.getId() == R.id.rb_BAT_S2_5) BAT_S02 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S02: " + BAT_S02);
        };

        rbS2_1.setOnClickListener(listenerS2);
        rbS2_2.setOnClickListener(listenerS2);
        rbS2_3.setOnClickListener(listenerS2);
        rbS2_4.setOnClickListener(listenerS2);
        rbS2_5.setOnClickListener(listenerS2);

        // ===== ITEM S3 =====
        RadioButton rbS3_1 = findViewById(R.id.rb_BAT_S3_1);
        RadioButton rbS3_2 = findViewById(R.id.rb_BAT_S3_2);
        RadioButton rbS3_3 = findViewById(R.id.rb_BAT_S3_3);
        RadioButton rbS3_4 = findViewById(R.id.rb_BAT_S3_4);
        RadioButton rbS3_5 = findViewById(R.id.rb_BAT_S3_5);

        // For S3, clicking rb_BAT_S3_5 stores 5 in BAT_S03.
        View.OnClickListener listenerS3 = v -> {
            rbS3_1.setChecked(false);
            rbS3_2.setChecked(false);
            rbS3_3.setChecked(false);
            rbS3_4.setChecked(false);
            rbS3_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S3_1) BAT_S03 = 1;
            else if (v.getId() == R.id.rb_BAT_S3_2) BAT_S03 = 2;
            else if (v.getId() == R.id.rb_BAT_S3_3) BAT_S03 = 3;
            else if (v.getId() == R.id.rb_BAT_S3_4) BAT_S03 = 4;
            else if (v.getId() == R.id.rb_BAT_S3_5) BAT_S03 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S03: " + BAT_S03);
        };

        rbS3_1.setOnClickListener(listenerS3);
        rbS3_2.setOnClickListener(listenerS3);
        rbS3_3.setOnClickListener(listenerS3);
        rbS3_4.setOnClickListener(listenerS3);
        rbS3_5.setOnClickListener(listenerS3);

        // ===== ITEM S4 =====
        RadioButton rbS4_1 = findViewById(R.id.rb_BAT_S4_1);
        RadioButton rbS4_2 = findViewById(R.id.rb_BAT_S4_2);
        RadioButton rbS4_3 = findViewById(R.id.rb_BAT_S4_3);
        RadioButton rbS4_4 = findViewById(R.id.rb_BAT_S4_4);
        RadioButton rbS4_5 = findViewById(R.id.rb_BAT_S4_5);

        // For S4, rb_BAT_S4_1 stores 1 in BAT_S04. Until one of these buttons is clicked, the
        // field stays null.
        View.OnClickListener listenerS4 = v -> {
            rbS4_1.setChecked(false);
            rbS4_2.setChecked(false);
            rbS4_3.setChecked(false);
            rbS4_4.setChecked(false);
            rbS4_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S4_1) BAT_S04 = 1;
            else if (v.getId() == R.id.rb_BAT_S4_2) BAT_S04 = 2;
            else if (v.getId() == R.id.rb_BAT_S4_3) BAT_S04 = 3;
            else if (v.getId() == R.id.rb_BAT_S4_4) BAT_S04 = 4;
            else if (v.getId() == R.id.rb_BAT_S4_5) BAT_S04 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S04: " + BAT_S04);
        };

        rbS4_1.setOnClickListener(listenerS4);
        rbS4_2.setOnClickListener(listenerS4);
        rbS4_3.setOnClickListener(listenerS4);
        rbS4_4.setOnClickListener(listenerS4);
        rbS4_5.setOnClickListener(listenerS4);

        // ===== ITEM S5 =====
        RadioButton rbS5_1 = findViewById(R.id.rb_BAT_S5_1);
        RadioButton rbS5_2 = findViewById(R.id.rb_BAT_S5_2);
        RadioButton rbS5_3 = findViewById(R.id.rb_BAT_S5_3);
        RadioButton rbS5_4 = findViewById(R.id.rb_BAT_S5_4);
        RadioButton rbS5_5 = findViewById(R.id.rb_BAT_S5_5);

        // For S5, clicking rb_BAT_S5_3 stores 3 in BAT_S05 and logs "BAT_S05: 3".
        View.OnClickListener listenerS5 = v -> {
            rbS5_1.setChecked(false);
            rbS5_2.setChecked(false);
            rbS5_3.setChecked(false);
            rbS5_4.setChecked(false);
            rbS5_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S5_1) BAT_S05 = 1;
            else if (v.getId() == R.id.rb_BAT_S5_2) BAT_S05 = 2;
            else if (v.getId() == R.id.rb_BAT_S5_3) BAT_S05 = 3;
            else if (v.getId() == R.id.rb_BAT_S5_4) BAT_S05 = 4;
            else if (v.getId() == R.id.rb_BAT_S5_5) BAT_S05 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S05: " + BAT_S05);
        };

        rbS5_1.setOnClickListener(listenerS5);
        rbS5_2.setOnClickListener(listenerS5);
        rbS5_3.setOnClickListener(listenerS5);
        rbS5_4.setOnClickListener(listenerS5);
        rbS5_5.setOnClickListener(listenerS5);

        // ===== ITEM S6 =====
        RadioButton rbS6_1 = findViewById(R.id.rb_BAT_S6_1);
        RadioButton rbS6_2 = findViewById(R.id.rb_BAT_S6_2);
        RadioButton rbS6_3 = findViewById(R.id.rb_BAT_S6_3);
        RadioButton rbS6_4 = findViewById(R.id.rb_BAT_S6_4);
        RadioButton rbS6_5 = findViewById(R.id.rb_BAT_S6_5);

        // For S6, rb_BAT_S6_4 stores 4 in BAT_S06.
        View.OnClickListener listenerS6 = v -> {
            rbS6_1.setChecked(false);
            rbS6_2.setChecked(false);
            rbS6_3.setChecked(false);
            rbS6_4.setChecked(false);
            rbS6_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S6_1) BAT_S06 = 1;
            else if (v.getId() == R.id.rb_BAT_S6_2) BAT_S06 = 2;
            else if (v.getId() == R.id.rb_BAT_S6_3) BAT_S06 = 3;
            else if (v.getId() == R.id.rb_BAT_S6_4) BAT_S06 = 4;
            else if (v.getId() == R.id.rb_BAT_S6_5) BAT_S06 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S06: " + BAT_S06);
        };

        rbS6_1.setOnClickListener(listenerS6);
        rbS6_2.setOnClickListener(listenerS6);
        rbS6_3.setOnClickListener(listenerS6);
        rbS6_4.setOnClickListener(listenerS6);
        rbS6_5.setOnClickListener(listenerS6);

        // ===== ITEM S7 =====
        RadioButton rbS7_1 = findViewById(R.id.rb_BAT_S7_1);
        RadioButton rbS7_2 = findViewById(R.id.rb_BAT_S7_2);
        RadioButton rbS7_3 = findViewById(R.id.rb_BAT_S7_3);
        RadioButton rbS7_4 = findViewById(R.id.rb_BAT_S7_4);
        RadioButton rbS7_5 = findViewById(R.id.rb_BAT_S7_5);

        // For S7, clicking rb_BAT_S7_2 clears the other four S7 buttons and stores 2 in BAT_S07.
        View.OnClickListener listenerS7 = v -> {
            rbS7_1.setChecked(false);
            rbS7_2.setChecked(false);
            rbS7_3.setChecked(false);
            rbS7_4.setChecked(false);
            rbS7_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S7_1) BAT_S07 = 1;
            else if (v.getId() == R.id.rb_BAT_S7_2) BAT_S07 = 2;
            else if (v.getId() == R.id.rb_BAT_S7_3) BAT_S07 = 3;
            else if (v.getId() == R.id.rb_BAT_S7_4) BAT_S07 = 4;
            else if (v.getId() == R.id.rb_BAT_S7_5) BAT_S07 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S07: " + BAT_S07);
        };

        rbS7_1.setOnClickListener(listenerS7);
        rbS7_2.setOnClickListener(listenerS7);
        rbS7_3.setOnClickListener(listenerS7);
        rbS7_4.setOnClickListener(listenerS7);
        rbS7_5.setOnClickListener(listenerS7);

        // ===== ITEM S8 =====
        RadioButton rbS8_1 = findViewById(R.id.rb_BAT_S8_1);
        RadioButton rbS8_2 = findViewById(R.id.rb_BAT_S8_2);
        RadioButton rbS8_3 = findViewById(R.id.rb_BAT_S8_3);
        RadioButton rbS8_4 = findViewById(R.id.rb_BAT_S8_4);
        RadioButton rbS8_5 = findViewById(R.id.rb_BAT_S8_5);

        // For S8, rb_BAT_S8_5 stores 5 in BAT_S08.
        View.OnClickListener listenerS8 = v -> {
            rbS8_1.setChecked(false);
            rbS8_2.setChecked(false);
            rbS8_3.setChecked(false);
            rbS8_4.setChecked(false);
            rbS8_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S8_1) BAT_S08 = 1;
            else if (v.getId() == R.id.rb_BAT_S8_2) BAT_S08 = 2;
            else if (v.getId() == R.id.rb_BAT_S8_3) BAT_S08 = 3;
            else if (v.getId() == R.id.rb_BAT_S8_4) BAT_S08 = 4;
            else if (v.getId() == R.id.rb_BAT_S8_5) BAT_S08 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S08: " + BAT_S08);
        };

        rbS8_1.setOnClickListener(listenerS8);
        rbS8_2.setOnClickListener(listenerS8);
        rbS8_3.setOnClickListener(listenerS8);
        rbS8_4.setOnClickListener(listenerS8);
        rbS8_5.setOnClickListener(listenerS8);

        // ===== ITEM S9 =====
        RadioButton rbS9_1 = findViewById(R.id.rb_BAT_S9_1);
        RadioButton rbS9_2 = findViewById(R.id.rb_BAT_S9_2);
        RadioButton rbS9_3 = findViewById(R.id.rb_BAT_S9_3);
        RadioButton rbS9_4 = findViewById(R.id.rb_BAT_S9_4);
        RadioButton rbS9_5 = findViewById(R.id.rb_BAT_S9_5);

        // For S9, clicking rb_BAT_S9_1 stores 1 in BAT_S09.
        View.OnClickListener listenerS9 = v -> {
            rbS9_1.setChecked(false);
            rbS9_2.setChecked(false);
            rbS9_3.setChecked(false);
            rbS9_4.setChecked(false);
            rbS9_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S9_1) BAT_S09 = 1;
            else if (v.getId() == R.id.rb_BAT_S9_2) BAT_S09 = 2;
            else if (v.getId() == R.id.rb_BAT_S9_3) BAT_S09 = 3;
            else if (v.getId() == R.id.rb_BAT_S9_4) BAT_S09 = 4;
            else if (v.getId() == R.id.rb_BAT_S9_5) BAT_S09 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S09: " + BAT_S09);
        };

        rbS9_1.setOnClickListener(listenerS9);
        rbS9_2.setOnClickListener(listenerS9);
        rbS9_3.setOnClickListener(listenerS9);
        rbS9_4.setOnClickListener(listenerS9);
        rbS9_5.setOnClickListener(listenerS9);

        // ===== ITEM S10 =====
        RadioButton rbS10_1 = findViewById(R.id.rb_BAT_S10_1);
        RadioButton rbS10_2 = findViewById(R.id.rb_BAT_S10_2);
        RadioButton rbS10_3 = findViewById(R.id.rb_BAT_S10_3);
        RadioButton rbS10_4 = findViewById(R.id.rb_BAT_S10_4);
        RadioButton rbS10_5 = findViewById(R.id.rb_BAT_S10_5);

        // S10 is the only S item with a two-digit id number (rb_BAT_S10_N). Clicking rb_BAT_S10_3
        // stores 3 in BAT_S10.
        View.OnClickListener listenerS10 = v -> {
            rbS10_1.setChecked(false);
            rbS10_2.setChecked(false);
            rbS10_3.setChecked(false);
            rbS10_4.setChecked(false);
            rbS10_5.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_BAT_S10_1) BAT_S10 = 1;
            else if (v.getId() == R.id.rb_BAT_S10_2) BAT_S10 = 2;
            else if (v.getId() == R.id.rb_BAT_S10_3) BAT_S10 = 3;
            else if (v.getId() == R.id.rb_BAT_S10_4) BAT_S10 = 4;
            else if (v.getId() == R.id.rb_BAT_S10_5) BAT_S10 = 5;
            // LOG prova ricezione var
            Log.d("Tabella", "BAT_S10: " + BAT_S10);
        };

        rbS10_1.setOnClickListener(listenerS10);
        rbS10_2.setOnClickListener(listenerS10);
        rbS10_3.setOnClickListener(listenerS10);
        rbS10_4.setOnClickListener(listenerS10);
        rbS10_5.setOnClickListener(listenerS10);

        // Recupera il tipo di Time point
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // The time point is read once when the screen is created and is used for the local row. It
        // is null if the key was never written. The server form re-reads the same preference when
        // it sends.
        String tipoTP = prefs.getString("Time_point", null);
        Button btnSalva = findViewById(R.id.btnSalva);
        // The save path runs in this order: connectivity check, then (for non-demo PINs) the local
        // insert, the background upload and the log dump, then the return to SCALE. The return
        // does not wait for the upload to finish.
        btnSalva.setOnClickListener(v -> {

            // Controlla connessione Internet
            if (!isInternetAvailable()) {
                // Without a connection the dialog is shown and the return below ends the click.
                // Nothing is saved, and the screen stays open with the current answers.
                new AlertDialog.Builder(this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                // Returning here skips both the save and the navigation, so the user can retry the
                // same answers.
                return;
            }
            // Il paziente DEMO non salva i dati
            if (!"demo".equals(PIN)) {
                // Each save builds a new DAO, and each DAO method opens and closes its own
                // database handle.
                BATDao dao = new BATDao(this);
                // The local row is written first, then the same values are handed to the upload.
                // With CONFLICT_REPLACE, saving twice for the same PIN and time point leaves only
                // the second set of answers, including nulls for items left blank the second time.
                dao.insertRisposte(
                        PIN, tipoTP,
                        BAT_01, BAT_02, BAT_03, BAT_04, BAT_05,
                        BAT_06, BAT_07, BAT_08, BAT_09, BAT_10,
                        BAT_11, BAT_12, BAT_13, BAT_14, BAT_15,
                        BAT_16, BAT_17, BAT_18, BAT_19, BAT_20,
                        BAT_21, BAT_22, BAT_23,
                        BAT_S01, BAT_S02, BAT_S03, BAT_S04, BAT_S05,
                        BAT_S06, BAT_S07, BAT_S08, BAT_S09, BAT_S10
                );

                // Invia le risposte al server
                inviaAlServer(
                        PIN,
                        BAT_01, BAT_02, BAT_03, BAT_04, BAT_05,
                        BAT_06, BAT_07, BAT_08, BAT_09, BAT_10,
                        BAT_11, BAT_12, BAT_13, BAT_14, BAT_15,
                        BAT_16, BAT_17, BAT_18, BAT_19, BAT_20,
                        BAT_21, BAT_22, BAT_23,
                        BAT_S01, BAT_S02, BAT_S03, BAT_S04, BAT_S05,
                        BAT_S06, BAT_S07, BAT_S08, BAT_S09, BAT_S10
                );

                // LOG stampa dati
                dao.stampaTutti();
            }

            // torna a SCALE
            Intent intent = new Intent(this, SCALE.class);
            // The extras use the same keys this screen reads in onCreate, so SCALE gets the PIN
            // and patient back the way it sent them.
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent);
            // finish() removes this screen, so pressing back from SCALE does not return to a
            // filled-in form.
            finish();
        });
        // The back button leaves without saving, and every answer given on this screen is dropped.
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

    // Metodo helper per convertire EditText in Integer
    private Integer getIntFromEditText(EditText editText) {
        // Leading and trailing spaces are trimmed first, so " 4 " parses to 4.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            // Empty text means no answer and maps to null, which matches the null used for
            // unclicked items.
            return null; // campo vuoto -> NULL
        } else {
            try {
                // parseInt accepts an optional sign and decimal digits only. "4.5", "abc" or
                // "3000000000" (beyond int range) throw and take the catch branch.
                return Integer.parseInt(text); // numero intero automatico
            } catch (NumberFormatException e) {
                // A value that cannot be parsed is treated like an empty field and returns null.
                return null;
            }
        }
    }
    // metodo che converte il valore in stringa, "null" se assente
    String safeValue(Integer value) {
        // A null becomes the four-letter text "null", which is what the server receives for an
        // unanswered item, e.g. "BAT_04=null".
        return (value != null) ? value.toString() : "null";
    }

    /**
     * The values arrive as parameters, and the background thread uses these, not the fields.
     * Because Integer values are immutable, the form reflects the answers at the moment save was
     * clicked.
     */
    private void inviaAlServer(
            String PIN,
            Integer BAT_01, Integer BAT_02, Integer BAT_03, Integer BAT_04, Integer BAT_05,
            Integer BAT_06, Integer BAT_07, Integer BAT_08, Integer BAT_09, Integer BAT_10,
            Integer BAT_11, Integer BAT_12, Integer BAT_13, Integer BAT_14, Integer BAT_15,
            Integer BAT_16, Integer BAT_17, Integer BAT_18, Integer BAT_19, Integer BAT_20,
            Integer BAT_21, Integer BAT_22, Integer BAT_23,
            Integer BAT_S01, Integer BAT_S02, Integer BAT_S03, Integer BAT_S04, Integer BAT_S05,
            Integer BAT_S06, Integer BAT_S07, Integer BAT_S08, Integer BAT_S09, Integer BAT_S10
    ) {

        // The request runs on a new thread because network calls on the main thread are refused by
        // Android. The thread is not tied to the activity, so it keeps running after finish(). Its
        // outcome only reaches the log.
        new Thread(() -> {
            try {
                // Genera la data attuale (yyyy-MM-dd)
                String DATA_BAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                // The endpoint is fixed in code. Each field name in the form below must match what
                // that script reads.
                URL url = new URL("https://www.survey-server.example/scripts_android/EMPOWERRES/ER_BAT_professionisti.php");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // setDoOutput(true) is what allows getOutputStream() below, which carries the form
                // body of the POST.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // gestione valori numerici
                String data =
                        "codice_soggetto=" + URLEncoder.encode(String.valueOf(PIN), "UTF-8") +
                                "&Time_point=" + URLEncoder.encode(String.valueOf(getSharedPreferences("ER_PREFS", MODE_PRIVATE).getString("Time_point", null)), "UTF-8") +
                                "&BAT_01=" + URLEncoder.encode(safeValue(BAT_01), "UTF-8") +
                                "&BAT_02=" + URLEncoder.encode(safeValue(BAT_02), "UTF-8") +
                                "&BAT_03=" + URLEncoder.encode(safeValue(BAT_03), "UTF-8") +
                                "&BAT_04=" + URLEncoder.encode(safeValue(BAT_04), "UTF-8") +
                                "&BAT_05=" + URLEncoder.encode(safeValue(BAT_05), "UTF-8") +
                                "&BAT_06=" + URLEncoder.encode(safeValue(BAT_06), "UTF-8") +
                                "&BAT_07=" + URLEncoder.encode(safeValue(BAT_07), "UTF-8") +
                                "&BAT_08=" + URLEncoder.encode(safeValue(BAT_08), "UTF-8") +
                                "&BAT_09=" + URLEncoder.encode(safeValue(BAT_09), "UTF-8") +
                                "&BAT_10=" + URLEncoder.encode(safeValue(BAT_10), "UTF-8") +
                                "&BAT_11=" + URLEncoder.encode(safeValue(BAT_11), "UTF-8") +
                                "&BAT_12=" + URLEncoder.encode(safeValue(BAT_12), "UTF-8") +
                                "&BAT_13=" + URLEncoder.encode(safeValue(BAT_13), "UTF-8") +
                                "&BAT_14=" + URLEncoder.encode(safeValue(BAT_14), "UTF-8") +
                                "&BAT_15=" + URLEncoder.encode(safeValue(BAT_15), "UTF-8") +
                                "&BAT_16=" + URLEncoder.encode(safeValue(BAT_16), "UTF-8") +
                                "&BAT_17=" + URLEncoder.encode(safeValue(BAT_17), "UTF-8") +
                                "&BAT_18=" + URLEncoder.encode(safeValue(BAT_18), "UTF-8") +
                                "&BAT_19=" + URLEncoder.encode(safeValue(BAT_19), "UTF-8") +
                                "&BAT_20=" + URLEncoder.encode(safeValue(BAT_20), "UTF-8") +
                                "&BAT_21=" + URLEncoder.encode(safeValue(BAT_21), "UTF-8") +
                                "&BAT_22=" + URLEncoder.encode(safeValue(BAT_22), "UTF-8") +
                                "&BAT_23=" + URLEncoder.encode(safeValue(BAT_23), "UTF-8") +
                                "&BAT_S01=" + URLEncoder.encode(safeValue(BAT_S01), "UTF-8") +
                                "&BAT_S02=" + URLEncoder.encode(safeValue(BAT_S02), "UTF-8") +
                                "&BAT_S03=" + URLEncoder.encode(safeValue(BAT_S03), "UTF-8") +
                                "&BAT_S04=" + URLEncoder.encode(safeValue(BAT_S04), "UTF-8") +
                                "&BAT_S05=" + URLEncoder.encode(safeValue(BAT_S05), "UTF-8") +
                                "&BAT_S06=" + URLEncoder.encode(safeValue(BAT_S06), "UTF-8") +
                                "&BAT_S07=" + URLEncoder.encode(safeValue(BAT_S07), "UTF-8") +
                                "&BAT_S08=" + URLEncoder.encode(safeValue(BAT_S08), "UTF-8") +
                                "&BAT_S09=" + URLEncoder.encode(safeValue(BAT_S09), "UTF-8") +
                                "&BAT_S10=" + URLEncoder.encode(safeValue(BAT_S10), "UTF-8") +
                                "&DATA_BAT=" + DATA_BAT;


                // The body is built from URLEncoder output plus the date. Time_point is re-read
                // from preferences here, and String.valueOf turns a missing value into "null".
                // Writing it closes the request and sends it on the next response call.
                OutputStream os = conn.getOutputStream();
                os.write(data.getBytes());
                os.close();

                // Legge la risposta
                int code = conn.getResponseCode();

                // For status 400 and above, getInputStream() throws, so the error stream is read
                // instead, letting the server's error body be logged.
                InputStream is = (code >= 400) ? conn.getErrorStream() : conn.getInputStream();

                // The reader uses the platform default charset to decode the response body.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // Lines are joined without separators, so a multi-line reply shows up as one line
                // in the log.
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // Closing the reader also closes the underlying response stream.
                reader.close();

                // The code and the body are logged together under SERVER_RESPONSE before the
                // success check.
                Log.d("SERVER_RESPONSE", "Code: " + code + " Body: " + response.toString());

                // Only 200 counts as success. Any other status, including other 2xx codes, is
                // logged as an error, with no retry and no message to the user.
                if (code == HttpURLConnection.HTTP_OK) {
                    Log.d("SERVER", "Dati inviati correttamente");
                } else {
                    Log.e("SERVER", "Errore: " + code);
                }
                // The connection is released only when the code reaches this point. A thrown
                // exception jumps straight to the catch.
                conn.disconnect();

            } catch (Exception e) {
                // Any failure in building, sending or reading the request ends up here and is only
                // printed. The local row was already written before this thread started.
                e.printStackTrace();
            }
        }).start();
    }

    // ----------------------------- SQL --------------------------------
    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * The helper opens this database file. Raising DATABASE_VERSION above the version stored
         * on the device triggers onUpgrade the next time the database is opened.
         */
        private static final String DATABASE_NAME = "empower.db";
        private static final int DATABASE_VERSION = 2;

        // TABELLA BAT
        public static final String TABLE_BAT_professionisti = "TABLE_BAT_professionisti"; //TABLE BAT Professionisti
        /**
         * codice_soggetto and Time_point together form the primary key of the table.
         */
        public static final String codice_soggetto = "codice_soggetto";
        public static final String Time_point = "Time_point";
        // colonne BAT
        public static final String BAT_01 = "BAT_01";
        public static final String BAT_02 = "BAT_02";
        public static final String BAT_03 = "BAT_03";
        public static final String BAT_04 = "BAT_04";
        public static final String BAT_05 = "BAT_05";
        public static final String BAT_06 = "BAT_06";
        public static final String BAT_07 = "BAT_07";
        public static final String BAT_08 = "BAT_08";
        public static final String BAT_09 = "BAT_09";
        public static final String BAT_10 = "BAT_10";
        public static final String BAT_11 = "BAT_11";
        public static final String BAT_12 = "BAT_12";
        public static final String BAT_13 = "BAT_13";
        public static final String BAT_14 = "BAT_14";
        public static final String BAT_15 = "BAT_15";
        public static final String BAT_16 = "BAT_16";
        public static final String BAT_17 = "BAT_17";
        public static final String BAT_18 = "BAT_18";
        public static final String BAT_19 = "BAT_19";
        public static final String BAT_20 = "BAT_20";
        public static final String BAT_21 = "BAT_21";
        public static final String BAT_22 = "BAT_22";
        public static final String BAT_23 = "BAT_23";
        // colonne BAT_S
        public static final String BAT_S01 = "BAT_S01";
        public static final String BAT_S02 = "BAT_S02";
        public static final String BAT_S03 = "BAT_S03";
        public static final String BAT_S04 = "BAT_S04";
        public static final String BAT_S05 = "BAT_S05";
        public static final String BAT_S06 = "BAT_S06";
        public static final String BAT_S07 = "BAT_S07";
        public static final String BAT_S08 = "BAT_S08";
        public static final String BAT_S09 = "BAT_S09";
        public static final String BAT_S10 = "BAT_S10";


        /**
         * The constructor does not open the file. The database is created or upgraded on the first
         * getReadableDatabase or getWritableDatabase call.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL("CREATE TABLE " + TABLE_BAT_professionisti + " ("
                    + codice_soggetto + " TEXT NOT NULL, "
                    + Time_point + " TEXT NOT NULL, "
                    + BAT_01 + " INTEGER, "
                    + BAT_02 + " INTEGER, "
                    + BAT_03 + " INTEGER, "
                    + BAT_04 + " INTEGER, "
                    + BAT_05 + " INTEGER, "
                    + BAT_06 + " INTEGER, "
                    + BAT_07 + " INTEGER, "
                    + BAT_08 + " INTEGER, "
                    + BAT_09 + " INTEGER, "
                    + BAT_10 + " INTEGER, "
                    + BAT_11 + " INTEGER, "
                    + BAT_12 + " INTEGER, "
                    + BAT_13 + " INTEGER, "
                    + BAT_14 + " INTEGER, "
                    + BAT_15 + " INTEGER, "
                    + BAT_16 + " INTEGER, "
                    + BAT_17 + " INTEGER, "
                    + BAT_18 + " INTEGER, "
                    + BAT_19 + " INTEGER, "
                    + BAT_20 + " INTEGER, "
                    + BAT_21 + " INTEGER, "
                    + BAT_22 + " INTEGER, "
                    + BAT_23 + " INTEGER, "
                    + BAT_S01 + " INTEGER, "
                    + BAT_S02 + " INTEGER, "
                    + BAT_S03 + " INTEGER, "
                    + BAT_S04 + " INTEGER, "
                    + BAT_S05 + " INTEGER, "
                    + BAT_S06 + " INTEGER, "
                    + BAT_S07 + " INTEGER, "
                    + BAT_S08 + " INTEGER, "
                    + BAT_S09 + " INTEGER, "
                    + BAT_S10 + " INTEGER, "
                    + "PRIMARY KEY(" + codice_soggetto + ", " + Time_point + ")"
                    + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ricrea la tabella da zero
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BAT_professionisti);
            // The upgrade drops this table and recreates it empty, so every stored answer row is
            // lost when the version number goes up.
            onCreate(db);
        }
    }

    // DAO per gestire i dati nella tabella TABLE_BAT_professionisti del database
    public static class BATDao {

        /**
         * Each DAO owns its own helper, created from the context passed in, here the activity.
         */
        private DatabaseHelper dbHelper;

        public BATDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }
        // metodo per stampare le info nel DB
        public void stampaTutti() {
            // The dump covers every row in the table for all subjects, not only the one just
            // saved, and writes them to the log under DB_DUMP.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_BAT_professionisti, null);

            // moveToFirst() is false on an empty table, which leads to the single "no records" log
            // line instead of the loop.
            if (cursor.moveToFirst()) {
                do {
                    StringBuilder riga = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String nomeColonna = cursor.getColumnName(i);
                        String valore;

                        // NULL columns are checked first so they print as "NULL". Other values are
                        // read as text, so a stored 3 prints as "3".
                        if (cursor.isNull(i)) {
                            valore = "NULL";
                        } else {
                            valore = cursor.getString(i);
                        }
                        // Each row becomes one log line of name=value pairs, e.g.
                        // "codice_soggetto=X | Time_point=T | BAT_01=3 | BAT_02=NULL | ".
                        riga.append(nomeColonna).append("=").append(valore).append(" | ");
                    }

                    Log.d("DB_DUMP", riga.toString());

                } while (cursor.moveToNext());
            } else {
                Log.d("DB_DUMP", "⚠️ Nessun record trovato");
            }
            // The cursor is closed before the database, and both are released after each dump.
            cursor.close();
            db.close();
        }

        // Inserisci
        public void insertRisposte(
                String codice_soggetto,
                String timePoint,
                Integer BAT_01, Integer BAT_02, Integer BAT_03, Integer BAT_04, Integer BAT_05,
                Integer BAT_06, Integer BAT_07, Integer BAT_08, Integer BAT_09, Integer BAT_10,
                Integer BAT_11, Integer BAT_12, Integer BAT_13, Integer BAT_14, Integer BAT_15,
                Integer BAT_16, Integer BAT_17, Integer BAT_18, Integer BAT_19, Integer BAT_20,
                Integer BAT_21, Integer BAT_22, Integer BAT_23,
                Integer BAT_S01, Integer BAT_S02, Integer BAT_S03, Integer BAT_S04, Integer BAT_S05,
                Integer BAT_S06, Integer BAT_S07, Integer BAT_S08, Integer BAT_S09, Integer BAT_S10
        ) {
            // Opening for writing may create the file and run DatabaseHelper.onCreate on first
            // use.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Putting a null Integer into ContentValues stores SQL NULL in that column, so
            // unanswered items stay empty.
            ContentValues values = new ContentValues();

            // These two values form the row key. Saving again with the same pair targets the same
            // row.
            values.put(DatabaseHelper.codice_soggetto, codice_soggetto);
            values.put(DatabaseHelper.Time_point, timePoint);

            // Each put uses a DatabaseHelper constant as the key and the method parameter of the
            // same name as the value. Swapping two lines would store an answer in the wrong
            // column.
            values.put(DatabaseHelper.BAT_01, BAT_01);
            values.put(DatabaseHelper.BAT_02, BAT_02);
            values.put(DatabaseHelper.BAT_03, BAT_03);
            values.put(DatabaseHelper.BAT_04, BAT_04);
            values.put(DatabaseHelper.BAT_05, BAT_05);
            values.put(DatabaseHelper.BAT_06, BAT_06);
            values.put(DatabaseHelper.BAT_07, BAT_07);
            values.put(DatabaseHelper.BAT_08, BAT_08);
            values.put(DatabaseHelper.BAT_09, BAT_09);
            values.put(DatabaseHelper.BAT_10, BAT_10);
            values.put(DatabaseHelper.BAT_11, BAT_11);
            values.put(DatabaseHelper.BAT_12, BAT_12);
            values.put(DatabaseHelper.BAT_13, BAT_13);
            values.put(DatabaseHelper.BAT_14, BAT_14);
            values.put(DatabaseHelper.BAT_15, BAT_15);
            values.put(DatabaseHelper.BAT_16, BAT_16);
            values.put(DatabaseHelper.BAT_17, BAT_17);
            values.put(DatabaseHelper.BAT_18, BAT_18);
            values.put(DatabaseHelper.BAT_19, BAT_19);
            values.put(DatabaseHelper.BAT_20, BAT_20);
            values.put(DatabaseHelper.BAT_21, BAT_21);
            values.put(DatabaseHelper.BAT_22, BAT_22);
            values.put(DatabaseHelper.BAT_23, BAT_23);

            // The S answers go into their own ten columns in the same way.
            values.put(DatabaseHelper.BAT_S01, BAT_S01);
            values.put(DatabaseHelper.BAT_S02, BAT_S02);
            values.put(DatabaseHelper.BAT_S03, BAT_S03);
            values.put(DatabaseHelper.BAT_S04, BAT_S04);
            values.put(DatabaseHelper.BAT_S05, BAT_S05);
            values.put(DatabaseHelper.BAT_S06, BAT_S06);
            values.put(DatabaseHelper.BAT_S07, BAT_S07);
            values.put(DatabaseHelper.BAT_S08, BAT_S08);
            values.put(DatabaseHelper.BAT_S09, BAT_S09);
            values.put(DatabaseHelper.BAT_S10, BAT_S10);

            // CONFLICT_REPLACE deletes any existing row with the same subject and time point
            // before inserting, so the stored row always holds the latest save. The returned row
            // id, or -1 on failure, is not used.
            db.insertWithOnConflict(
                    DatabaseHelper.TABLE_BAT_professionisti,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
            );
            // The handle is closed right after the single insert, and each later call reopens it.
            db.close();
        }
    }
}
