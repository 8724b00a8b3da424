/*
 * Collects one user's ratings for twelve items, each answered by tapping one of seven radio
 * buttons worth 1 to 7, then stores and uploads them. onCreate reads the PIN and patient from the
 * starting Intent. It wires one listener per item that keeps a single button checked and records
 * its rating in a field, and reads the time point from the ER_PREFS preferences. When the device
 * is online and the PIN is not "demo", the save button writes one row through WAITDao into the
 * table DatabaseHelper defines, posts the same answers to a web endpoint on a background thread,
 * and logs the table. Both buttons then open SCALE with the PIN and patient and close this screen.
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
 * Holds the answer state between taps and the save; the nested helper and DAO are static, so they
 * need only a Context and not this activity.
 */
public class WAIT extends AppCompatActivity {

    /**
     * Rating for items 1 to 6: the number of the tapped button, 1 to 7, or null while the item is
     * unanswered. A null is stored as SQL NULL in the local row and sent as the text "null" to the
     * server.
     */
    private Integer WAIT_1 = null, WAIT_2 = null, WAIT_3 = null, WAIT_4 = null, WAIT_5 = null, WAIT_6 = null;
    /**
     * Items 7 to 12, same range and same null meaning. No listener ever sets a field back to null,
     * because tapping an already checked button just checks it again with the same rating.
     */
    private Integer WAIT_7 = null, WAIT_8 = null, WAIT_9 = null, WAIT_10 = null, WAIT_11 = null, WAIT_12 = null;


    /**
     * PIN comes from the "key" extra and is stored as codice_soggetto. Both values stay null if
     * the Intent carried no extras, and both are forwarded unchanged to SCALE.
     */
    String PIN,PAZIENTE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.activity_wait);
        Bundle extras = getIntent().getExtras();
        // Without extras both identifiers stay null; the screen still works, but a save then
        // carries null keys.
        if (extras != null) {
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");

        }
        // String.valueOf prints a missing value as the text "null" instead of passing null to Log
        // as the message.
        Log.i("PIN",String.valueOf(PIN));
        Log.i("PAZ",String.valueOf(PAZIENTE));
        // Collegare ai RadioButton
        // ================= WAIT_1 =================
        RadioButton wait1_1 = findViewById(R.id.rb_WAIT_1_1);
        // Button n of item 1 stands for rating n; the same numbering holds for every item below.
        RadioButton wait1_2 = findViewById(R.id.rb_WAIT_1_2);
        RadioButton wait1_3 = findViewById(R.id.rb_WAIT_1_3);
        RadioButton wait1_4 = findViewById(R.id.rb_WAIT_1_4);
        RadioButton wait1_5 = findViewById(R.id.rb_WAIT_1_5);
        RadioButton wait1_6 = findViewById(R.id.rb_WAIT_1_6);
        RadioButton wait1_7 = findViewById(R.id.rb_WAIT_1_7);

        // One listener serves all seven buttons of item 1. The tapped view tells it which rating
        // to store, so the per-button code stays identical.
        View.OnClickListener listener_wait1 = v -> {
            // Unchecking all seven before checking the tapped one means the listener itself
            // enforces a single choice per item, whatever grouping the layout has.
            wait1_1.setChecked(false);
            wait1_2.setChecked(false);
            wait1_3.setChecked(false);
            wait1_4.setChecked(false);
            wait1_5.setChecked(false);
            wait1_6.setChecked(false);
            wait1_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // The view id selects the rating: a tap on rb_WAIT_1_3 sets WAIT_1 to 3. The listener
            // is attached only to these seven buttons, so one branch always matches.
            if (v.getId() == R.id.rb_WAIT_1_1) WAIT_1 = 1;
            else if (v.getId() == R.id.rb_WAIT_1_2) WAIT_1 = 2;
            else if (v.getId() == R.id.rb_WAIT_1_3) WAIT_1 = 3;
            else if (v.getId() == R.id.rb_WAIT_1_4) WAIT_1 = 4;
            else if (v.getId() == R.id.rb_WAIT_1_5) WAIT_1 = 5;
            else if (v.getId() == R.id.rb_WAIT_1_6) WAIT_1 = 6;
            else if (v.getId() == R.id.rb_WAIT_1_7) WAIT_1 = 7;

            // Each tap logs the item's current value under the "Tabella", which makes it easy to
            // follow answers during testing.
            Log.d("Tabella", "WAIT_1: " + WAIT_1);
        };

        // Registering the shared listener on every button of item 1 is what makes the mapping
        // above reachable; a button left out here would neither uncheck the others nor store a
        // rating.
        wait1_1.setOnClickListener(listener_wait1);
        wait1_2.setOnClickListener(listener_wait1);
        wait1_3.setOnClickListener(listener_wait1);
        wait1_4.setOnClickListener(listener_wait1);
        wait1_5.setOnClickListener(listener_wait1);
        wait1_6.setOnClickListener(listener_wait1);
        wait1_7.setOnClickListener(listener_wait1);

// ================= WAIT_2 =================
        RadioButton wait2_1 = findViewById(R.id.rb_WAIT_2_1);
        // Item 2 repeats item 1's pattern with its own seven buttons, listener and field WAIT_2;
        // only the ids and the field differ.
        RadioButton wait2_2 = findViewById(R.id.rb_WAIT_2_2);
        RadioButton wait2_3 = findViewById(R.id.rb_WAIT_2_3);
        RadioButton wait2_4 = findViewById(R.id.rb_WAIT_2_4);
        RadioButton wait2_5 = findViewById(R.id.rb_WAIT_2_5);
        RadioButton wait2_6 = findViewById(R.id.rb_WAIT_2_6);
        RadioButton wait2_7 = findViewById(R.id.rb_WAIT_2_7);

        View.OnClickListener listener_wait2 = v -> {
            wait2_1.setChecked(false);
            wait2_2.setChecked(false);
            wait2_3.setChecked(false);
            wait2_4.setChecked(false);
            wait2_5.setChecked(false);
            wait2_6.setChecked(false);
            wait2_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // Example: tapping rb_WAIT_2_7 stores 7 in WAIT_2, the top of the 1 to 7 range.
            if (v.getId() == R.id.rb_WAIT_2_1) WAIT_2 = 1;
            else if (v.getId() == R.id.rb_WAIT_2_2) WAIT_2 = 2;
            else if (v.getId() == R.id.rb_WAIT_2_3) WAIT_2 = 3;
            else if (v.getId() == R.id.rb_WAIT_2_4) WAIT_2 = 4;
            else if (v.getId() == R.id.rb_WAIT_2_5) WAIT_2 = 5;
            else if (v.getId() == R.id.rb_WAIT_2_6) WAIT_2 = 6;
            else if (v.getId() == R.id.rb_WAIT_2_7) WAIT_2 = 7;

            Log.d("Tabella", "WAIT_2: " + WAIT_2);
        };

        wait2_1.setOnClickListener(listener_wait2);
        wait2_2.setOnClickListener(listener_wait2);
        wait2_3.setOnClickListener(listener_wait2);
        wait2_4.setOnClickListener(listener_wait2);
        wait2_5.setOnClickListener(listener_wait2);
        wait2_6.setOnClickListener(listener_wait2);
        wait2_7.setOnClickListener(listener_wait2);

// ================= WAIT_3 =================
        RadioButton wait3_1 = findViewById(R.id.rb_WAIT_3_1);
        // Item 3 follows the same pattern and writes only WAIT_3, so a tap here never affects
        // another item's checked state or value.
        RadioButton wait3_2 = findViewById(R.id.rb_WAIT_3_2);
        RadioButton wait3_3 = findViewById(R.id.rb_WAIT_3_3);
        RadioButton wait3_4 = findViewById(R.id.rb_WAIT_3_4);
        RadioButton wait3_5 = findViewById(R.id.rb_WAIT_3_5);
        RadioButton wait3_6 = findViewById(R.id.rb_WAIT_3_6);
        RadioButton wait3_7 = findViewById(R.id.rb_WAIT_3_7);

        View.OnClickListener listener_wait3 = v -> {
            wait3_1.setChecked(false);
            wait3_2.setChecked(false);
            wait3_3.setChecked(false);
            wait3_4.setChecked(false);
            wait3_5.setChecked(false);
            wait3_6.setChecked(false);
            wait3_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_WAIT_3_1) WAIT_3 = 1;
            else if (v.getId() == R.id.rb_WAIT_3_2) WAIT_3 = 2;
            else if (v.getId() == R.id.rb_WAIT_3_3) WAIT_3 = 3;
            else if (v.getId() == R.id.rb_WAIT_3_4) WAIT_3 = 4;
            else if (v.getId() == R.id.rb_WAIT_3_5) WAIT_3 = 5;
            else if (v.getId() == R.id.rb_WAIT_3_6) WAIT_3 = 6;
            else if (v.getId() == R.id.rb_WAIT_3_7) WAIT_3 = 7;

            Log.d("Tabella", "WAIT_3: " + WAIT_3);
        };

        wait3_1.setOnClickListener(listener_wait3);
        wait3_2.setOnClickListener(listener_wait3);
        wait3_3.setOnClickListener(listener_wait3);
        wait3_4.setOnClickListener(listener_wait3);
        wait3_5.setOnClickListener(listener_wait3);
        wait3_6.setOnClickListener(listener_wait3);
        wait3_7.setOnClickListener(listener_wait3);

// ================= WAIT_4 =================
        RadioButton wait4_1 = findViewById(R.id.rb_WAIT_4_1);
        RadioButton wait4_2 = findViewById(R.id.rb_WAIT_4_2);
        RadioButton wait4_3 = findViewById(R.id.rb_WAIT_4_3);
        RadioButton wait4_4 = findViewById(R.id.rb_WAIT_4_4);
        RadioButton wait4_5 = findViewById(R.id.rb_WAIT_4_5);
        RadioButton wait4_6 = findViewById(R.id.rb_WAIT_4_6);
        RadioButton wait4_7 = findViewById(R.id.rb_WAIT_4_7);

        View.OnClickListener listener_wait4 = v -> {
            wait4_1.setChecked(false);
            wait4_2.setChecked(false);
            wait4_3.setChecked(false);
            wait4_4.setChecked(false);
            wait4_5.setChecked(false);
            wait4_6.setChecked(false);
            wait4_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // Example: tapping rb_WAIT_4_1 and then rb_WAIT_4_5 leaves only the fifth button
            // checked and WAIT_4 at 5; the last tap wins.
            if (v.getId() == R.id.rb_WAIT_4_1) WAIT_4 = 1;
            else if (v.getId() == R.id.rb_WAIT_4_2) WAIT_4 = 2;
            else if (v.getId() == R.id.rb_WAIT_4_3) WAIT_4 = 3;
            else if (v.getId() == R.id.rb_WAIT_4_4) WAIT_4 = 4;
            else if (v.getId() == R.id.rb_WAIT_4_5) WAIT_4 = 5;
            else if (v.getId() == R.id.rb_WAIT_4_6) WAIT_4 = 6;
            else if (v.getId() == R.id.rb_WAIT_4_7) WAIT_4 = 7;

            Log.d("Tabella", "WAIT_4: " + WAIT_4);
        };

        wait4_1.setOnClickListener(listener_wait4);
        wait4_2.setOnClickListener(listener_wait4);
        wait4_3.setOnClickListener(listener_wait4);
        wait4_4.setOnClickListener(listener_wait4);
        wait4_5.setOnClickListener(listener_wait4);
        wait4_6.setOnClickListener(listener_wait4);
        wait4_7.setOnClickListener(listener_wait4);

// ================= WAIT_5 =================
        RadioButton wait5_1 = findViewById(R.id.rb_WAIT_5_1);
        RadioButton wait5_2 = findViewById(R.id.rb_WAIT_5_2);
        RadioButton wait5_3 = findViewById(R.id.rb_WAIT_5_3);
        RadioButton wait5_4 = findViewById(R.id.rb_WAIT_5_4);
        RadioButton wait5_5 = findViewById(R.id.rb_WAIT_5_5);
        RadioButton wait5_6 = findViewById(R.id.rb_WAIT_5_6);
        RadioButton wait5_7 = findViewById(R.id.rb_WAIT_5_7);

        View.OnClickListener listener_wait5 = v -> {
            wait5_1.setChecked(false);
            wait5_2.setChecked(false);
            wait5_3.setChecked(false);
            wait5_4.setChecked(false);
            wait5_5.setChecked(false);
            wait5_6.setChecked(false);
            wait5_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // Item 5's rating is chosen the same way, id by id, from 1 to 7.
            if (v.getId() == R.id.rb_WAIT_5_1) WAIT_5 = 1;
            else if (v.getId() == R.id.rb_WAIT_5_2) WAIT_5 = 2;
            else if (v.getId() == R.id.rb_WAIT_5_3) WAIT_5 = 3;
            else if (v.getId() == R.id.rb_WAIT_5_4) WAIT_5 = 4;
            else if (v.getId() == R.id.rb_WAIT_5_5) WAIT_5 = 5;
            else if (v.getId() == R.id.rb_WAIT_5_6) WAIT_5 = 6;
            else if (v.getId() == R.id.rb_WAIT_5_7) WAIT_5 = 7;

            Log.d("Tabella", "WAIT_5: " + WAIT_5);
        };

        wait5_1.setOnClickListener(listener_wait5);
        wait5_2.setOnClickListener(listener_wait5);
        wait5_3.setOnClickListener(listener_wait5);
        wait5_4.setOnClickListener(listener_wait5);
        wait5_5.setOnClickListener(listener_wait5);
        wait5_6.setOnClickListener(listener_wait5);
        wait5_7.setOnClickListener(listener_wait5);

// ================= WAIT_6 =================
        RadioButton wait6_1 = findViewById(R.id.rb_WAIT_6_1);
        RadioButton wait6_2 = findViewById(R.id.rb_WAIT_6_2);
        RadioButton wait6_3 = findViewById(R.id.rb_WAIT_6_3);
        RadioButton wait6_4 = findViewById(R.id.rb_WAIT_6_4);
        RadioButton wait6_5 = findViewById(R.id.rb_WAIT_6_5);
        RadioButton wait6_6 = findViewById(R.id.rb_WAIT_6_6);
        RadioButton wait6_7 = findViewById(R.id.rb_WAIT_6_7);

        View.OnClickListener listener_wait6 = v -> {
            wait6_1.setChecked(false);
            wait6_2.setChecked(false);
            wait6_3.setChecked(false);
            wait6_4.setChecked(false);
            wait6_5.setChecked(false);
            wait6_6.setChecked(false);
            wait6_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_WAIT_6_1) WAIT_6 = 1;
            else if (v.getId() == R.id.rb_WAIT_6_2) WAIT_6 = 2;
            else if (v.getId() == R.id.rb_WAIT_6_3) WAIT_6 = 3;
            else if (v.getId() == R.id.rb_WAIT_6_4) WAIT_6 = 4;
            else if (v.getId() == R.id.rb_WAIT_6_5) WAIT_6 = 5;
            else if (v.getId() == R.id.rb_WAIT_6_6) WAIT_6 = 6;
            else if (v.getId() == R.id.rb_WAIT_6_7) WAIT_6 = 7;

            Log.d("Tabella", "WAIT_6: " + WAIT_6);
        };

        wait6_1.setOnClickListener(listener_wait6);
        wait6_2.setOnClickListener(listener_wait6);
        wait6_3.setOnClickListener(listener_wait6);
        wait6_4.setOnClickListener(listener_wait6);
        wait6_5.setOnClickListener(listener_wait6);
        wait6_6.setOnClickListener(listener_wait6);
        wait6_7.setOnClickListener(listener_wait6);

// ================= WAIT_7 =================
        RadioButton wait7_1 = findViewById(R.id.rb_WAIT_7_1);
        RadioButton wait7_2 = findViewById(R.id.rb_WAIT_7_2);
        RadioButton wait7_3 = findViewById(R.id.rb_WAIT_7_3);
        RadioButton wait7_4 = findViewById(R.id.rb_WAIT_7_4);
        RadioButton wait7_5 = findViewById(R.id.rb_WAIT_7_5);
        RadioButton wait7_6 = findViewById(R.id.rb_WAIT_7_6);
        RadioButton wait7_7 = findViewById(R.id.rb_WAIT_7_7);

        View.OnClickListener listener_wait7 = v -> {
            wait7_1.setChecked(false);
            wait7_2.setChecked(false);
            wait7_3.setChecked(false);
            wait7_4.setChecked(false);
            wait7_5.setChecked(false);
            wait7_6.setChecked(false);
            wait7_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // Tapping rb_WAIT_7_2 stores 2 in WAIT_7, which is later saved in column WAIT_07 and
            // sent as parameter WAIT_07.
            if (v.getId() == R.id.rb_WAIT_7_1) WAIT_7 = 1;
            else if (v.getId() == R.id.rb_WAIT_7_2) WAIT_7 = 2;
            else if (v.getId() == R.id.rb_WAIT_7_3) WAIT_7 = 3;
            else if (v.getId() == R.id.rb_WAIT_7_4) WAIT_7 = 4;
            else if (v.getId() == R.id.rb_WAIT_7_5) WAIT_7 = 5;
            else if (v.getId() == R.id.rb_WAIT_7_6) WAIT_7 = 6;
            else if (v.getId() == R.id.rb_WAIT_7_7) WAIT_7 = 7;

            Log.d("Tabella", "WAIT_7: " + WAIT_7);
        };

        wait7_1.setOnClickListener(listener_wait7);
        wait7_2.setOnClickListener(listener_wait7);
        wait7_3.setOnClickListener(listener_wait7);
        wait7_4.setOnClickListener(listener_wait7);
        wait7_5.setOnClickListener(listener_wait7);
        wait7_6.setOnClickListener(listener_wait7);
        wait7_7.setOnClickListener(listener_wait7);

// ================= WAIT_8 =================
        RadioButton wait8_1 = findViewById(R.id.rb_WAIT_8_1);
        RadioButton wait8_2 = findViewById(R.id.rb_WAIT_8_2);
        RadioButton wait8_3 = findViewById(R.id.rb_WAIT_8_3);
        RadioButton wait8_4 = findViewById(R.id.rb_WAIT_8_4);
        RadioButton wait8_5 = findViewById(R.id.rb_WAIT_8_5);
        RadioButton wait8_6 = findViewById(R.id.rb_WAIT_8_6);
        RadioButton wait8_7 = findViewById(R.id.rb_WAIT_8_7);

        View.OnClickListener listener_wait8 = v -> {
            wait8_1.setChecked(false);
            wait8_2.setChecked(false);
            wait8_3.setChecked(false);
            wait8_4.setChecked(false);
            wait8_5.setChecked(false);
            wait8_6.setChecked(false);
            wait8_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_WAIT_8_1) WAIT_8 = 1;
            else if (v.getId() == R.id.rb_WAIT_8_2) WAIT_8 = 2;
            else if (v.getId() == R.id.rb_WAIT_8_3) WAIT_8 = 3;
            else if (v.getId() == R.id.rb_WAIT_8_4) WAIT_8 = 4;
            else if (v.getId() == R.id.rb_WAIT_8_5) WAIT_8 = 5;
            else if (v.getId() == R.id.rb_WAIT_8_6) WAIT_8 = 6;
            else if (v.getId() == R.id.rb_WAIT_8_7) WAIT_8 = 7;

            Log.d("Tabella", "WAIT_8: " + WAIT_8);
        };

        wait8_1.setOnClickListener(listener_wait8);
        wait8_2.setOnClickListener(listener_wait8);
        wait8_3.setOnClickListener(listener_wait8);
        wait8_4.setOnClickListener(listener_wait8);
        wait8_5.setOnClickListener(listener_wait8);
        wait8_6.setOnClickListener(listener_wait8);
        wait8_7.setOnClickListener(listener_wait8);

// ================= WAIT_9 =================
        RadioButton wait9_1 = findViewById(R.id.rb_WAIT_9_1);
        RadioButton wait9_2 = findViewById(R.id.rb_WAIT_9_2);
        RadioButton wait9_3 = findViewById(R.id.rb_WAIT_9_3);
        RadioButton wait9_4 = findViewById(R.id.rb_WAIT_9_4);
        RadioButton wait9_5 = findViewById(R.id.rb_WAIT_9_5);
        RadioButton wait9_6 = findViewById(R.id.rb_WAIT_9_6);
        RadioButton wait9_7 = findViewById(R.id.rb_WAIT_9_7);

        View.OnClickListener listener_wait9 = v -> {
            wait9_1.setChecked(false);
            wait9_2.setChecked(false);
            wait9_3.setChecked(false);
            wait9_4.setChecked(false);
            wait9_5.setChecked(false);
            wait9_6.setChecked(false);
            wait9_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_WAIT_9_1) WAIT_9 = 1;
            else if (v.getId() == R.id.rb_WAIT_9_2) WAIT_9 = 2;
            else if (v.getId() == R.id.rb_WAIT_9_3) WAIT_9 = 3;
            else if (v.getId() == R.id.rb_WAIT_9_4) WAIT_9 = 4;
            else if (v.getId() == R.id.rb_WAIT_9_5) WAIT_9 = 5;
            else if (v.getId() == R.id.rb_WAIT_9_6) WAIT_9 = 6;
            else if (v.getId() == R.id.rb_WAIT_9_7) WAIT_9 = 7;

            Log.d("Tabella", "WAIT_9: " + WAIT_9);
        };

        wait9_1.setOnClickListener(listener_wait9);
        wait9_2.setOnClickListener(listener_wait9);
        wait9_3.setOnClickListener(listener_wait9);
        wait9_4.setOnClickListener(listener_wait9);
        wait9_5.setOnClickListener(listener_wait9);
        wait9_6.setOnClickListener(listener_wait9);
        wait9_7.setOnClickListener(listener_wait9);

// ================= WAIT_10 =================
        RadioButton wait10_1 = findViewById(R.id.rb_WAIT_10_1);
        RadioButton wait10_2 = findViewById(R.id.rb_WAIT_10_2);
        RadioButton wait10_3 = findViewById(R.id.rb_WAIT_10_3);
        RadioButton wait10_4 = findViewById(R.id.rb_WAIT_10_4);
        RadioButton wait10_5 = findViewById(R.id.rb_WAIT_10_5);
        RadioButton wait10_6 = findViewById(R.id.rb_WAIT_10_6);
        RadioButton wait10_7 = findViewById(R.id.rb_WAIT_10_7);

        View.OnClickListener listener_wait10 = v -> {
            wait10_1.setChecked(false);
            wait10_2.setChecked(false);
            wait10_3.setChecked(false);
            wait10_4.setChecked(false);
            wait10_5.setChecked(false);
            wait10_6.setChecked(false);
            wait10_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // Two-digit items map the same way: rb_WAIT_10_6 gives WAIT_10 the value 6, stored in
            // column WAIT_10.
            if (v.getId() == R.id.rb_WAIT_10_1) WAIT_10 = 1;
            else if (v.getId() == R.id.rb_WAIT_10_2) WAIT_10 = 2;
            else if (v.getId() == R.id.rb_WAIT_10_3) WAIT_10 = 3;
            else if (v.getId() == R.id.rb_WAIT_10_4) WAIT_10 = 4;
            else if (v.getId() == R.id.rb_WAIT_10_5) WAIT_10 = 5;
            else if (v.getId() == R.id.rb_WAIT_10_6) WAIT_10 = 6;
            else if (v.getId() == R.id.rb_WAIT_10_7) WAIT_10 = 7;

            Log.d("Tabella", "WAIT_10: " + WAIT_10);
        };

        wait10_1.setOnClickListener(listener_wait10);
        wait10_2.setOnClickListener(listener_wait10);
        wait10_3.setOnClickListener(listener_wait10);
        wait10_4.setOnClickListener(listener_wait10);
        wait10_5.setOnClickListener(listener_wait10);
        wait10_6.setOnClickListener(listener_wait10);
        wait10_7.setOnClickListener(listener_wait10);

// ================= WAIT_11 =================
        RadioButton wait11_1 = findViewById(R.id.rb_WAIT_11_1);
        RadioButton wait11_2 = findViewById(R.id.rb_WAIT_11_2);
        RadioButton wait11_3 = findViewById(R.id.rb_WAIT_11_3);
        RadioButton wait11_4 = findViewById(R.id.rb_WAIT_11_4);
        RadioButton wait11_5 = findViewById(R.id.rb_WAIT_11_5);
        RadioButton wait11_6 = findViewById(R.id.rb_WAIT_11_6);
        RadioButton wait11_7 = findViewById(R.id.rb_WAIT_11_7);

        View.OnClickListener listener_wait11 = v -> {
            wait11_1.setChecked(false);
            wait11_2.setChecked(false);
            wait11_3.setChecked(false);
            wait11_4.setChecked(false);
            wait11_5.setChecked(false);
            wait11_6.setChecked(false);
            wait11_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            if (v.getId() == R.id.rb_WAIT_11_1) WAIT_11 = 1;
            else if (v.getId() == R.id.rb_WAIT_11_2) WAIT_11 = 2;
            else if (v.getId() == R.id.rb_WAIT_11_3) WAIT_11 = 3;
            else if (v.getId() == R.id.rb_WAIT_11_4) WAIT_11 = 4;
            else if (v.getId() == R.id.rb_WAIT_11_5) WAIT_11 = 5;
            else if (v.getId() == R.id.rb_WAIT_11_6) WAIT_11 = 6;
            else if (v.getId() == R.id.rb_WAIT_11_7) WAIT_11 = 7;

            Log.d("Tabella", "WAIT_11: " + WAIT_11);
        };

        wait11_1.setOnClickListener(listener_wait11);
        wait11_2.setOnClickListener(listener_wait11);
        wait11_3.setOnClickListener(listener_wait11);
        wait11_4.setOnClickListener(listener_wait11);
        wait11_5.setOnClickListener(listener_wait11);
        wait11_6.setOnClickListener(listener_wait11);
        wait11_7.setOnClickListener(listener_wait11);

// ================= WAIT_12 =================
        RadioButton wait12_1 = findViewById(R.id.rb_WAIT_12_1);
        RadioButton wait12_2 = findViewById(R.id.rb_WAIT_12_2);
        RadioButton wait12_3 = findViewById(R.id.rb_WAIT_12_3);
        RadioButton wait12_4 = findViewById(R.id.rb_WAIT_12_4);
        RadioButton wait12_5 = findViewById(R.id.rb_WAIT_12_5);
        RadioButton wait12_6 = findViewById(R.id.rb_WAIT_12_6);
        RadioButton wait12_7 = findViewById(R.id.rb_WAIT_12_7);

        View.OnClickListener listener_wait12 = v -> {
            wait12_1.setChecked(false);
            wait12_2.setChecked(false);
            wait12_3.setChecked(false);
            wait12_4.setChecked(false);
            wait12_5.setChecked(false);
            wait12_6.setChecked(false);
            wait12_7.setChecked(false);

            ((RadioButton) v).setChecked(true);

            // WAIT_12 is the last rating collected. All twelve fields are non-null only after
            // every item has received at least one tap; the save does not check this.
            if (v.getId() == R.id.rb_WAIT_12_1) WAIT_12 = 1;
            else if (v.getId() == R.id.rb_WAIT_12_2) WAIT_12 = 2;
            else if (v.getId() == R.id.rb_WAIT_12_3) WAIT_12 = 3;
            else if (v.getId() == R.id.rb_WAIT_12_4) WAIT_12 = 4;
            else if (v.getId() == R.id.rb_WAIT_12_5) WAIT_12 = 5;
            else if (v.getId() == R.id.rb_WAIT_12_6) WAIT_12 = 6;
            else if (v.getId() == R.id.rb_WAIT_12_7) WAIT_12 = 7;

            Log.d("Tabella", "WAIT_12: " + WAIT_12);
        };

        wait12_1.setOnClickListener(listener_wait12);
        wait12_2.setOnClickListener(listener_wait12);
        wait12_3.setOnClickListener(listener_wait12);
        wait12_4.setOnClickListener(listener_wait12);
        wait12_5.setOnClickListener(listener_wait12);
        wait12_6.setOnClickListener(listener_wait12);
        wait12_7.setOnClickListener(listener_wait12);

        // ================== Time_point ==================
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // Read once, when the screen is created, and captured by the save listener for the local
        // row. It is null if the preference was never written.
        String selectedCondition = prefs.getString("Time_point", null);

        // Saving is the only path that writes or sends answers; the back button below skips both.
        Button btnSalva = findViewById(R.id.btnSalva);
        btnSalva.setOnClickListener(v -> {
            // If the device is offline, nothing is saved or sent and the user stays on this screen. This
            // holds even though the local insert itself does not need the network.
            if (!isInternetAvailable()) {
                // The answers in the fields are kept, so the user can retry after reconnecting
                // without tapping the items again.
                new AlertDialog.Builder(WAIT.this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return;
            }

            // The equals call is on the literal, so a null PIN does not throw; a null PIN is not
            // "demo" and goes on into the save.
            if (!"demo".equals(PIN)) {
                // A new DAO, and with it a new open helper, is created for each save; the helper
                // creates or upgrades the database on first access.
                WAIT.WAITDao dao = new WAIT.WAITDao(WAIT.this);
                // The local row uses the time point read in onCreate. The subject, patient and
                // time point must all be non-null, because those three columns are declared NOT
                // NULL.
                dao.insertRisposte(PIN, PAZIENTE, selectedCondition,
                        WAIT_1, WAIT_2, WAIT_3, WAIT_4, WAIT_5, WAIT_6,
                        WAIT_7, WAIT_8, WAIT_9, WAIT_10, WAIT_11, WAIT_12);
                // This call only starts a thread and returns at once, so the screen moves on
                // without waiting for the server; the outcome reaches only the log.
                inviaAlServer(PIN,PAZIENTE,WAIT_1, WAIT_2, WAIT_3, WAIT_4, WAIT_5, WAIT_6,WAIT_7, WAIT_8, WAIT_9, WAIT_10, WAIT_11, WAIT_12);

                // Log per controllare valori salvati nel DB
                dao.stampaTutti();
            }

            // Passaggio alla prossima Activity
            Intent myInt = new Intent(WAIT.this, SCALE.class);
            // SCALE receives the same two extras under the same keys this screen read them from.
            myInt.putExtra("key", PIN);
            myInt.putExtra("PAZIENTE", PAZIENTE);

            startActivity(myInt);
            // finish closes this screen after starting SCALE, so it is not left on the back stack;
            // unsaved ratings are gone with it.
            finish();
        });

        Button btnIndietro = findViewById(R.id.btnIndietro);
        // Leaving by this button opens the same next screen but stores and sends nothing, and
        // skips the network check.
        btnIndietro.setOnClickListener(view -> {
            Intent myInt = new Intent(WAIT.this, SCALE.class);
            myInt.putExtra("key", PIN);
            myInt.putExtra("PAZIENTE", PAZIENTE);
            startActivity(myInt);
            finish();
        });

    }
    // Metodo per controllare la connessione a Internet
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }

    /**
     * Opens empower.db and owns the schema of the answers table; WAITDao uses its column
     * constants, so the names here and in the DAO must match.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "empower.db";
        /**
         * Raising this number makes SQLite call onUpgrade once on the next open of an older
         * database.
         */
        private static final int DATABASE_VERSION = 2;

        public static final String TABLE_WAIT_professionisti = "TABLE_WAIT_professionisti";

        /**
         * Subject code, patient and time point together form the row key.
         */
        public static final String codice_soggetto = "codice_soggetto";
        public static final String PAZIENTE = "PAZIENTE";
        public static final String Time_point = "Time_point";
        /**
         * One nullable INTEGER column per item; the two-digit names differ from the activity
         * fields WAIT_1 to WAIT_9.
         */
        public static final String WAIT_01 = "WAIT_01";
        public static final String WAIT_02 = "WAIT_02";
        public static final String WAIT_03 = "WAIT_03";
        public static final String WAIT_04 = "WAIT_04";
        public static final String WAIT_05 = "WAIT_05";
        public static final String WAIT_06 = "WAIT_06";
        public static final String WAIT_07 = "WAIT_07";
        public static final String WAIT_08 = "WAIT_08";
        public static final String WAIT_09 = "WAIT_09";
        public static final String WAIT_10 = "WAIT_10";
        public static final String WAIT_11 = "WAIT_11";
        public static final String WAIT_12 = "WAIT_12";

        public DatabaseHelper(Context context) {
            // A null cursor factory makes queries return the default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key allows one row per subject, patient and time point; a
            // later insert with the same three values collides with the existing row.
            db.execSQL(
                    "CREATE TABLE " + TABLE_WAIT_professionisti + " (" +
                            codice_soggetto + " TEXT NOT NULL, " +
                            PAZIENTE + " TEXT NOT NULL, " +
                            Time_point + " TEXT NOT NULL, " +
                            WAIT_01 + " INTEGER, " +
                            WAIT_02 + " INTEGER, " +
                            WAIT_03 + " INTEGER, " +
                            WAIT_04 + " INTEGER, " +
                            WAIT_05 + " INTEGER, " +
                            WAIT_06 + " INTEGER, " +
                            WAIT_07 + " INTEGER, " +
                            WAIT_08 + " INTEGER, " +
                            WAIT_09 + " INTEGER, " +
                            WAIT_10 + " INTEGER, " +
                            WAIT_11 + " INTEGER, " +
                            WAIT_12 + " INTEGER, " +
                            "PRIMARY KEY(" + codice_soggetto + ", " + PAZIENTE + ", " + Time_point + ")" +
                            ")"
            );
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops this table and builds it afresh, so every answer stored under the
            // old version is deleted.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_WAIT_professionisti);
            onCreate(db);
        }
    }

    public static class WAITDao {
        private DatabaseHelper dbHelper;

        /**
         * Building the helper does not open the database; that happens in getReadableDatabase or
         * getWritableDatabase.
         */
        public WAITDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }

        /**
         * Writes every row of the answers table to the log under "DB_DUMP", one line per row, as
         * "column=value | " pairs; it returns nothing.
         */
        public void stampaTutti(){
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // The query is not filtered, so the log holds all subjects, patients and time points
            // saved on this device.
            Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_WAIT_professionisti, null);

            if (cursor.moveToFirst()) {
                do {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String columnName = cursor.getColumnName(i);
                        // isNull is checked first so missing ratings print as "NULL"; getString
                        // renders an INTEGER column as its decimal text.
                        String value = cursor.isNull(i) ? "NULL" : cursor.getString(i);
                        row.append(columnName).append("=").append(value).append(" | ");
                    }
                    Log.d("DB_DUMP", row.toString());
                } while (cursor.moveToNext());
            } else {
                // An empty table gives a single line saying no records were found.
                Log.d("DB_DUMP", "⚠️ Nessun record trovato");
            }

            // The cursor is closed before the database, as it reads from that connection.
            cursor.close();
            db.close();
        }

        /**
         * Builds one row from the three key values and twelve ratings and writes it with
         * replace-on-conflict; it opens and closes the database itself.
         */
        public void insertRisposte(String codice_soggetto, String PAZIENTE, String Time_point,
                                   Integer WAIT_01, Integer WAIT_02, Integer WAIT_03, Integer WAIT_04, Integer WAIT_05, Integer WAIT_06,
                                   Integer WAIT_07, Integer WAIT_08, Integer WAIT_09, Integer WAIT_10, Integer WAIT_11, Integer WAIT_12) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The key values go in exactly as given; the caller must pass non-null values for
            // these three NOT NULL columns.
            values.put(DatabaseHelper.codice_soggetto, codice_soggetto);
            values.put(DatabaseHelper.PAZIENTE, PAZIENTE);
            values.put(DatabaseHelper.Time_point, Time_point);

            // A null Integer is put as a null value, so an unanswered item becomes SQL NULL in its
            // column.
            values.put(DatabaseHelper.WAIT_01, WAIT_01);
            values.put(DatabaseHelper.WAIT_02, WAIT_02);
            values.put(DatabaseHelper.WAIT_03, WAIT_03);
            values.put(DatabaseHelper.WAIT_04, WAIT_04);
            values.put(DatabaseHelper.WAIT_05, WAIT_05);
            values.put(DatabaseHelper.WAIT_06, WAIT_06);
            values.put(DatabaseHelper.WAIT_07, WAIT_07);
            values.put(DatabaseHelper.WAIT_08, WAIT_08);
            values.put(DatabaseHelper.WAIT_09, WAIT_09);
            values.put(DatabaseHelper.WAIT_10, WAIT_10);
            values.put(DatabaseHelper.WAIT_11, WAIT_11);
            values.put(DatabaseHelper.WAIT_12, WAIT_12);

            // REPLACE deletes a row with the same key and inserts the new one. Example: saving
            // twice for subject "A1", patient "P1", time point "T0" leaves one row holding only
            // the second set of ratings; values are not merged, so an item left null the second
            // time ends up null.
            db.insertWithOnConflict(DatabaseHelper.TABLE_WAIT_professionisti, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Each insert opens and closes its own connection, so no database handle outlives the
            // call.
            db.close();
        }
    }

        /**
         * Gives the text sent for one rating: 5 becomes "5" and null becomes the four letters
         * "null", so an unanswered item is still present in the request.
         */
        String safeValue(Integer val) {
            return (val != null) ? val.toString() : "null";
    }

    // Metodo per inviare i dati al server
    private void inviaAlServer(String codice_soggetto1, String PAZIENTE1, Integer WAIT_01, Integer WAIT_02, Integer WAIT_03, Integer WAIT_04, Integer WAIT_05, Integer WAIT_06,
                               Integer WAIT_07, Integer WAIT_08, Integer WAIT_09, Integer WAIT_10, Integer WAIT_11, Integer WAIT_12) {
        // Runs the upload on a new thread for each save, because network I/O is not allowed on the
        // main thread; nothing waits for it or reads its result.
        new Thread(() -> {
            try {
                String serverUrl = "https://www.survey-server.example/scripts_android/EMPOWERRES/ER_WAIT_professionisti.php";

                // data corrente
                String dataScale = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                URL url = new URL(serverUrl);
                // setDoOutput must be set before getOutputStream, or the request body cannot be
                // written.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // The time point is read again here rather than taken from the value used for the
                // local row, so if the preference changed since onCreate the two could differ.
                SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
                String selectedTimepoint = prefs.getString("Time_point", null);
                // Builds a form-encoded body; String.valueOf also turns a null subject, patient or
                // time point into "null". Example: subject "A1", WAIT_01 = 4 and WAIT_02
                // unanswered give "codice_soggetto=A1…&WAIT_01=4&WAIT_02=null…". DATA_WAIT is
                // appended without encoding.
                String postData = "codice_soggetto=" + URLEncoder.encode(String.valueOf(codice_soggetto1), "UTF-8") +
                        "&PAZIENTE=" + URLEncoder.encode(String.valueOf(PAZIENTE1), "UTF-8") +
                        "&Time_point=" + URLEncoder.encode(String.valueOf(selectedTimepoint), "UTF-8") +
                        "&WAIT_01=" + URLEncoder.encode(safeValue(WAIT_01), "UTF-8") +
                        "&WAIT_02=" + URLEncoder.encode(safeValue(WAIT_02), "UTF-8") +
                        "&WAIT_03=" + URLEncoder.encode(safeValue(WAIT_03), "UTF-8") +
                        "&WAIT_04=" + URLEncoder.encode(safeValue(WAIT_04), "UTF-8") +
                        "&WAIT_05=" + URLEncoder.encode(safeValue(WAIT_05), "UTF-8") +
                        "&WAIT_06=" + URLEncoder.encode(safeValue(WAIT_06), "UTF-8") +
                        "&WAIT_07=" + URLEncoder.encode(safeValue(WAIT_07), "UTF-8") +
                        "&WAIT_08=" + URLEncoder.encode(safeValue(WAIT_08), "UTF-8") +
                        "&WAIT_09=" + URLEncoder.encode(safeValue(WAIT_09), "UTF-8") +
                        "&WAIT_10=" + URLEncoder.encode(safeValue(WAIT_10), "UTF-8") +
                        "&WAIT_11=" + URLEncoder.encode(safeValue(WAIT_11), "UTF-8") +
                        "&WAIT_12=" + URLEncoder.encode(safeValue(WAIT_12), "UTF-8") +
                        "&DATA_WAIT=" + dataScale;


                // The body is written and the stream closed before the response is requested.
                OutputStream os = conn.getOutputStream();
                os.write(postData.getBytes());
                os.close();

                // Asking for the response code waits for the server's reply; from 400 up, the
                // reply body is read from the error stream instead of the input stream.
                int responseCode = conn.getResponseCode();
                InputStream is = (responseCode >= 400) ? conn.getErrorStream() : conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) response.append(line);
                // The whole body has been gathered into one string with line breaks removed, and
                // is logged together with the code.
                in.close();
                Log.d("SERVER_RESPONSE", "Code: " + responseCode + " Body: " + response.toString());

                // Verifica se l'inserimento è andato a buon fine
                // Only 200 is treated as success. Any other code is logged as an error, and the
                // data is not retried.
                if (responseCode == HttpURLConnection.HTTP_OK) { // ✅ 200 indica successo
                    // Azioni in caso di successo
                    Log.d("SERVER", "Dati inviati correttamente");
                } else {
                    // Azioni in caso di fallimento
                    Log.e("SERVER", "Errore: " + responseCode);
                }
                // The connection is released only after the reply has been read and logged.
                conn.disconnect();
            } catch (Exception e) {
                // Any failure here, such as no route to the server or a read error, is only
                // printed; the answers stay in the local table and are not sent again by this
                // code.
                e.printStackTrace();
            }
        }).start();
    }

}
