/*
 * Presents a questionnaire of 23 items, 11 in a TtoP group and 12 in a TtoC group. Each item is
 * answered by picking one of seven radio buttons, and the answer is kept as a value from 1 to 7 in
 * a nullable field of the activity. The save button first checks connectivity and skips all
 * storage when the PIN is "demo". Otherwise it writes one row through TRIADEDao into the SQLite
 * table that DatabaseHelper defines, then posts the same answers on a worker thread through
 * sendToServer. Subject code and patient come from the launching intent, and the time point comes
 * from the ER_PREFS preferences. Both buttons end by opening SCALE and finishing this screen.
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

/**
 * Answers live in instance fields, so they last only as long as this activity instance. onCreate
 * wires every radio button to its item's handler. The save button reads the fields when it is
 * clicked, so whatever has been picked by then is what gets stored and sent.
 */
public class TRIADE extends AppCompatActivity {

    /**
     * Subject code from the intent extra "key". It fills the codice_soggetto column and form
     * field, is compared with "demo" to skip saving, and is passed on under "key" when leaving. It
     * stays null if the intent carries no extras.
     */
    String PIN;
    /**
     * Patient identifier from the "PAZIENTE" extra. It is the second part of the local table's
     * primary key and is forwarded unchanged to SCALE.
     */
    String PAZIENTE;

    /**
     * One field per TtoP item, 01 to 11. Null means not answered, and a click sets 1 to 7
     * according to the button's position in its row. A null answer is stored as SQL NULL locally
     * and is sent to the server as the text "null" through safeValue.
     */
    private Integer TRIADE_TtoP_01 = null;
    private Integer TRIADE_TtoP_02 = null;
    private Integer TRIADE_TtoP_03 = null;
    private Integer TRIADE_TtoP_04 = null;
    private Integer TRIADE_TtoP_05 = null;
    private Integer TRIADE_TtoP_06 = null;
    private Integer TRIADE_TtoP_07 = null;
    private Integer TRIADE_TtoP_08 = null;
    private Integer TRIADE_TtoP_09 = null;
    private Integer TRIADE_TtoP_10 = null;
    private Integer TRIADE_TtoP_11 = null;

    /**
     * The twelve TtoC fields follow the same rules as the TtoP fields: null until clicked, then 1
     * to 7. Each is passed by position to insertRisposte and inviaAlServer, so the argument order
     * in those calls must stay TtoP 01 to 11, then TtoC 01 to 12.
     */
    private Integer TRIADE_TtoC_01 = null;
    private Integer TRIADE_TtoC_02 = null;
    private Integer TRIADE_TtoC_03 = null;
    private Integer TRIADE_TtoC_04 = null;
    private Integer TRIADE_TtoC_05 = null;
    private Integer TRIADE_TtoC_06 = null;
    private Integer TRIADE_TtoC_07 = null;
    private Integer TRIADE_TtoC_08 = null;
    private Integer TRIADE_TtoC_09 = null;
    private Integer TRIADE_TtoC_10 = null;
    private Integer TRIADE_TtoC_11 = null;
    private Integer TRIADE_TtoC_12 = null;




    /**
     * Runs once per activity instance. It reads the intent, binds 161 radio buttons (23 items
     * times 7) to their handlers, reads the stored time point and sets up the two buttons. Nothing
     * here restores answers from savedInstanceState, so a recreated activity starts with every
     * answer field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every R.id used below. findViewById returns null for an id it
        // cannot find, and the setOnClickListener call that follows would then throw a
        // NullPointerException.
        setContentView(R.layout.activity_triade);


        //PRENDO I DATI DALL'INTENT
        Bundle extras = getIntent().getExtras();
        // Without extras, PIN and PAZIENTE keep their default null. The "demo" test in the save
        // handler still runs because it calls equals on the literal, not on PIN.
        if (extras != null) {
            PIN = extras.getString("key");
            PAZIENTE = extras.getString("PAZIENTE");
        }


        // DOMANDE TEMI PRIORITA'


        RadioButton rb_TRIADE_TtoP_01_1 = findViewById(R.id.rb_TRIADE_TtoP_1_1);
        RadioButton rb_TRIADE_TtoP_01_2 = findViewById(R.id.rb_TRIADE_TtoP_1_2);
        RadioButton rb_TRIADE_TtoP_01_3 = findViewById(R.id.rb_TRIADE_TtoP_1_3);
        RadioButton rb_TRIADE_TtoP_01_4 = findViewById(R.id.rb_TRIADE_TtoP_1_4);
        RadioButton rb_TRIADE_TtoP_01_5 = findViewById(R.id.rb_TRIADE_TtoP_1_5);
        RadioButton rb_TRIADE_TtoP_01_6 = findViewById(R.id.rb_TRIADE_TtoP_1_6);
        RadioButton rb_TRIADE_TtoP_01_7 = findViewById(R.id.rb_TRIADE_TtoP_1_7);

        // One listener serves all seven buttons of item 1. The lambda captures the seven local
        // button references, which is allowed because they are effectively final. It passes them
        // to onTtoP01Selected together with the clicked view, so the handler can clear the whole
        // row and tell which position was chosen.
        View.OnClickListener onTtoP01Click = v -> onTtoP01Selected( rb_TRIADE_TtoP_01_1,rb_TRIADE_TtoP_01_2,rb_TRIADE_TtoP_01_3,rb_TRIADE_TtoP_01_4,rb_TRIADE_TtoP_01_5,rb_TRIADE_TtoP_01_6,rb_TRIADE_TtoP_01_7, v);

        // All seven buttons get the same listener instance. The handler unchecks the other buttons
        // itself, so only one button per item stays checked whether or not the layout puts them in
        // a group.
        rb_TRIADE_TtoP_01_1.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_2.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_3.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_4.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_5.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_6.setOnClickListener(onTtoP01Click);
        rb_TRIADE_TtoP_01_7.setOnClickListener(onTtoP01Click);


        RadioButton rb_TRIADE_TtoP_02_1 = findViewById(R.id.rb_TRIADE_TtoP_2_1);
        RadioButton rb_TRIADE_TtoP_02_2 = findViewById(R.id.rb_TRIADE_TtoP_2_2);
        RadioButton rb_TRIADE_TtoP_02_3 = findViewById(R.id.rb_TRIADE_TtoP_2_3);
        RadioButton rb_TRIADE_TtoP_02_4 = findViewById(R.id.rb_TRIADE_TtoP_2_4);
        RadioButton rb_TRIADE_TtoP_02_5 = findViewById(R.id.rb_TRIADE_TtoP_2_5);
        RadioButton rb_TRIADE_TtoP_02_6 = findViewById(R.id.rb_TRIADE_TtoP_2_6);
        RadioButton rb_TRIADE_TtoP_02_7 = findViewById(R.id.rb_TRIADE_TtoP_2_7);

        // Item 2 repeats the pattern. The listener must call the handler whose if-chain tests the
        // R.id.rb_TRIADE_TtoP_2_x ids. With any other handler no branch would match, and
        // TRIADE_TtoP_02 would keep its previous value.
        View.OnClickListener onTtoP02Click = v -> onTtoP02Selected( rb_TRIADE_TtoP_02_1,rb_TRIADE_TtoP_02_2,rb_TRIADE_TtoP_02_3,rb_TRIADE_TtoP_02_4,rb_TRIADE_TtoP_02_5,rb_TRIADE_TtoP_02_6,rb_TRIADE_TtoP_02_7, v);

        rb_TRIADE_TtoP_02_1.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_2.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_3.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_4.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_5.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_6.setOnClickListener(onTtoP02Click);
        rb_TRIADE_TtoP_02_7.setOnClickListener(onTtoP02Click);



        RadioButton rb_TRIADE_TtoP_03_1 = findViewById(R.id.rb_TRIADE_TtoP_3_1);
        RadioButton rb_TRIADE_TtoP_03_2 = findViewById(R.id.rb_TRIADE_TtoP_3_2);
        RadioButton rb_TRIADE_TtoP_03_3 = findViewById(R.id.rb_TRIADE_TtoP_3_3);
        RadioButton rb_TRIADE_TtoP_03_4 = findViewById(R.id.rb_TRIADE_TtoP_3_4);
        RadioButton rb_TRIADE_TtoP_03_5 = findViewById(R.id.rb_TRIADE_TtoP_3_5);
        RadioButton rb_TRIADE_TtoP_03_6 = findViewById(R.id.rb_TRIADE_TtoP_3_6);
        RadioButton rb_TRIADE_TtoP_03_7 = findViewById(R.id.rb_TRIADE_TtoP_3_7);

        // Item 3 uses the same wiring. The local variable names use a two-digit item number (03),
        // while the resource ids use one digit (3_1). Both must be kept in step when buttons are
        // added or renamed.
        View.OnClickListener onTtoP03Click = v -> onTtoP03Selected( rb_TRIADE_TtoP_03_1,rb_TRIADE_TtoP_03_2,rb_TRIADE_TtoP_03_3,rb_TRIADE_TtoP_03_4,rb_TRIADE_TtoP_03_5,rb_TRIADE_TtoP_03_6,rb_TRIADE_TtoP_03_7, v);

        rb_TRIADE_TtoP_03_1.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_2.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_3.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_4.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_5.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_6.setOnClickListener(onTtoP03Click);
        rb_TRIADE_TtoP_03_7.setOnClickListener(onTtoP03Click);



        RadioButton rb_TRIADE_TtoP_04_1 = findViewById(R.id.rb_TRIADE_TtoP_4_1);
        RadioButton rb_TRIADE_TtoP_04_2 = findViewById(R.id.rb_TRIADE_TtoP_4_2);
        RadioButton rb_TRIADE_TtoP_04_3 = findViewById(R.id.rb_TRIADE_TtoP_4_3);
        RadioButton rb_TRIADE_TtoP_04_4 = findViewById(R.id.rb_TRIADE_TtoP_4_4);
        RadioButton rb_TRIADE_TtoP_04_5 = findViewById(R.id.rb_TRIADE_TtoP_4_5);
        RadioButton rb_TRIADE_TtoP_04_6 = findViewById(R.id.rb_TRIADE_TtoP_4_6);
        RadioButton rb_TRIADE_TtoP_04_7 = findViewById(R.id.rb_TRIADE_TtoP_4_7);

        // Item 4. Its seven locals are separate from item 3's, so each lambda captures only the
        // buttons of its own row and a click never clears another item.
        View.OnClickListener onTtoP04Click = v -> onTtoP04Selected( rb_TRIADE_TtoP_04_1,rb_TRIADE_TtoP_04_2,rb_TRIADE_TtoP_04_3,rb_TRIADE_TtoP_04_4,rb_TRIADE_TtoP_04_5,rb_TRIADE_TtoP_04_6,rb_TRIADE_TtoP_04_7, v);

        rb_TRIADE_TtoP_04_1.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_2.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_3.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_4.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_5.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_6.setOnClickListener(onTtoP04Click);
        rb_TRIADE_TtoP_04_7.setOnClickListener(onTtoP04Click);



        RadioButton rb_TRIADE_TtoP_05_1 = findViewById(R.id.rb_TRIADE_TtoP_5_1);
        RadioButton rb_TRIADE_TtoP_05_2 = findViewById(R.id.rb_TRIADE_TtoP_5_2);
        RadioButton rb_TRIADE_TtoP_05_3 = findViewById(R.id.rb_TRIADE_TtoP_5_3);
        RadioButton rb_TRIADE_TtoP_05_4 = findViewById(R.id.rb_TRIADE_TtoP_5_4);
        RadioButton rb_TRIADE_TtoP_05_5 = findViewById(R.id.rb_TRIADE_TtoP_5_5);
        RadioButton rb_TRIADE_TtoP_05_6 = findViewById(R.id.rb_TRIADE_TtoP_5_6);
        RadioButton rb_TRIADE_TtoP_05_7 = findViewById(R.id.rb_TRIADE_TtoP_5_7);

        // Item 5. Position n in the row maps to the value n: button _5_1 stores 1 and _5_7 stores
        // 7, whatever text the layout shows on them.
        View.OnClickListener onTtoP05Click = v -> onTtoP05Selected( rb_TRIADE_TtoP_05_1,rb_TRIADE_TtoP_05_2,rb_TRIADE_TtoP_05_3,rb_TRIADE_TtoP_05_4,rb_TRIADE_TtoP_05_5,rb_TRIADE_TtoP_05_6,rb_TRIADE_TtoP_05_7, v);

        rb_TRIADE_TtoP_05_1.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_2.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_3.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_4.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_5.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_6.setOnClickListener(onTtoP05Click);
        rb_TRIADE_TtoP_05_7.setOnClickListener(onTtoP05Click);



        RadioButton rb_TRIADE_TtoP_06_1 = findViewById(R.id.rb_TRIADE_TtoP_6_1);
        RadioButton rb_TRIADE_TtoP_06_2 = findViewById(R.id.rb_TRIADE_TtoP_6_2);
        RadioButton rb_TRIADE_TtoP_06_3 = findViewById(R.id.rb_TRIADE_TtoP_6_3);
        RadioButton rb_TRIADE_TtoP_06_4 = findViewById(R.id.rb_TRIADE_TtoP_6_4);
        RadioButton rb_TRIADE_TtoP_06_5 = findViewById(R.id.rb_TRIADE_TtoP_6_5);
        RadioButton rb_TRIADE_TtoP_06_6 = findViewById(R.id.rb_TRIADE_TtoP_6_6);
        RadioButton rb_TRIADE_TtoP_06_7 = findViewById(R.id.rb_TRIADE_TtoP_6_7);

        // Item 6 has the same structure. A click here touches only the item-6 buttons and
        // TRIADE_TtoP_06, and leaves every other item's selection alone.
        View.OnClickListener onTtoP06Click = v -> onTtoP06Selected( rb_TRIADE_TtoP_06_1,rb_TRIADE_TtoP_06_2,rb_TRIADE_TtoP_06_3,rb_TRIADE_TtoP_06_4,rb_TRIADE_TtoP_06_5,rb_TRIADE_TtoP_06_6,rb_TRIADE_TtoP_06_7, v);

        rb_TRIADE_TtoP_06_1.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_2.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_3.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_4.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_5.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_6.setOnClickListener(onTtoP06Click);
        rb_TRIADE_TtoP_06_7.setOnClickListener(onTtoP06Click);


        RadioButton rb_TRIADE_TtoP_07_1 = findViewById(R.id.rb_TRIADE_TtoP_7_1);
        RadioButton rb_TRIADE_TtoP_07_2 = findViewById(R.id.rb_TRIADE_TtoP_7_2);
        RadioButton rb_TRIADE_TtoP_07_3 = findViewById(R.id.rb_TRIADE_TtoP_7_3);
        RadioButton rb_TRIADE_TtoP_07_4 = findViewById(R.id.rb_TRIADE_TtoP_7_4);
        RadioButton rb_TRIADE_TtoP_07_5 = findViewById(R.id.rb_TRIADE_TtoP_7_5);
        RadioButton rb_TRIADE_TtoP_07_6 = findViewById(R.id.rb_TRIADE_TtoP_7_6);
        RadioButton rb_TRIADE_TtoP_07_7 = findViewById(R.id.rb_TRIADE_TtoP_7_7);

        // Item 7. The seven buttons are passed to the handler in order 1 to 7. That order only
        // matters for clearing the row, because the stored value comes from the id comparisons.
        View.OnClickListener onTtoP07Click = v -> onTtoP07Selected( rb_TRIADE_TtoP_07_1,rb_TRIADE_TtoP_07_2,rb_TRIADE_TtoP_07_3,rb_TRIADE_TtoP_07_4,rb_TRIADE_TtoP_07_5,rb_TRIADE_TtoP_07_6,rb_TRIADE_TtoP_07_7, v);

        rb_TRIADE_TtoP_07_1.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_2.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_3.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_4.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_5.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_6.setOnClickListener(onTtoP07Click);
        rb_TRIADE_TtoP_07_7.setOnClickListener(onTtoP07Click);





        RadioButton rb_TRIADE_TtoP_08_1 = findViewById(R.id.rb_TRIADE_TtoP_8_1);
        RadioButton rb_TRIADE_TtoP_08_2 = findViewById(R.id.rb_TRIADE_TtoP_8_2);
        RadioButton rb_TRIADE_TtoP_08_3 = findViewById(R.id.rb_TRIADE_TtoP_8_3);
        RadioButton rb_TRIADE_TtoP_08_4 = findViewById(R.id.rb_TRIADE_TtoP_8_4);
        RadioButton rb_TRIADE_TtoP_08_5 = findViewById(R.id.rb_TRIADE_TtoP_8_5);
        RadioButton rb_TRIADE_TtoP_08_6 = findViewById(R.id.rb_TRIADE_TtoP_8_6);
        RadioButton rb_TRIADE_TtoP_08_7 = findViewById(R.id.rb_TRIADE_TtoP_8_7);

        // Item 8 wiring. onTtoP08Selected writes TRIADE_TtoP_08, which later fills the
        // TRIADE_TtoP_08 column and form field.
        View.OnClickListener onTtoP08Click = v -> onTtoP08Selected( rb_TRIADE_TtoP_08_1,rb_TRIADE_TtoP_08_2,rb_TRIADE_TtoP_08_3,rb_TRIADE_TtoP_08_4,rb_TRIADE_TtoP_08_5,rb_TRIADE_TtoP_08_6,rb_TRIADE_TtoP_08_7, v);

        rb_TRIADE_TtoP_08_1.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_2.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_3.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_4.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_5.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_6.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_7.setOnClickListener(onTtoP08Click);
        rb_TRIADE_TtoP_08_1.setOnClickListener(onTtoP08Click);



        RadioButton rb_TRIADE_TtoP_09_1 = findViewById(R.id.rb_TRIADE_TtoP_9_1);
        RadioButton rb_TRIADE_TtoP_09_2 = findViewById(R.id.rb_TRIADE_TtoP_9_2);
        RadioButton rb_TRIADE_TtoP_09_3 = findViewById(R.id.rb_TRIADE_TtoP_9_3);
        RadioButton rb_TRIADE_TtoP_09_4 = findViewById(R.id.rb_TRIADE_TtoP_9_4);
        RadioButton rb_TRIADE_TtoP_09_5 = findViewById(R.id.rb_TRIADE_TtoP_9_5);
        RadioButton rb_TRIADE_TtoP_09_6 = findViewById(R.id.rb_TRIADE_TtoP_9_6);
        RadioButton rb_TRIADE_TtoP_09_7 = findViewById(R.id.rb_TRIADE_TtoP_9_7);

        // Item 9. Like every item, it has no default: until one of these buttons is clicked, the
        // saved row holds NULL for it.
        View.OnClickListener onTtoP09Click = v -> onTtoP09Selected( rb_TRIADE_TtoP_09_1,rb_TRIADE_TtoP_09_2,rb_TRIADE_TtoP_09_3,rb_TRIADE_TtoP_09_4,rb_TRIADE_TtoP_09_5,rb_TRIADE_TtoP_09_6,rb_TRIADE_TtoP_09_7, v);

        rb_TRIADE_TtoP_09_1.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_2.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_3.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_4.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_5.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_6.setOnClickListener(onTtoP09Click);
        rb_TRIADE_TtoP_09_7.setOnClickListener(onTtoP09Click);



        RadioButton rb_TRIADE_TtoP_10_1 = findViewById(R.id.rb_TRIADE_TtoP_10_1);
        RadioButton rb_TRIADE_TtoP_10_2 = findViewById(R.id.rb_TRIADE_TtoP_10_2);
        RadioButton rb_TRIADE_TtoP_10_3 = findViewById(R.id.rb_TRIADE_TtoP_10_3);
        RadioButton rb_TRIADE_TtoP_10_4 = findViewById(R.id.rb_TRIADE_TtoP_10_4);
        RadioButton rb_TRIADE_TtoP_10_5 = findViewById(R.id.rb_TRIADE_TtoP_10_5);
        RadioButton rb_TRIADE_TtoP_10_6 = findViewById(R.id.rb_TRIADE_TtoP_10_6);
        RadioButton rb_TRIADE_TtoP_10_7 = findViewById(R.id.rb_TRIADE_TtoP_10_7);

        // From item 10 on, the resource ids carry two digits (rb_TRIADE_TtoP_10_1), matching the
        // variable names. The listener named onTtoP010lick is used only by the seven
        // setOnClickListener calls below.
        View.OnClickListener onTtoP010lick = v -> onTtoP10Selected( rb_TRIADE_TtoP_10_1,rb_TRIADE_TtoP_10_2,rb_TRIADE_TtoP_10_3,rb_TRIADE_TtoP_10_4,rb_TRIADE_TtoP_10_5,rb_TRIADE_TtoP_10_6,rb_TRIADE_TtoP_10_7, v);

        rb_TRIADE_TtoP_10_1.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_2.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_3.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_4.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_5.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_6.setOnClickListener(onTtoP010lick);
        rb_TRIADE_TtoP_10_7.setOnClickListener(onTtoP010lick);



        RadioButton rb_TRIADE_TtoP_11_1 = findViewById(R.id.rb_TRIADE_TtoP_11_1);
        RadioButton rb_TRIADE_TtoP_11_2 = findViewById(R.id.rb_TRIADE_TtoP_11_2);
        RadioButton rb_TRIADE_TtoP_11_3 = findViewById(R.id.rb_TRIADE_TtoP_11_3);
        RadioButton rb_TRIADE_TtoP_11_4 = findViewById(R.id.rb_TRIADE_TtoP_11_4);
        RadioButton rb_TRIADE_TtoP_11_5 = findViewById(R.id.rb_TRIADE_TtoP_11_5);
        RadioButton rb_TRIADE_TtoP_11_6 = findViewById(R.id.rb_TRIADE_TtoP_11_6);
        RadioButton rb_TRIADE_TtoP_11_7 = findViewById(R.id.rb_TRIADE_TtoP_11_7);

        // Last TtoP item. After this block, each of the eleven TtoP fields has exactly one handler
        // that writes it.
        View.OnClickListener onTtoP011lick = v -> onTtoP11Selected( rb_TRIADE_TtoP_11_1,rb_TRIADE_TtoP_11_2,rb_TRIADE_TtoP_11_3,rb_TRIADE_TtoP_11_4,rb_TRIADE_TtoP_11_5,rb_TRIADE_TtoP_11_6,rb_TRIADE_TtoP_11_7, v);

        rb_TRIADE_TtoP_11_1.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_2.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_3.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_4.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_5.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_6.setOnClickListener(onTtoP011lick);
        rb_TRIADE_TtoP_11_7.setOnClickListener(onTtoP011lick);


        //DOMANDE TRIADE_TtoC1

        RadioButton rb_TRIADE_TtoC_01_1 = findViewById(R.id.rb_TRIADE_TtoC_1_1);
        RadioButton rb_TRIADE_TtoC_01_2 = findViewById(R.id.rb_TRIADE_TtoC_1_2);
        RadioButton rb_TRIADE_TtoC_01_3 = findViewById(R.id.rb_TRIADE_TtoC_1_3);
        RadioButton rb_TRIADE_TtoC_01_4 = findViewById(R.id.rb_TRIADE_TtoC_1_4);
        RadioButton rb_TRIADE_TtoC_01_5 = findViewById(R.id.rb_TRIADE_TtoC_1_5);
        RadioButton rb_TRIADE_TtoC_01_6 = findViewById(R.id.rb_TRIADE_TtoC_1_6);
        RadioButton rb_TRIADE_TtoC_01_7 = findViewById(R.id.rb_TRIADE_TtoC_1_7);

        // The TtoC items reuse the TtoP pattern exactly, and this block writes TRIADE_TtoC_01
        // through onTtoC01Selected. The values 1 to 7 follow button position, not any label text.
        View.OnClickListener onTtoC01Click = v -> onTtoC01Selected( rb_TRIADE_TtoC_01_1,rb_TRIADE_TtoC_01_2,rb_TRIADE_TtoC_01_3,rb_TRIADE_TtoC_01_4,rb_TRIADE_TtoC_01_5,rb_TRIADE_TtoC_01_6,rb_TRIADE_TtoC_01_7, v);

        rb_TRIADE_TtoC_01_1.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_2.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_3.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_4.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_5.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_6.setOnClickListener(onTtoC01Click);
        rb_TRIADE_TtoC_01_7.setOnClickListener(onTtoC01Click);



        //DOMANDE TRIADE_TtoC2

        RadioButton rb_TRIADE_TtoC_02_1 = findViewById(R.id.rb_TRIADE_TtoC_2_1);
        RadioButton rb_TRIADE_TtoC_02_2 = findViewById(R.id.rb_TRIADE_TtoC_2_2);
        RadioButton rb_TRIADE_TtoC_02_3 = findViewById(R.id.rb_TRIADE_TtoC_2_3);
        RadioButton rb_TRIADE_TtoC_02_4 = findViewById(R.id.rb_TRIADE_TtoC_2_4);
        RadioButton rb_TRIADE_TtoC_02_5 = findViewById(R.id.rb_TRIADE_TtoC_2_5);
        RadioButton rb_TRIADE_TtoC_02_6 = findViewById(R.id.rb_TRIADE_TtoC_2_6);
        RadioButton rb_TRIADE_TtoC_02_7 = findViewById(R.id.rb_TRIADE_TtoC_2_7);

        // TtoC item 2. The handler tests the R.id.rb_TRIADE_TtoC_2_x ids, so these seven buttons
        // must be the ones passed here.
        View.OnClickListener onTtoC02Click = v -> onTtoC02Selected( rb_TRIADE_TtoC_02_1,rb_TRIADE_TtoC_02_2,rb_TRIADE_TtoC_02_3,rb_TRIADE_TtoC_02_4,rb_TRIADE_TtoC_02_5,rb_TRIADE_TtoC_02_6,rb_TRIADE_TtoC_02_7, v);

        rb_TRIADE_TtoC_02_1.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_2.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_3.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_4.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_5.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_6.setOnClickListener(onTtoC02Click);
        rb_TRIADE_TtoC_02_7.setOnClickListener(onTtoC02Click);



        //DOMANDE TRIADE_TtoC3

        RadioButton rb_TRIADE_TtoC_03_1 = findViewById(R.id.rb_TRIADE_TtoC_3_1);
        RadioButton rb_TRIADE_TtoC_03_2 = findViewById(R.id.rb_TRIADE_TtoC_3_2);
        RadioButton rb_TRIADE_TtoC_03_3 = findViewById(R.id.rb_TRIADE_TtoC_3_3);
        RadioButton rb_TRIADE_TtoC_03_4 = findViewById(R.id.rb_TRIADE_TtoC_3_4);
        RadioButton rb_TRIADE_TtoC_03_5 = findViewById(R.id.rb_TRIADE_TtoC_3_5);
        RadioButton rb_TRIADE_TtoC_03_6 = findViewById(R.id.rb_TRIADE_TtoC_3_6);
        RadioButton rb_TRIADE_TtoC_03_7 = findViewById(R.id.rb_TRIADE_TtoC_3_7);

        // TtoC item 3, wired the same way. Clicking a different button in this row replaces the
        // earlier value; nothing can clear it back to null.
        View.OnClickListener onTtoC03Click = v -> onTtoC03Selected( rb_TRIADE_TtoC_03_1,rb_TRIADE_TtoC_03_2,rb_TRIADE_TtoC_03_3,rb_TRIADE_TtoC_03_4,rb_TRIADE_TtoC_03_5,rb_TRIADE_TtoC_03_6,rb_TRIADE_TtoC_03_7, v);

        rb_TRIADE_TtoC_03_1.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_2.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_3.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_4.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_5.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_6.setOnClickListener(onTtoC03Click);
        rb_TRIADE_TtoC_03_7.setOnClickListener(onTtoC03Click);



        //DOMANDE TRIADE_TtoC4

        RadioButton rb_TRIADE_TtoC_04_1 = findViewById(R.id.rb_TRIADE_TtoC_4_1);
        RadioButton rb_TRIADE_TtoC_04_2 = findViewById(R.id.rb_TRIADE_TtoC_4_2);
        RadioButton rb_TRIADE_TtoC_04_3 = findViewById(R.id.rb_TRIADE_TtoC_4_3);
        RadioButton rb_TRIADE_TtoC_04_4 = findViewById(R.id.rb_TRIADE_TtoC_4_4);
        RadioButton rb_TRIADE_TtoC_04_5 = findViewById(R.id.rb_TRIADE_TtoC_4_5);
        RadioButton rb_TRIADE_TtoC_04_6 = findViewById(R.id.rb_TRIADE_TtoC_4_6);
        RadioButton rb_TRIADE_TtoC_04_7 = findViewById(R.id.rb_TRIADE_TtoC_4_7);

        // TtoC item 4. Its handler clears and checks buttons exactly as the others do, just with
        // no blank lines before the clearing calls.
        View.OnClickListener onTtoC04Click = v -> onTtoC04Selected( rb_TRIADE_TtoC_04_1,rb_TRIADE_TtoC_04_2,rb_TRIADE_TtoC_04_3,rb_TRIADE_TtoC_04_4,rb_TRIADE_TtoC_04_5,rb_TRIADE_TtoC_04_6,rb_TRIADE_TtoC_04_7, v);

        rb_TRIADE_TtoC_04_1.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_2.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_3.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_4.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_5.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_6.setOnClickListener(onTtoC04Click);
        rb_TRIADE_TtoC_04_7.setOnClickListener(onTtoC04Click);



        //DOMANDE TRIADE_TtoC5

        RadioButton rb_TRIADE_TtoC_05_1 = findViewById(R.id.rb_TRIADE_TtoC_5_1);
        RadioButton rb_TRIADE_TtoC_05_2 = findViewById(R.id.rb_TRIADE_TtoC_5_2);
        RadioButton rb_TRIADE_TtoC_05_3 = findViewById(R.id.rb_TRIADE_TtoC_5_3);
        RadioButton rb_TRIADE_TtoC_05_4 = findViewById(R.id.rb_TRIADE_TtoC_5_4);
        RadioButton rb_TRIADE_TtoC_05_5 = findViewById(R.id.rb_TRIADE_TtoC_5_5);
        RadioButton rb_TRIADE_TtoC_05_6 = findViewById(R.id.rb_TRIADE_TtoC_5_6);
        RadioButton rb_TRIADE_TtoC_05_7 = findViewById(R.id.rb_TRIADE_TtoC_5_7);

        // TtoC item 5. The shared listener passes the clicked view, which the handler casts to
        // RadioButton. The cast holds because only these RadioButtons carry this listener.
        View.OnClickListener onTtoC05Click = v -> onTtoC05Selected( rb_TRIADE_TtoC_05_1,rb_TRIADE_TtoC_05_2,rb_TRIADE_TtoC_05_3,rb_TRIADE_TtoC_05_4,rb_TRIADE_TtoC_05_5,rb_TRIADE_TtoC_05_6,rb_TRIADE_TtoC_05_7, v);

        rb_TRIADE_TtoC_05_1.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_2.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_3.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_4.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_5.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_6.setOnClickListener(onTtoC05Click);
        rb_TRIADE_TtoC_05_7.setOnClickListener(onTtoC05Click);



        //DOMANDE TRIADE_TtoC6

        RadioButton rb_TRIADE_TtoC_06_1 = findViewById(R.id.rb_TRIADE_TtoC_6_1);
        RadioButton rb_TRIADE_TtoC_06_2 = findViewById(R.id.rb_TRIADE_TtoC_6_2);
        RadioButton rb_TRIADE_TtoC_06_3 = findViewById(R.id.rb_TRIADE_TtoC_6_3);
        RadioButton rb_TRIADE_TtoC_06_4 = findViewById(R.id.rb_TRIADE_TtoC_6_4);
        RadioButton rb_TRIADE_TtoC_06_5 = findViewById(R.id.rb_TRIADE_TtoC_6_5);
        RadioButton rb_TRIADE_TtoC_06_6 = findViewById(R.id.rb_TRIADE_TtoC_6_6);
        RadioButton rb_TRIADE_TtoC_06_7 = findViewById(R.id.rb_TRIADE_TtoC_6_7);

        // TtoC item 6, whose answer ends up in the TRIADE_TtoC_06 column.
        View.OnClickListener onTtoC06Click = v -> onTtoC06Selected( rb_TRIADE_TtoC_06_1,rb_TRIADE_TtoC_06_2,rb_TRIADE_TtoC_06_3,rb_TRIADE_TtoC_06_4,rb_TRIADE_TtoC_06_5,rb_TRIADE_TtoC_06_6,rb_TRIADE_TtoC_06_7, v);

        rb_TRIADE_TtoC_06_1.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_2.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_3.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_4.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_5.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_6.setOnClickListener(onTtoC06Click);
        rb_TRIADE_TtoC_06_7.setOnClickListener(onTtoC06Click);



        //DOMANDE TRIADE_TtoC7

        RadioButton rb_TRIADE_TtoC_07_1 = findViewById(R.id.rb_TRIADE_TtoC_7_1);
        RadioButton rb_TRIADE_TtoC_07_2 = findViewById(R.id.rb_TRIADE_TtoC_7_2);
        RadioButton rb_TRIADE_TtoC_07_3 = findViewById(R.id.rb_TRIADE_TtoC_7_3);
        RadioButton rb_TRIADE_TtoC_07_4 = findViewById(R.id.rb_TRIADE_TtoC_7_4);
        RadioButton rb_TRIADE_TtoC_07_5 = findViewById(R.id.rb_TRIADE_TtoC_7_5);
        RadioButton rb_TRIADE_TtoC_07_6 = findViewById(R.id.rb_TRIADE_TtoC_7_6);
        RadioButton rb_TRIADE_TtoC_07_7 = findViewById(R.id.rb_TRIADE_TtoC_7_7);

        // TtoC item 7, with the same one-listener-per-row wiring.
        View.OnClickListener onTtoC07Click = v -> onTtoC07Selected( rb_TRIADE_TtoC_07_1,rb_TRIADE_TtoC_07_2,rb_TRIADE_TtoC_07_3,rb_TRIADE_TtoC_07_4,rb_TRIADE_TtoC_07_5,rb_TRIADE_TtoC_07_6,rb_TRIADE_TtoC_07_7, v);

        rb_TRIADE_TtoC_07_1.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_2.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_3.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_4.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_5.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_6.setOnClickListener(onTtoC07Click);
        rb_TRIADE_TtoC_07_7.setOnClickListener(onTtoC07Click);



        //DOMANDE TRIADE_TtoC8

        RadioButton rb_TRIADE_TtoC_08_1 = findViewById(R.id.rb_TRIADE_TtoC_8_1);
        RadioButton rb_TRIADE_TtoC_08_2 = findViewById(R.id.rb_TRIADE_TtoC_8_2);
        RadioButton rb_TRIADE_TtoC_08_3 = findViewById(R.id.rb_TRIADE_TtoC_8_3);
        RadioButton rb_TRIADE_TtoC_08_4 = findViewById(R.id.rb_TRIADE_TtoC_8_4);
        RadioButton rb_TRIADE_TtoC_08_5 = findViewById(R.id.rb_TRIADE_TtoC_8_5);
        RadioButton rb_TRIADE_TtoC_08_6 = findViewById(R.id.rb_TRIADE_TtoC_8_6);
        RadioButton rb_TRIADE_TtoC_08_7 = findViewById(R.id.rb_TRIADE_TtoC_8_7);

        // TtoC item 8. A handler runs only when one of its own seven buttons is clicked.
        View.OnClickListener onTtoC08Click = v -> onTtoC08Selected( rb_TRIADE_TtoC_08_1,rb_TRIADE_TtoC_08_2,rb_TRIADE_TtoC_08_3,rb_TRIADE_TtoC_08_4,rb_TRIADE_TtoC_08_5,rb_TRIADE_TtoC_08_6,rb_TRIADE_TtoC_08_7, v);

        rb_TRIADE_TtoC_08_1.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_2.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_3.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_4.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_5.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_6.setOnClickListener(onTtoC08Click);
        rb_TRIADE_TtoC_08_7.setOnClickListener(onTtoC08Click);



        //DOMANDE TRIADE_TtoC9

        RadioButton rb_TRIADE_TtoC_09_1 = findViewById(R.id.rb_TRIADE_TtoC_9_1);
        RadioButton rb_TRIADE_TtoC_09_2 = findViewById(R.id.rb_TRIADE_TtoC_9_2);
        RadioButton rb_TRIADE_TtoC_09_3 = findViewById(R.id.rb_TRIADE_TtoC_9_3);
        RadioButton rb_TRIADE_TtoC_09_4 = findViewById(R.id.rb_TRIADE_TtoC_9_4);
        RadioButton rb_TRIADE_TtoC_09_5 = findViewById(R.id.rb_TRIADE_TtoC_9_5);
        RadioButton rb_TRIADE_TtoC_09_6 = findViewById(R.id.rb_TRIADE_TtoC_9_6);
        RadioButton rb_TRIADE_TtoC_09_7 = findViewById(R.id.rb_TRIADE_TtoC_9_7);

        // TtoC item 9. Its value travels with all the others when save is pressed, whether or not
        // it was answered.
        View.OnClickListener onTtoC09Click = v -> onTtoC09Selected( rb_TRIADE_TtoC_09_1,rb_TRIADE_TtoC_09_2,rb_TRIADE_TtoC_09_3,rb_TRIADE_TtoC_09_4,rb_TRIADE_TtoC_09_5,rb_TRIADE_TtoC_09_6,rb_TRIADE_TtoC_09_7, v);

        rb_TRIADE_TtoC_09_1.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_2.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_3.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_4.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_5.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_6.setOnClickListener(onTtoC09Click);
        rb_TRIADE_TtoC_09_7.setOnClickListener(onTtoC09Click);



        //DOMANDE TRIADE_TtoC10

        RadioButton rb_TRIADE_TtoC_10_1 = findViewById(R.id.rb_TRIADE_TtoC_10_1);
        RadioButton rb_TRIADE_TtoC_10_2 = findViewById(R.id.rb_TRIADE_TtoC_10_2);
        RadioButton rb_TRIADE_TtoC_10_3 = findViewById(R.id.rb_TRIADE_TtoC_10_3);
        RadioButton rb_TRIADE_TtoC_10_4 = findViewById(R.id.rb_TRIADE_TtoC_10_4);
        RadioButton rb_TRIADE_TtoC_10_5 = findViewById(R.id.rb_TRIADE_TtoC_10_5);
        RadioButton rb_TRIADE_TtoC_10_6 = findViewById(R.id.rb_TRIADE_TtoC_10_6);
        RadioButton rb_TRIADE_TtoC_10_7 = findViewById(R.id.rb_TRIADE_TtoC_10_7);

        // TtoC item 10. The ids switch to two digits here, as they do in the TtoP group.
        View.OnClickListener onTtoC10Click = v -> onTtoC10Selected( rb_TRIADE_TtoC_10_1,rb_TRIADE_TtoC_10_2,rb_TRIADE_TtoC_10_3,rb_TRIADE_TtoC_10_4,rb_TRIADE_TtoC_10_5,rb_TRIADE_TtoC_10_6,rb_TRIADE_TtoC_10_7, v);

        rb_TRIADE_TtoC_10_1.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_2.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_3.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_4.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_5.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_6.setOnClickListener(onTtoC10Click);
        rb_TRIADE_TtoC_10_7.setOnClickListener(onTtoC10Click);



        //DOMANDE TRIADE_TtoC11

        RadioButton rb_TRIADE_TtoC_11_1 = findViewById(R.id.rb_TRIADE_TtoC_11_1);
        RadioButton rb_TRIADE_TtoC_11_2 = findViewById(R.id.rb_TRIADE_TtoC_11_2);
        RadioButton rb_TRIADE_TtoC_11_3 = findViewById(R.id.rb_TRIADE_TtoC_11_3);
        RadioButton rb_TRIADE_TtoC_11_4 = findViewById(R.id.rb_TRIADE_TtoC_11_4);
        RadioButton rb_TRIADE_TtoC_11_5 = findViewById(R.id.rb_TRIADE_TtoC_11_5);
        RadioButton rb_TRIADE_TtoC_11_6 = findViewById(R.id.rb_TRIADE_TtoC_11_6);
        RadioButton rb_TRIADE_TtoC_11_7 = findViewById(R.id.rb_TRIADE_TtoC_11_7);

        // TtoC item 11 wiring.
        View.OnClickListener onTtoC11Click = v -> onTtoC11Selected( rb_TRIADE_TtoC_11_1,rb_TRIADE_TtoC_11_2,rb_TRIADE_TtoC_11_3,rb_TRIADE_TtoC_11_4,rb_TRIADE_TtoC_11_5,rb_TRIADE_TtoC_11_6,rb_TRIADE_TtoC_11_7, v);

        rb_TRIADE_TtoC_11_1.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_2.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_3.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_4.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_5.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_6.setOnClickListener(onTtoC11Click);
        rb_TRIADE_TtoC_11_7.setOnClickListener(onTtoC11Click);



        //DOMANDE TRIADE_TtoC12

        RadioButton rb_TRIADE_TtoC_12_1 = findViewById(R.id.rb_TRIADE_TtoC_12_1);
        RadioButton rb_TRIADE_TtoC_12_2 = findViewById(R.id.rb_TRIADE_TtoC_12_2);
        RadioButton rb_TRIADE_TtoC_12_3 = findViewById(R.id.rb_TRIADE_TtoC_12_3);
        RadioButton rb_TRIADE_TtoC_12_4 = findViewById(R.id.rb_TRIADE_TtoC_12_4);
        RadioButton rb_TRIADE_TtoC_12_5 = findViewById(R.id.rb_TRIADE_TtoC_12_5);
        RadioButton rb_TRIADE_TtoC_12_6 = findViewById(R.id.rb_TRIADE_TtoC_12_6);
        RadioButton rb_TRIADE_TtoC_12_7 = findViewById(R.id.rb_TRIADE_TtoC_12_7);

        // Twelfth and last TtoC item. The TtoC group has one more item than the TtoP group, which
        // is why the insert and the upload each take 23 answer arguments.
        View.OnClickListener onTtoC12Click = v -> onTtoC12Selected( rb_TRIADE_TtoC_12_1,rb_TRIADE_TtoC_12_2,rb_TRIADE_TtoC_12_3,rb_TRIADE_TtoC_12_4,rb_TRIADE_TtoC_12_5,rb_TRIADE_TtoC_12_6,rb_TRIADE_TtoC_12_7, v);

        rb_TRIADE_TtoC_12_1.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_2.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_3.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_4.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_5.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_6.setOnClickListener(onTtoC12Click);
        rb_TRIADE_TtoC_12_7.setOnClickListener(onTtoC12Click);





        // Read once here and captured by the save lambda, so the local row uses the time point
        // stored when this screen opened. The upload reads the same key again on its worker
        // thread. With no stored value, lastTimePoint is null.
        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        String lastTimePoint = prefs.getString("Time_point", null);

        //CREO IL PULSANTE PER MANDARE I DATI AL SERVER E AL DATABASE
        Button btnSalva = findViewById(R.id.btnSalva);

        // The save flow runs in this order: connectivity check, demo shortcut, local insert,
        // background upload, table dump, then navigation. Items never clicked go out as null, and
        // nothing here checks that all 23 items are filled.
        btnSalva.setOnClickListener(v  -> {

            // This check runs before any write, so when offline nothing is stored locally either.
            // The user stays on this screen with the answers still in the fields and can press
            // save again.
            if (!isInternetAvailable()) {
                new AlertDialog.Builder(this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create()
                        .show();
                // Ends the click handler, so no DAO is created and the screen does not change.
                return;
            }

            // The demo PIN leaves through the same navigation as a real save but stores and sends
            // nothing. Calling equals on the literal also handles a null PIN.
            if ("demo".equals(PIN)) {
                Intent intent = new Intent(TRIADE.this, SCALE.class);
                intent.putExtra("key", PIN);
                intent.putExtra("PAZIENTE", PAZIENTE);

                startActivity(intent);
                finish();
                return; // 👈 ESCE SUBITO
            }

            // A new DAO and helper are created on each click. The helper opens or creates
            // empower.db only when insertRisposte asks for a writable database.
            TRIADEDao dao = new TRIADEDao(this);

            // Runs on the main thread. Because the conflict strategy is REPLACE, saving twice for
            // the same subject, patient and time point overwrites the earlier row instead of
            // adding a second one.
            dao.insertRisposte(
                    PIN,
                    PAZIENTE,
                    lastTimePoint,
                    TRIADE_TtoP_01,
                    TRIADE_TtoP_02,
                    TRIADE_TtoP_03,
                    TRIADE_TtoP_04,
                    TRIADE_TtoP_05,
                    TRIADE_TtoP_06,
                    TRIADE_TtoP_07,
                    TRIADE_TtoP_08,
                    TRIADE_TtoP_09,
                    TRIADE_TtoP_10,
                    TRIADE_TtoP_11,
                    TRIADE_TtoC_01,
                    TRIADE_TtoC_02,
                    TRIADE_TtoC_03,
                    TRIADE_TtoC_04,
                    TRIADE_TtoC_05,
                    TRIADE_TtoC_06,
                    TRIADE_TtoC_07,
                    TRIADE_TtoC_08,
                    TRIADE_TtoC_09,
                    TRIADE_TtoC_10,
                    TRIADE_TtoC_11,
                    TRIADE_TtoC_12
            );

            // Returns as soon as the thread has started, so the dump and the navigation below run
            // while the request may still be in progress. The upload's result is only logged.
            inviaAlServer(PIN, PAZIENTE,
                    TRIADE_TtoP_01, TRIADE_TtoP_02, TRIADE_TtoP_03, TRIADE_TtoP_04, TRIADE_TtoP_05,
                    TRIADE_TtoP_06, TRIADE_TtoP_07, TRIADE_TtoP_08, TRIADE_TtoP_09, TRIADE_TtoP_10,TRIADE_TtoP_11,
                    TRIADE_TtoC_01, TRIADE_TtoC_02, TRIADE_TtoC_03, TRIADE_TtoC_04, TRIADE_TtoC_05,
                    TRIADE_TtoC_06, TRIADE_TtoC_07, TRIADE_TtoC_08, TRIADE_TtoC_09, TRIADE_TtoC_10,TRIADE_TtoC_11,TRIADE_TtoC_12
            );

            // Reads the table after insertRisposte has closed its connection, so the logged rows
            // include the one just written.
            dao.stampaTutti(); // 👈 chiama questo DOPO l'insert

            // Forwards the same two extras this screen received. finish() removes this screen, so
            // pressing back from SCALE does not return to the filled-in form.
            Intent intent = new Intent(TRIADE.this, SCALE.class);
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);

            startActivity(intent);
            finish();


        });


        //CREO IL PULSANTE PER TORNARE INDIETRO
        Button btnIndietro = findViewById(R.id.btnIndietro);
        // Leaves without the connectivity check, storage or upload, so every answer picked on this
        // screen is dropped along with the activity.
        btnIndietro.setOnClickListener(v -> {
            Intent intent = new Intent(TRIADE.this, SCALE.class);
            intent.putExtra("key", PIN);
            intent.putExtra("PAZIENTE", PAZIENTE);
            startActivity(intent);
            finish();



        });





    }

    ///// TtoP domanda 1
    void onTtoP01Selected(RadioButton rb_TRIADE_TtoP_01_1,RadioButton rb_TRIADE_TtoP_01_2,RadioButton rb_TRIADE_TtoP_01_3,RadioButton rb_TRIADE_TtoP_01_4,RadioButton rb_TRIADE_TtoP_01_5,RadioButton rb_TRIADE_TtoP_01_6,RadioButton rb_TRIADE_TtoP_01_7, View selected) {


        // Handler for TtoP item 1, called by the shared listener with the seven buttons and the
        // clicked view. It clears all seven, then checks the clicked one, so exactly one stays
        // checked. Example: with position 2 checked, clicking position 5 unchecks 2, checks 5 and
        // sets TRIADE_TtoP_01 to 5.
        rb_TRIADE_TtoP_01_1.setChecked(false);
        rb_TRIADE_TtoP_01_2.setChecked(false);
        rb_TRIADE_TtoP_01_3.setChecked(false);
        rb_TRIADE_TtoP_01_4.setChecked(false);
        rb_TRIADE_TtoP_01_5.setChecked(false);
        rb_TRIADE_TtoP_01_6.setChecked(false);
        rb_TRIADE_TtoP_01_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Maps the clicked view's id to its position in the row. Clicking a button that is already
        // checked runs the same path and stores the same value again. An id that matches no branch
        // leaves the field unchanged.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_1_1) {
            TRIADE_TtoP_01 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_2){
            TRIADE_TtoP_01 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_3){
            TRIADE_TtoP_01 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_4){
            TRIADE_TtoP_01 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_5){
            TRIADE_TtoP_01 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_6){
            TRIADE_TtoP_01 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_1_7){
            TRIADE_TtoP_01 = 7;

        }
        // Logs the value after every click. All 23 handlers share the "Tabella" tag, so filtering
        // logcat on it shows the answers in click order.
        Log.d("Tabella", "TRIADE_TtoP_01: " + TRIADE_TtoP_01);
    }
    ///// TtoP domanda 2
    void onTtoP02Selected(RadioButton rb_TRIADE_TtoP_02_1,RadioButton rb_TRIADE_TtoP_02_2,RadioButton rb_TRIADE_TtoP_02_3,RadioButton rb_TRIADE_TtoP_02_4,RadioButton rb_TRIADE_TtoP_02_5,RadioButton rb_TRIADE_TtoP_02_6,RadioButton rb_TRIADE_TtoP_02_7, View selected) {


        // Item 2 handler: the same clear-then-check sequence. Its if-chain compares against the
        // R.id.rb_TRIADE_TtoP_2_x ids and writes only TRIADE_TtoP_02.
        rb_TRIADE_TtoP_02_1.setChecked(false);
        rb_TRIADE_TtoP_02_2.setChecked(false);
        rb_TRIADE_TtoP_02_3.setChecked(false);
        rb_TRIADE_TtoP_02_4.setChecked(false);
        rb_TRIADE_TtoP_02_5.setChecked(false);
        rb_TRIADE_TtoP_02_6.setChecked(false);
        rb_TRIADE_TtoP_02_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Example: a click on rb_TRIADE_TtoP_2_3 fails the first two tests and stores 3.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_2_1) {
            TRIADE_TtoP_02 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_2){
            TRIADE_TtoP_02 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_3){
            TRIADE_TtoP_02 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_4){
            TRIADE_TtoP_02 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_5){
            TRIADE_TtoP_02 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_6){
            TRIADE_TtoP_02 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_2_7){
            TRIADE_TtoP_02 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_02: " + TRIADE_TtoP_02);
    }


    ///// TtoP domanda 3
    void onTtoP03Selected(RadioButton rb_TRIADE_TtoP_03_1,RadioButton rb_TRIADE_TtoP_03_2,RadioButton rb_TRIADE_TtoP_03_3,RadioButton rb_TRIADE_TtoP_03_4,RadioButton rb_TRIADE_TtoP_03_5,RadioButton rb_TRIADE_TtoP_03_6,RadioButton rb_TRIADE_TtoP_03_7, View selected) {


        // Item 3 handler. Clearing all seven before checking the clicked one is what keeps the row
        // single-choice, since no other code unchecks these buttons.
        rb_TRIADE_TtoP_03_1.setChecked(false);
        rb_TRIADE_TtoP_03_2.setChecked(false);
        rb_TRIADE_TtoP_03_3.setChecked(false);
        rb_TRIADE_TtoP_03_4.setChecked(false);
        rb_TRIADE_TtoP_03_5.setChecked(false);
        rb_TRIADE_TtoP_03_6.setChecked(false);
        rb_TRIADE_TtoP_03_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Seven branches for seven buttons. Adding an eighth option would need a new button, a new
        // listener call and a new branch here.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_3_1) {
            TRIADE_TtoP_03 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_2){
            TRIADE_TtoP_03 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_3){
            TRIADE_TtoP_03 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_4){
            TRIADE_TtoP_03 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_5){
            TRIADE_TtoP_03 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_6){
            TRIADE_TtoP_03 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_3_7){
            TRIADE_TtoP_03 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_03: " + TRIADE_TtoP_03);
    }

    ///// TtoP domanda 4
    void onTtoP04Selected(RadioButton rb_TRIADE_TtoP_04_1,RadioButton rb_TRIADE_TtoP_04_2,RadioButton rb_TRIADE_TtoP_04_3,RadioButton rb_TRIADE_TtoP_04_4,RadioButton rb_TRIADE_TtoP_04_5,RadioButton rb_TRIADE_TtoP_04_6,RadioButton rb_TRIADE_TtoP_04_7, View selected) {


        // Item 4 handler, same sequence, writing TRIADE_TtoP_04.
        rb_TRIADE_TtoP_04_1.setChecked(false);
        rb_TRIADE_TtoP_04_2.setChecked(false);
        rb_TRIADE_TtoP_04_3.setChecked(false);
        rb_TRIADE_TtoP_04_4.setChecked(false);
        rb_TRIADE_TtoP_04_5.setChecked(false);
        rb_TRIADE_TtoP_04_6.setChecked(false);
        rb_TRIADE_TtoP_04_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Position is taken from the id, not from the order of the parameters, so passing the
        // buttons in another order would still store the right value.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_4_1) {
            TRIADE_TtoP_04 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_2){
            TRIADE_TtoP_04 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_3){
            TRIADE_TtoP_04 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_4){
            TRIADE_TtoP_04 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_5){
            TRIADE_TtoP_04 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_6){
            TRIADE_TtoP_04 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_4_7){
            TRIADE_TtoP_04 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_04: " + TRIADE_TtoP_04);
    }

    ///// TtoP domanda 5
    void onTtoP05Selected(RadioButton rb_TRIADE_TtoP_05_1,RadioButton rb_TRIADE_TtoP_05_2,RadioButton rb_TRIADE_TtoP_05_3,RadioButton rb_TRIADE_TtoP_05_4,RadioButton rb_TRIADE_TtoP_05_5,RadioButton rb_TRIADE_TtoP_05_6,RadioButton rb_TRIADE_TtoP_05_7, View selected) {


        // Item 5 handler. Its parameters shadow nothing; the field it writes is the instance field
        // TRIADE_TtoP_05.
        rb_TRIADE_TtoP_05_1.setChecked(false);
        rb_TRIADE_TtoP_05_2.setChecked(false);
        rb_TRIADE_TtoP_05_3.setChecked(false);
        rb_TRIADE_TtoP_05_4.setChecked(false);
        rb_TRIADE_TtoP_05_5.setChecked(false);
        rb_TRIADE_TtoP_05_6.setChecked(false);
        rb_TRIADE_TtoP_05_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Example: rb_TRIADE_TtoP_5_7 is the last test and stores 7, the highest value any item
        // can hold.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_5_1) {
            TRIADE_TtoP_05 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_2){
            TRIADE_TtoP_05 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_3){
            TRIADE_TtoP_05 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_4){
            TRIADE_TtoP_05 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_5){
            TRIADE_TtoP_05 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_6){
            TRIADE_TtoP_05 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_5_7){
            TRIADE_TtoP_05 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoP_05: " + TRIADE_TtoP_05);
    }


    ///// TtoP domanda 6
    void onTtoP06Selected(RadioButton rb_TRIADE_TtoP_06_1,RadioButton rb_TRIADE_TtoP_06_2,RadioButton rb_TRIADE_TtoP_06_3,RadioButton rb_TRIADE_TtoP_06_4,RadioButton rb_TRIADE_TtoP_06_5,RadioButton rb_TRIADE_TtoP_06_6,RadioButton rb_TRIADE_TtoP_06_7, View selected) {


        // Item 6 handler, same clear-then-check steps.
        rb_TRIADE_TtoP_06_1.setChecked(false);
        rb_TRIADE_TtoP_06_2.setChecked(false);
        rb_TRIADE_TtoP_06_3.setChecked(false);
        rb_TRIADE_TtoP_06_4.setChecked(false);
        rb_TRIADE_TtoP_06_5.setChecked(false);
        rb_TRIADE_TtoP_06_6.setChecked(false);
        rb_TRIADE_TtoP_06_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes only TRIADE_TtoP_06. The other items' fields and buttons are untouched.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_6_1) {
            TRIADE_TtoP_06 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_2){
            TRIADE_TtoP_06 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_3){
            TRIADE_TtoP_06 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_4){
            TRIADE_TtoP_06 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_5){
            TRIADE_TtoP_06 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_6){
            TRIADE_TtoP_06 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_6_7){
            TRIADE_TtoP_06 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_06: " + TRIADE_TtoP_06);
    }

    ///// TtoP domanda 7
    void onTtoP07Selected(RadioButton rb_TRIADE_TtoP_07_1,RadioButton rb_TRIADE_TtoP_07_2,RadioButton rb_TRIADE_TtoP_07_3,RadioButton rb_TRIADE_TtoP_07_4,RadioButton rb_TRIADE_TtoP_07_5,RadioButton rb_TRIADE_TtoP_07_6,RadioButton rb_TRIADE_TtoP_07_7, View selected) {


        // Item 7 handler. The checked state set here is visual only; the save button reads the
        // field, not the buttons.
        rb_TRIADE_TtoP_07_1.setChecked(false);
        rb_TRIADE_TtoP_07_2.setChecked(false);
        rb_TRIADE_TtoP_07_3.setChecked(false);
        rb_TRIADE_TtoP_07_4.setChecked(false);
        rb_TRIADE_TtoP_07_5.setChecked(false);
        rb_TRIADE_TtoP_07_6.setChecked(false);
        rb_TRIADE_TtoP_07_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Stores 1 to 7 in TRIADE_TtoP_07 according to which id was clicked.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_7_1) {
            TRIADE_TtoP_07 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_2){
            TRIADE_TtoP_07 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_3){
            TRIADE_TtoP_07 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_4){
            TRIADE_TtoP_07 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_5){
            TRIADE_TtoP_07 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_6){
            TRIADE_TtoP_07 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_7_7){
            TRIADE_TtoP_07 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_07: " + TRIADE_TtoP_07);
    }


    ///// TtoP domanda 8
    void onTtoP08Selected(RadioButton rb_TRIADE_TtoP_08_1,RadioButton rb_TRIADE_TtoP_08_2,RadioButton rb_TRIADE_TtoP_08_3,RadioButton rb_TRIADE_TtoP_08_4,RadioButton rb_TRIADE_TtoP_08_5,RadioButton rb_TRIADE_TtoP_08_6,RadioButton rb_TRIADE_TtoP_08_7, View selected) {


        // Item 8 handler, with the same clear-then-check steps as item 1.
        rb_TRIADE_TtoP_08_1.setChecked(false);
        rb_TRIADE_TtoP_08_2.setChecked(false);
        rb_TRIADE_TtoP_08_3.setChecked(false);
        rb_TRIADE_TtoP_08_4.setChecked(false);
        rb_TRIADE_TtoP_08_5.setChecked(false);
        rb_TRIADE_TtoP_08_6.setChecked(false);
        rb_TRIADE_TtoP_08_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoP_08. A later click on another button in this row overwrites the value.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_8_1) {
            TRIADE_TtoP_08 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_2){
            TRIADE_TtoP_08 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_3){
            TRIADE_TtoP_08 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_4){
            TRIADE_TtoP_08 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_5){
            TRIADE_TtoP_08 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_6){
            TRIADE_TtoP_08 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_8_7){
            TRIADE_TtoP_08 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_08: " + TRIADE_TtoP_08);
    }

    ///// TtoP domanda 9
    void onTtoP09Selected(RadioButton rb_TRIADE_TtoP_09_1,RadioButton rb_TRIADE_TtoP_09_2,RadioButton rb_TRIADE_TtoP_09_3,RadioButton rb_TRIADE_TtoP_09_4,RadioButton rb_TRIADE_TtoP_09_5,RadioButton rb_TRIADE_TtoP_09_6,RadioButton rb_TRIADE_TtoP_09_7, View selected) {


        // Item 9 handler.
        rb_TRIADE_TtoP_09_1.setChecked(false);
        rb_TRIADE_TtoP_09_2.setChecked(false);
        rb_TRIADE_TtoP_09_3.setChecked(false);
        rb_TRIADE_TtoP_09_4.setChecked(false);
        rb_TRIADE_TtoP_09_5.setChecked(false);
        rb_TRIADE_TtoP_09_6.setChecked(false);
        rb_TRIADE_TtoP_09_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Maps the rb_TRIADE_TtoP_9_x ids to 1 to 7 for TRIADE_TtoP_09.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_9_1) {
            TRIADE_TtoP_09 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_2){
            TRIADE_TtoP_09 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_3){
            TRIADE_TtoP_09 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_4){
            TRIADE_TtoP_09 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_5){
            TRIADE_TtoP_09 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_6){
            TRIADE_TtoP_09 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_9_7){
            TRIADE_TtoP_09 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_09: " + TRIADE_TtoP_09);
    }

    ///// TtoP domanda 10
    void onTtoP10Selected(RadioButton rb_TRIADE_TtoP_10_1,RadioButton rb_TRIADE_TtoP_10_2,RadioButton rb_TRIADE_TtoP_10_3,RadioButton rb_TRIADE_TtoP_10_4,RadioButton rb_TRIADE_TtoP_10_5,RadioButton rb_TRIADE_TtoP_10_6,RadioButton rb_TRIADE_TtoP_10_7, View selected) {


        // Item 10 handler. The buttons here use the two-digit resource ids _10_1 to _10_7.
        rb_TRIADE_TtoP_10_1.setChecked(false);
        rb_TRIADE_TtoP_10_2.setChecked(false);
        rb_TRIADE_TtoP_10_3.setChecked(false);
        rb_TRIADE_TtoP_10_4.setChecked(false);
        rb_TRIADE_TtoP_10_5.setChecked(false);
        rb_TRIADE_TtoP_10_6.setChecked(false);
        rb_TRIADE_TtoP_10_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Example: rb_TRIADE_TtoP_10_1 matches the first test and stores 1.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_10_1) {
            TRIADE_TtoP_10 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_2){
            TRIADE_TtoP_10 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_3){
            TRIADE_TtoP_10 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_4){
            TRIADE_TtoP_10 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_5){
            TRIADE_TtoP_10 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_6){
            TRIADE_TtoP_10 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_10_7){
            TRIADE_TtoP_10 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_10: " + TRIADE_TtoP_10);
    }


    ///// TtoP domanda 11
    void onTtoP11Selected(RadioButton rb_TRIADE_TtoP_11_1,RadioButton rb_TRIADE_TtoP_11_2,RadioButton rb_TRIADE_TtoP_11_3,RadioButton rb_TRIADE_TtoP_11_4,RadioButton rb_TRIADE_TtoP_11_5,RadioButton rb_TRIADE_TtoP_11_6,RadioButton rb_TRIADE_TtoP_11_7, View selected) {


        // Item 11 handler, the last one in the TtoP group.
        rb_TRIADE_TtoP_11_1.setChecked(false);
        rb_TRIADE_TtoP_11_2.setChecked(false);
        rb_TRIADE_TtoP_11_3.setChecked(false);
        rb_TRIADE_TtoP_11_4.setChecked(false);
        rb_TRIADE_TtoP_11_5.setChecked(false);
        rb_TRIADE_TtoP_11_6.setChecked(false);
        rb_TRIADE_TtoP_11_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoP_11, which is the eleventh answer argument passed to insertRisposte
        // and inviaAlServer.
        if (selected.getId() == R.id.rb_TRIADE_TtoP_11_1) {
            TRIADE_TtoP_11 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_2){
            TRIADE_TtoP_11 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_3){
            TRIADE_TtoP_11 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_4){
            TRIADE_TtoP_11 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_5){
            TRIADE_TtoP_11 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_6){
            TRIADE_TtoP_11 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoP_11_7){
            TRIADE_TtoP_11 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoP_11: " + TRIADE_TtoP_11);
    }



    ///// TtoC domanda 1
    void onTtoC01Selected(RadioButton rb_TRIADE_TtoC_01_1,RadioButton rb_TRIADE_TtoC_01_2,RadioButton rb_TRIADE_TtoC_01_3,RadioButton rb_TRIADE_TtoC_01_4,RadioButton rb_TRIADE_TtoC_01_5,RadioButton rb_TRIADE_TtoC_01_6,RadioButton rb_TRIADE_TtoC_01_7, View selected) {


        // First TtoC handler. Its logic is identical to the TtoP handlers but it writes
        // TRIADE_TtoC_01.
        rb_TRIADE_TtoC_01_1.setChecked(false);
        rb_TRIADE_TtoC_01_2.setChecked(false);
        rb_TRIADE_TtoC_01_3.setChecked(false);
        rb_TRIADE_TtoC_01_4.setChecked(false);
        rb_TRIADE_TtoC_01_5.setChecked(false);
        rb_TRIADE_TtoC_01_6.setChecked(false);
        rb_TRIADE_TtoC_01_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Example: a click on rb_TRIADE_TtoC_1_4 unchecks the row, checks that button and stores
        // 4.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_1_1) {
            TRIADE_TtoC_01 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_2){
            TRIADE_TtoC_01 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_3){
            TRIADE_TtoC_01 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_4){
            TRIADE_TtoC_01 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_5){
            TRIADE_TtoC_01 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_6){
            TRIADE_TtoC_01 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_1_7){
            TRIADE_TtoC_01 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_01: " + TRIADE_TtoC_01);
    }
    ///// TtoC domanda 2
    void onTtoC02Selected(RadioButton rb_TRIADE_TtoC_02_1,RadioButton rb_TRIADE_TtoC_02_2,RadioButton rb_TRIADE_TtoC_02_3,RadioButton rb_TRIADE_TtoC_02_4,RadioButton rb_TRIADE_TtoC_02_5,RadioButton rb_TRIADE_TtoC_02_6,RadioButton rb_TRIADE_TtoC_02_7, View selected) {


        // TtoC item 2 handler.
        rb_TRIADE_TtoC_02_1.setChecked(false);
        rb_TRIADE_TtoC_02_2.setChecked(false);
        rb_TRIADE_TtoC_02_3.setChecked(false);
        rb_TRIADE_TtoC_02_4.setChecked(false);
        rb_TRIADE_TtoC_02_5.setChecked(false);
        rb_TRIADE_TtoC_02_6.setChecked(false);
        rb_TRIADE_TtoC_02_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Compares against the R.id.rb_TRIADE_TtoC_2_x ids and stores the matching position.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_2_1) {
            TRIADE_TtoC_02 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_2){
            TRIADE_TtoC_02 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_3){
            TRIADE_TtoC_02 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_4){
            TRIADE_TtoC_02 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_5){
            TRIADE_TtoC_02 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_6){
            TRIADE_TtoC_02 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_2_7){
            TRIADE_TtoC_02 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_02: " + TRIADE_TtoC_02);
    }


    ///// TtoC domanda 3
    void onTtoC03Selected(RadioButton rb_TRIADE_TtoC_03_1,RadioButton rb_TRIADE_TtoC_03_2,RadioButton rb_TRIADE_TtoC_03_3,RadioButton rb_TRIADE_TtoC_03_4,RadioButton rb_TRIADE_TtoC_03_5,RadioButton rb_TRIADE_TtoC_03_6,RadioButton rb_TRIADE_TtoC_03_7, View selected) {


        // TtoC item 3 handler, same steps.
        rb_TRIADE_TtoC_03_1.setChecked(false);
        rb_TRIADE_TtoC_03_2.setChecked(false);
        rb_TRIADE_TtoC_03_3.setChecked(false);
        rb_TRIADE_TtoC_03_4.setChecked(false);
        rb_TRIADE_TtoC_03_5.setChecked(false);
        rb_TRIADE_TtoC_03_6.setChecked(false);
        rb_TRIADE_TtoC_03_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_03; only an id from this row can match a branch.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_3_1) {
            TRIADE_TtoC_03 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_2){
            TRIADE_TtoC_03 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_3){
            TRIADE_TtoC_03 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_4){
            TRIADE_TtoC_03 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_5){
            TRIADE_TtoC_03 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_6){
            TRIADE_TtoC_03 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_3_7){
            TRIADE_TtoC_03 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_03: " + TRIADE_TtoC_03);
    }

    ///// TtoC domanda 4
    void onTtoC04Selected(RadioButton rb_TRIADE_TtoC_04_1,RadioButton rb_TRIADE_TtoC_04_2,RadioButton rb_TRIADE_TtoC_04_3,RadioButton rb_TRIADE_TtoC_04_4,RadioButton rb_TRIADE_TtoC_04_5,RadioButton rb_TRIADE_TtoC_04_6,RadioButton rb_TRIADE_TtoC_04_7, View selected) {
        // TtoC item 4 handler. It clears the row first so that the previous choice does not stay
        // checked alongside the new one.
        rb_TRIADE_TtoC_04_1.setChecked(false);
        rb_TRIADE_TtoC_04_2.setChecked(false);
        rb_TRIADE_TtoC_04_3.setChecked(false);
        rb_TRIADE_TtoC_04_4.setChecked(false);
        rb_TRIADE_TtoC_04_5.setChecked(false);
        rb_TRIADE_TtoC_04_6.setChecked(false);
        rb_TRIADE_TtoC_04_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Maps the rb_TRIADE_TtoC_4_x ids to 1 to 7.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_4_1) {
            TRIADE_TtoC_04 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_2){
            TRIADE_TtoC_04 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_3){
            TRIADE_TtoC_04 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_4){
            TRIADE_TtoC_04 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_5){
            TRIADE_TtoC_04 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_6){
            TRIADE_TtoC_04 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_4_7){
            TRIADE_TtoC_04 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_04: " + TRIADE_TtoC_04);
    }

    ///// TtoC domanda 5
    void onTtoC05Selected(RadioButton rb_TRIADE_TtoC_05_1,RadioButton rb_TRIADE_TtoC_05_2,RadioButton rb_TRIADE_TtoC_05_3,RadioButton rb_TRIADE_TtoC_05_4,RadioButton rb_TRIADE_TtoC_05_5,RadioButton rb_TRIADE_TtoC_05_6,RadioButton rb_TRIADE_TtoC_05_7, View selected) {


        // TtoC item 5 handler.
        rb_TRIADE_TtoC_05_1.setChecked(false);
        rb_TRIADE_TtoC_05_2.setChecked(false);
        rb_TRIADE_TtoC_05_3.setChecked(false);
        rb_TRIADE_TtoC_05_4.setChecked(false);
        rb_TRIADE_TtoC_05_5.setChecked(false);
        rb_TRIADE_TtoC_05_6.setChecked(false);
        rb_TRIADE_TtoC_05_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_05.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_5_1) {
            TRIADE_TtoC_05 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_2){
            TRIADE_TtoC_05 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_3){
            TRIADE_TtoC_05 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_4){
            TRIADE_TtoC_05 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_5){
            TRIADE_TtoC_05 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_6){
            TRIADE_TtoC_05 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_5_7){
            TRIADE_TtoC_05 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_05: " + TRIADE_TtoC_05);
    }


    ///// TtoC domanda 6
    void onTtoC06Selected(RadioButton rb_TRIADE_TtoC_06_1,RadioButton rb_TRIADE_TtoC_06_2,RadioButton rb_TRIADE_TtoC_06_3,RadioButton rb_TRIADE_TtoC_06_4,RadioButton rb_TRIADE_TtoC_06_5,RadioButton rb_TRIADE_TtoC_06_6,RadioButton rb_TRIADE_TtoC_06_7, View selected) {

        // TtoC item 6 handler, same clear-then-check steps.
        rb_TRIADE_TtoC_06_1.setChecked(false);
        rb_TRIADE_TtoC_06_2.setChecked(false);
        rb_TRIADE_TtoC_06_3.setChecked(false);
        rb_TRIADE_TtoC_06_4.setChecked(false);
        rb_TRIADE_TtoC_06_5.setChecked(false);
        rb_TRIADE_TtoC_06_6.setChecked(false);
        rb_TRIADE_TtoC_06_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Stores the clicked position in TRIADE_TtoC_06.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_6_1) {
            TRIADE_TtoC_06 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_2){
            TRIADE_TtoC_06 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_3){
            TRIADE_TtoC_06 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_4){
            TRIADE_TtoC_06 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_5){
            TRIADE_TtoC_06 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_6){
            TRIADE_TtoC_06 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_6_7){
            TRIADE_TtoC_06 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_06: " + TRIADE_TtoC_06);
    }

    ///// TtoC domanda 7
    void onTtoC07Selected(RadioButton rb_TRIADE_TtoC_07_1,RadioButton rb_TRIADE_TtoC_07_2,RadioButton rb_TRIADE_TtoC_07_3,RadioButton rb_TRIADE_TtoC_07_4,RadioButton rb_TRIADE_TtoC_07_5,RadioButton rb_TRIADE_TtoC_07_6,RadioButton rb_TRIADE_TtoC_07_7, View selected) {


        // TtoC item 7 handler.
        rb_TRIADE_TtoC_07_1.setChecked(false);
        rb_TRIADE_TtoC_07_2.setChecked(false);
        rb_TRIADE_TtoC_07_3.setChecked(false);
        rb_TRIADE_TtoC_07_4.setChecked(false);
        rb_TRIADE_TtoC_07_5.setChecked(false);
        rb_TRIADE_TtoC_07_6.setChecked(false);
        rb_TRIADE_TtoC_07_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_07 from the rb_TRIADE_TtoC_7_x ids.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_7_1) {
            TRIADE_TtoC_07 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_2){
            TRIADE_TtoC_07 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_3){
            TRIADE_TtoC_07 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_4){
            TRIADE_TtoC_07 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_5){
            TRIADE_TtoC_07 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_6){
            TRIADE_TtoC_07 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_7_7){
            TRIADE_TtoC_07 = 7;

        }

        Log.d("Tabella", "TRIADE_TtoC_07: " + TRIADE_TtoC_07);
    }


    ///// TtoC domanda 8
    void onTtoC08Selected(RadioButton rb_TRIADE_TtoC_08_1,RadioButton rb_TRIADE_TtoC_08_2,RadioButton rb_TRIADE_TtoC_08_3,RadioButton rb_TRIADE_TtoC_08_4,RadioButton rb_TRIADE_TtoC_08_5,RadioButton rb_TRIADE_TtoC_08_6,RadioButton rb_TRIADE_TtoC_08_7, View selected) {


        // TtoC item 8 handler.
        rb_TRIADE_TtoC_08_1.setChecked(false);
        rb_TRIADE_TtoC_08_2.setChecked(false);
        rb_TRIADE_TtoC_08_3.setChecked(false);
        rb_TRIADE_TtoC_08_4.setChecked(false);
        rb_TRIADE_TtoC_08_5.setChecked(false);
        rb_TRIADE_TtoC_08_6.setChecked(false);
        rb_TRIADE_TtoC_08_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_08.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_8_1) {
            TRIADE_TtoC_08 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_2){
            TRIADE_TtoC_08 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_3){
            TRIADE_TtoC_08 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_4){
            TRIADE_TtoC_08 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_5){
            TRIADE_TtoC_08 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_6){
            TRIADE_TtoC_08 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_8_7){
            TRIADE_TtoC_08 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_08: " + TRIADE_TtoC_08);
    }

    ///// TtoC domanda 9
    void onTtoC09Selected(RadioButton rb_TRIADE_TtoC_09_1,RadioButton rb_TRIADE_TtoC_09_2,RadioButton rb_TRIADE_TtoC_09_3,RadioButton rb_TRIADE_TtoC_09_4,RadioButton rb_TRIADE_TtoC_09_5,RadioButton rb_TRIADE_TtoC_09_6,RadioButton rb_TRIADE_TtoC_09_7, View selected) {


        // TtoC item 9 handler.
        rb_TRIADE_TtoC_09_1.setChecked(false);
        rb_TRIADE_TtoC_09_2.setChecked(false);
        rb_TRIADE_TtoC_09_3.setChecked(false);
        rb_TRIADE_TtoC_09_4.setChecked(false);
        rb_TRIADE_TtoC_09_5.setChecked(false);
        rb_TRIADE_TtoC_09_6.setChecked(false);
        rb_TRIADE_TtoC_09_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_09.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_9_1) {
            TRIADE_TtoC_09 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_2){
            TRIADE_TtoC_09 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_3){
            TRIADE_TtoC_09 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_4){
            TRIADE_TtoC_09 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_5){
            TRIADE_TtoC_09 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_6){
            TRIADE_TtoC_09 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_9_7){
            TRIADE_TtoC_09 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_09: " + TRIADE_TtoC_09);
    }

    ///// TtoC domanda 10
    void onTtoC10Selected(RadioButton rb_TRIADE_TtoC_10_1,RadioButton rb_TRIADE_TtoC_10_2,RadioButton rb_TRIADE_TtoC_10_3,RadioButton rb_TRIADE_TtoC_10_4,RadioButton rb_TRIADE_TtoC_10_5,RadioButton rb_TRIADE_TtoC_10_6,RadioButton rb_TRIADE_TtoC_10_7, View selected) {


        // TtoC item 10 handler, which uses the two-digit ids _10_1 to _10_7.
        rb_TRIADE_TtoC_10_1.setChecked(false);
        rb_TRIADE_TtoC_10_2.setChecked(false);
        rb_TRIADE_TtoC_10_3.setChecked(false);
        rb_TRIADE_TtoC_10_4.setChecked(false);
        rb_TRIADE_TtoC_10_5.setChecked(false);
        rb_TRIADE_TtoC_10_6.setChecked(false);
        rb_TRIADE_TtoC_10_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_10.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_10_1) {
            TRIADE_TtoC_10 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_2){
            TRIADE_TtoC_10 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_3){
            TRIADE_TtoC_10 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_4){
            TRIADE_TtoC_10 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_5){
            TRIADE_TtoC_10 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_6){
            TRIADE_TtoC_10 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_10_7){
            TRIADE_TtoC_10 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_10: " + TRIADE_TtoC_10);
    }


    ///// TtoC domanda 11
    void onTtoC11Selected(RadioButton rb_TRIADE_TtoC_11_1,RadioButton rb_TRIADE_TtoC_11_2,RadioButton rb_TRIADE_TtoC_11_3,RadioButton rb_TRIADE_TtoC_11_4,RadioButton rb_TRIADE_TtoC_11_5,RadioButton rb_TRIADE_TtoC_11_6,RadioButton rb_TRIADE_TtoC_11_7, View selected) {


        // TtoC item 11 handler.
        rb_TRIADE_TtoC_11_1.setChecked(false);
        rb_TRIADE_TtoC_11_2.setChecked(false);
        rb_TRIADE_TtoC_11_3.setChecked(false);
        rb_TRIADE_TtoC_11_4.setChecked(false);
        rb_TRIADE_TtoC_11_5.setChecked(false);
        rb_TRIADE_TtoC_11_6.setChecked(false);
        rb_TRIADE_TtoC_11_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_11.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_11_1) {
            TRIADE_TtoC_11 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_2){
            TRIADE_TtoC_11 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_3){
            TRIADE_TtoC_11 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_4){
            TRIADE_TtoC_11 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_5){
            TRIADE_TtoC_11 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_6){
            TRIADE_TtoC_11 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_11_7){
            TRIADE_TtoC_11 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_11: " + TRIADE_TtoC_11);
    }


    ///// TtoC domanda 12
    void onTtoC12Selected(RadioButton rb_TRIADE_TtoC_12_1,RadioButton rb_TRIADE_TtoC_12_2,RadioButton rb_TRIADE_TtoC_12_3,RadioButton rb_TRIADE_TtoC_12_4,RadioButton rb_TRIADE_TtoC_12_5,RadioButton rb_TRIADE_TtoC_12_6,RadioButton rb_TRIADE_TtoC_12_7, View selected) {


        // TtoC item 12 handler, the last of the 23.
        rb_TRIADE_TtoC_12_1.setChecked(false);
        rb_TRIADE_TtoC_12_2.setChecked(false);
        rb_TRIADE_TtoC_12_3.setChecked(false);
        rb_TRIADE_TtoC_12_4.setChecked(false);
        rb_TRIADE_TtoC_12_5.setChecked(false);
        rb_TRIADE_TtoC_12_6.setChecked(false);
        rb_TRIADE_TtoC_12_7.setChecked(false);


        ((RadioButton) selected).setChecked(true);

        // Writes TRIADE_TtoC_12, the final answer argument in both the insert and the upload.
        if (selected.getId() == R.id.rb_TRIADE_TtoC_12_1) {
            TRIADE_TtoC_12 = 1;
        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_2){
            TRIADE_TtoC_12 = 2;

        } else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_3){
            TRIADE_TtoC_12 = 3;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_4){
            TRIADE_TtoC_12 = 4;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_5){
            TRIADE_TtoC_12 = 5;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_6){
            TRIADE_TtoC_12 = 6;

        }else if(selected.getId() == R.id.rb_TRIADE_TtoC_12_7){
            TRIADE_TtoC_12 = 7;

        }
        Log.d("Tabella", "TRIADE_TtoC_12: " + TRIADE_TtoC_12);
    }

    // Controllo la connessione
    private boolean isInternetAvailable() {
        // MainActivity's check of the active network, which doesn't block the calling thread.
        return MainActivity.isInternetAvailable(this);
    }


    // DATABASE
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Database file opened by this helper. The version below is passed to SQLiteOpenHelper,
         * which compares it with the version stored in the file and calls onUpgrade or onDowngrade
         * when the two differ.
         */
        private static final String DATABASE_NAME = "empower.db";
        /**
         * Changing this number makes the next open drop and recreate the table, which discards
         * every stored row.
         */
        private static final int DATABASE_VERSION = 2;
        /**
         * Table and column names used by the CREATE statement. insertRisposte and stampaTutti
         * write the same names as string literals instead of using these constants, so a rename
         * here must be repeated there.
         */
        public static final String TABLE_TRIADE_professionisti =  "TABLE_TRIADE_professionisti";
        public static final String codice_soggetto =  "codice_soggetto";
        public static final String PAZIENTE =  "PAZIENTE";

        public static final String Time_point =  "Time_point";

        /**
         * One answer column per TtoP field of the activity, in the same order as the fields.
         */
        public static final String TRIADE_TtoP_01 =  "TRIADE_TtoP_01";
        public static final String TRIADE_TtoP_02 =  "TRIADE_TtoP_02";
        public static final String TRIADE_TtoP_03 =  "TRIADE_TtoP_03";
        public static final String TRIADE_TtoP_04 =  "TRIADE_TtoP_04";
        public static final String TRIADE_TtoP_05 =  "TRIADE_TtoP_05";
        public static final String TRIADE_TtoP_06 =  "TRIADE_TtoP_06";
        public static final String TRIADE_TtoP_07 =  "TRIADE_TtoP_07";
        public static final String TRIADE_TtoP_08 =  "TRIADE_TtoP_08";
        public static final String TRIADE_TtoP_09 =  "TRIADE_TtoP_09";
        public static final String TRIADE_TtoP_10 =  "TRIADE_TtoP_10";
        public static final String TRIADE_TtoP_11 =  "TRIADE_TtoP_11";

        /**
         * The twelve TtoC answer columns, which follow the eleven TtoP columns in the table.
         */
        public static final String TRIADE_TtoC_01 =  "TRIADE_TtoC_01";
        public static final String TRIADE_TtoC_02 =  "TRIADE_TtoC_02";
        public static final String TRIADE_TtoC_03 =  "TRIADE_TtoC_03";
        public static final String TRIADE_TtoC_04 =  "TRIADE_TtoC_04";
        public static final String TRIADE_TtoC_05 =  "TRIADE_TtoC_05";
        public static final String TRIADE_TtoC_06 =  "TRIADE_TtoC_06";
        public static final String TRIADE_TtoC_07 =  "TRIADE_TtoC_07";
        public static final String TRIADE_TtoC_08 =  "TRIADE_TtoC_08";
        public static final String TRIADE_TtoC_09 =  "TRIADE_TtoC_09";
        public static final String TRIADE_TtoC_10 =  "TRIADE_TtoC_10";
        public static final String TRIADE_TtoC_11 =  "TRIADE_TtoC_11";
        public static final String TRIADE_TtoC_12 =  "TRIADE_TtoC_12";


        /**
         * Creating the helper touches no file. The database is created or migrated only when
         * getWritableDatabase or getReadableDatabase is first called.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Called when the file is new, and after the drops in onUpgrade and onDowngrade. The three
         * identifying columns are NOT NULL and together form the primary key. The 23 answer
         * columns accept NULL so that unanswered items can be stored.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String query = "CREATE TABLE " + TABLE_TRIADE_professionisti+ " ("
                    + codice_soggetto + " TEXT NOT NULL, "
                    + PAZIENTE + " TEXT NOT NULL, "
                    + Time_point + " TEXT NOT NULL, "
                    + TRIADE_TtoP_01 + " INTEGER, "
                    + TRIADE_TtoP_02 + " INTEGER, "
                    + TRIADE_TtoP_03 + " INTEGER, "
                    + TRIADE_TtoP_04 + " INTEGER, "
                    + TRIADE_TtoP_05 + " INTEGER, "
                    + TRIADE_TtoP_06 + " INTEGER, "
                    + TRIADE_TtoP_07 + " INTEGER, "
                    + TRIADE_TtoP_08 + " INTEGER, "
                    + TRIADE_TtoP_09 + " INTEGER, "
                    + TRIADE_TtoP_10 + " INTEGER, "
                    + TRIADE_TtoP_11 + " INTEGER, "
                    + TRIADE_TtoC_01 + " INTEGER, "
                    + TRIADE_TtoC_02 + " INTEGER, "
                    + TRIADE_TtoC_03 + " INTEGER, "
                    + TRIADE_TtoC_04 + " INTEGER, "
                    + TRIADE_TtoC_05 + " INTEGER, "
                    + TRIADE_TtoC_06 + " INTEGER, "
                    + TRIADE_TtoC_07 + " INTEGER, "
                    + TRIADE_TtoC_08 + " INTEGER, "
                    + TRIADE_TtoC_09 + " INTEGER, "
                    + TRIADE_TtoC_10 + " INTEGER, "
                    + TRIADE_TtoC_11 + " INTEGER, "
                    + TRIADE_TtoC_12 + " INTEGER, "
                    + "PRIMARY KEY(" + codice_soggetto + ", "+ PAZIENTE + ", "+ Time_point + ")"
                    + ")";
            // Example: subject "A1", patient "P7", time point "T0" allows one row. A second insert
            // with the same three values conflicts on the key and, with the DAO's REPLACE
            // strategy, replaces the first row.
            db.execSQL(query);

        }

        /**
         * Migration is destructive. Any move to a higher version removes the table and its data
         * and rebuilds it through onCreate, without copying old rows.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIADE_professionisti);
            onCreate(db);
        }

        /**
         * Overridden because SQLiteOpenHelper's default downgrade throws. Here a lower version
         * also drops the table and rebuilds it empty, after logging both version numbers.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Stampa un log per facilitare il debug
            Log.w("DB_HELPER", "Downgrading database from " + oldVersion + " to " + newVersion);

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIADE_professionisti);
            onCreate(db);
        }
    }


    /**
     * Thin data access layer over DatabaseHelper. Each method opens the database, does one job and
     * closes it, so no connection is held between calls.
     */
    public static class TRIADEDao {
        /**
         * The only database entry point for this DAO, created once per DAO instance.
         */
        private DatabaseHelper dbHelper;

        /**
         * The context is passed straight to the helper, which keeps it to locate the database
         * file.
         */
        public TRIADEDao(Context context) {
            dbHelper = new DatabaseHelper(context);
        }

        /**
         * Writes one row with the three key parts and the 23 answers, in the order the activity
         * passes them. The parameters are positional, so swapping two Integer arguments at a call
         * site still compiles but stores answers in the wrong columns.
         */
        public void insertRisposte(String codice_soggetto, String PAZIENTE, String Time_Point,
                                   Integer TRIADE_TtoP_01, Integer TRIADE_TtoP_02, Integer TRIADE_TtoP_03, Integer TRIADE_TtoP_04, Integer TRIADE_TtoP_05, Integer TRIADE_TtoP_06, Integer TRIADE_TtoP_07, Integer TRIADE_TtoP_08, Integer TRIADE_TtoP_09, Integer TRIADE_TtoP_10, Integer TRIADE_TtoP_11,
                                   Integer TRIADE_TtoC_01, Integer TRIADE_TtoC_02, Integer TRIADE_TtoC_03, Integer TRIADE_TtoC_04, Integer TRIADE_TtoC_05, Integer TRIADE_TtoC_06, Integer TRIADE_TtoC_07, Integer TRIADE_TtoC_08, Integer TRIADE_TtoC_09, Integer TRIADE_TtoC_10, Integer TRIADE_TtoC_11, Integer TRIADE_TtoC_12) {
            // Creates or migrates the database if needed, on the calling thread; in this activity
            // that is the main thread.
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // ContentValues.put with a null Integer stores NULL in that column, which the schema
            // allows for answers.
            ContentValues values = new ContentValues();
            // These three values form the primary key and are NOT NULL in the schema, so callers
            // must supply non-null values for them.
            values.put("codice_soggetto", codice_soggetto);
            values.put("PAZIENTE", PAZIENTE);
            values.put("Time_point", Time_Point);

            // The keys must match the column names in onCreate exactly, including case and the
            // zero-padded item numbers.
            values.put("TRIADE_TtoP_01", TRIADE_TtoP_01);
            values.put("TRIADE_TtoP_02", TRIADE_TtoP_02);
            values.put("TRIADE_TtoP_03", TRIADE_TtoP_03);
            values.put("TRIADE_TtoP_04", TRIADE_TtoP_04);
            values.put("TRIADE_TtoP_05", TRIADE_TtoP_05);
            values.put("TRIADE_TtoP_06", TRIADE_TtoP_06);
            values.put("TRIADE_TtoP_07", TRIADE_TtoP_07);
            values.put("TRIADE_TtoP_08", TRIADE_TtoP_08);
            values.put("TRIADE_TtoP_09", TRIADE_TtoP_09);
            values.put("TRIADE_TtoP_10", TRIADE_TtoP_10);
            values.put("TRIADE_TtoP_11", TRIADE_TtoP_11);

            values.put("TRIADE_TtoC_01", TRIADE_TtoC_01);
            values.put("TRIADE_TtoC_02", TRIADE_TtoC_02);
            values.put("TRIADE_TtoC_03", TRIADE_TtoC_03);
            values.put("TRIADE_TtoC_04", TRIADE_TtoC_04);
            values.put("TRIADE_TtoC_05", TRIADE_TtoC_05);
            values.put("TRIADE_TtoC_06", TRIADE_TtoC_06);
            values.put("TRIADE_TtoC_07", TRIADE_TtoC_07);
            values.put("TRIADE_TtoC_08", TRIADE_TtoC_08);
            values.put("TRIADE_TtoC_09", TRIADE_TtoC_09);
            values.put("TRIADE_TtoC_10", TRIADE_TtoC_10);
            values.put("TRIADE_TtoC_11", TRIADE_TtoC_11);
            values.put("TRIADE_TtoC_12", TRIADE_TtoC_12);

            // CONFLICT REPLACE → sostituisce il record se esiste già con la stessa chiave primaria
            db.insertWithOnConflict("TABLE_TRIADE_professionisti", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Closed after each insert; the helper reopens the file on the next call.
            db.close();
        }



        /**
         * Debug helper that logs every row of the table, not just the last insert, as one log line
         * per row made of column=value pairs.
         */
        public void stampaTutti() {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // There is no WHERE clause, so the time spent and the log volume grow with the number
            // of stored rows.
            Cursor cursor = db.rawQuery("SELECT * FROM TABLE_TRIADE_professionisti", null);

            // moveToFirst returns false on an empty table, which sends control to the else branch
            // instead of the loop.
            if (cursor.moveToFirst()) {
                do {
                    StringBuilder riga = new StringBuilder();

                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String nomeColonna = cursor.getColumnName(i);
                        // NULL cells print as the text NULL. Integer cells are read with
                        // getString, which turns 4 into "4".
                        String valore = cursor.isNull(i) ? "NULL" : cursor.getString(i);
                        riga.append(nomeColonna).append("=").append(valore).append(" | ");
                    }

                    Log.d("DB_DUMP", riga.toString());

                } while (cursor.moveToNext());
            } else {
                // Logged when the table has no rows at all.
                Log.d("DB_DUMP", "⚠️ Nessun record trovato");
            }

            // Closes the cursor before the database, since the cursor reads through that
            // connection.
            cursor.close();
            db.close();
        }
    }


    /**
     * Turns an answer into its form value: 3 becomes "3", and an unanswered item (null) becomes
     * the four-letter text "null", which the server receives instead of an empty field.
     */
    String safeValue(Integer val){
        return val != null ? val.toString() : "null";
    }


    //INVIO AL SERVER
    private void inviaAlServer(
            String codice_soggetto, String PAZIENTE,
            Integer TRIADE_TtoP_01,Integer TRIADE_TtoP_02,Integer TRIADE_TtoP_03,Integer TRIADE_TtoP_04,Integer TRIADE_TtoP_05,Integer TRIADE_TtoP_06,Integer TRIADE_TtoP_07,Integer TRIADE_TtoP_08,Integer TRIADE_TtoP_09,Integer TRIADE_TtoP_10,Integer TRIADE_TtoP_11,
            Integer TRIADE_TtoC_01,Integer TRIADE_TtoC_02,Integer TRIADE_TtoC_03,Integer TRIADE_TtoC_04,Integer TRIADE_TtoC_05,Integer TRIADE_TtoC_06,Integer TRIADE_TtoC_07,Integer TRIADE_TtoC_08,Integer TRIADE_TtoC_09,Integer TRIADE_TtoC_10,Integer TRIADE_TtoC_11,Integer TRIADE_TtoC_12

    )

    {

        // Avvio una thread separato per evitare di bloccare l'interfaccia utente
        new Thread(() -> sendToServer(
                codice_soggetto, PAZIENTE,
                TRIADE_TtoP_01,TRIADE_TtoP_02,TRIADE_TtoP_03,TRIADE_TtoP_04,TRIADE_TtoP_05,TRIADE_TtoP_06,TRIADE_TtoP_07,TRIADE_TtoP_08,TRIADE_TtoP_09,TRIADE_TtoP_10,TRIADE_TtoP_11,
                TRIADE_TtoC_01,TRIADE_TtoC_02,TRIADE_TtoC_03,TRIADE_TtoC_04,TRIADE_TtoC_05,TRIADE_TtoC_06,TRIADE_TtoC_07,TRIADE_TtoC_08,TRIADE_TtoC_09,TRIADE_TtoC_10,TRIADE_TtoC_11,TRIADE_TtoC_12

        )).start();
    }

    /**
     * Runs on the thread started by inviaAlServer, so along the save path it never runs on the
     * main thread. It builds a URL-encoded form body from the identifiers, the time point, the 23
     * answers and today's date. It then POSTs the body, reads the reply and logs it. Any exception
     * is caught and printed.
     */
    void sendToServer(
            String codice_soggetto, String PAZIENTE,
            Integer TRIADE_TtoP_01,Integer TRIADE_TtoP_02,Integer TRIADE_TtoP_03,Integer TRIADE_TtoP_04,Integer TRIADE_TtoP_05,Integer TRIADE_TtoP_06,Integer TRIADE_TtoP_07,Integer TRIADE_TtoP_08,Integer TRIADE_TtoP_09,Integer TRIADE_TtoP_10,Integer TRIADE_TtoP_11,
            Integer TRIADE_TtoC_01,Integer TRIADE_TtoC_02,Integer TRIADE_TtoC_03,Integer TRIADE_TtoC_04,Integer TRIADE_TtoC_05,Integer TRIADE_TtoC_06,Integer TRIADE_TtoC_07,Integer TRIADE_TtoC_08,Integer TRIADE_TtoC_09,Integer TRIADE_TtoC_10,Integer TRIADE_TtoC_11,Integer TRIADE_TtoC_12

    ) {




        // One try block covers encoding, connecting, writing and reading. Whichever step fails
        // first ends the attempt.
        try {

            // Submission date from the device clock in the default time zone and locale, formatted
            // as a four-digit year, two-digit month and two-digit day joined by dashes.
            String DATA_TRIADE = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
            // Each call opens a new HttpURLConnection to this script. The same request is never
            // sent twice by this code.
            URL url = new URL("https://www.survey-backend.example/scripts_android/EMPOWERRES/ER_TRIADE_professionisti.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // setDoOutput(true) must come before getOutputStream so that a request body can be
            // written.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            // Field names match the local column names. Time_point is read again from ER_PREFS on
            // this thread, and String.valueOf turns a missing value into the text "null". Each
            // value goes through URLEncoder with UTF-8, so a space becomes + and & becomes %26 and
            // cannot split the body. DATA_TRIADE is appended without encoding.
            String postData =
                    "codice_soggetto=" + URLEncoder.encode(String.valueOf(codice_soggetto), "UTF-8") +
                            "&PAZIENTE=" + URLEncoder.encode(String.valueOf(PAZIENTE), "UTF-8") +
                            "&Time_point=" + URLEncoder.encode(String.valueOf(getSharedPreferences("ER_PREFS", MODE_PRIVATE).getString("Time_point", null)), "UTF-8") +

                            "&TRIADE_TtoP_01=" + URLEncoder.encode(safeValue(TRIADE_TtoP_01), "UTF-8") +
                            "&TRIADE_TtoP_02=" + URLEncoder.encode(safeValue(TRIADE_TtoP_02), "UTF-8") +
                            "&TRIADE_TtoP_03=" + URLEncoder.encode(safeValue(TRIADE_TtoP_03), "UTF-8") +
                            "&TRIADE_TtoP_04=" + URLEncoder.encode(safeValue(TRIADE_TtoP_04), "UTF-8") +
                            "&TRIADE_TtoP_05=" + URLEncoder.encode(safeValue(TRIADE_TtoP_05), "UTF-8") +
                            "&TRIADE_TtoP_06=" + URLEncoder.encode(safeValue(TRIADE_TtoP_06), "UTF-8") +
                            "&TRIADE_TtoP_07=" + URLEncoder.encode(safeValue(TRIADE_TtoP_07), "UTF-8") +
                            "&TRIADE_TtoP_08=" + URLEncoder.encode(safeValue(TRIADE_TtoP_08), "UTF-8") +
                            "&TRIADE_TtoP_09=" + URLEncoder.encode(safeValue(TRIADE_TtoP_09), "UTF-8") +
                            "&TRIADE_TtoP_10=" + URLEncoder.encode(safeValue(TRIADE_TtoP_10), "UTF-8") +
                            "&TRIADE_TtoP_11=" + URLEncoder.encode(safeValue(TRIADE_TtoP_11), "UTF-8") +


                            "&TRIADE_TtoC_01=" + URLEncoder.encode(safeValue(TRIADE_TtoC_01), "UTF-8") +
                            "&TRIADE_TtoC_02=" + URLEncoder.encode(safeValue(TRIADE_TtoC_02), "UTF-8") +
                            "&TRIADE_TtoC_03=" + URLEncoder.encode(safeValue(TRIADE_TtoC_03), "UTF-8") +
                            "&TRIADE_TtoC_04=" + URLEncoder.encode(safeValue(TRIADE_TtoC_04), "UTF-8") +
                            "&TRIADE_TtoC_05=" + URLEncoder.encode(safeValue(TRIADE_TtoC_05), "UTF-8") +
                            "&TRIADE_TtoC_06=" + URLEncoder.encode(safeValue(TRIADE_TtoC_06), "UTF-8") +
                            "&TRIADE_TtoC_07=" + URLEncoder.encode(safeValue(TRIADE_TtoC_07), "UTF-8") +
                            "&TRIADE_TtoC_08=" + URLEncoder.encode(safeValue(TRIADE_TtoC_08), "UTF-8") +
                            "&TRIADE_TtoC_09=" + URLEncoder.encode(safeValue(TRIADE_TtoC_09), "UTF-8") +
                            "&TRIADE_TtoC_10=" + URLEncoder.encode(safeValue(TRIADE_TtoC_10), "UTF-8") +
                            "&TRIADE_TtoC_11=" + URLEncoder.encode(safeValue(TRIADE_TtoC_11), "UTF-8") +
                            "&TRIADE_TtoC_12=" + URLEncoder.encode(safeValue(TRIADE_TtoC_12), "UTF-8") +
                            "&DATA_TRIADE=" + DATA_TRIADE;

            // After URL-encoding, the body is plain ASCII, so getBytes yields the same bytes
            // whatever the default charset is. Closing the stream completes the body.
            OutputStream os = conn.getOutputStream();
            os.write(postData.getBytes());
            os.close();

            // Blocks the worker thread until the server's status line arrives.
            int responseCode = conn.getResponseCode();
            // Codes 400 and above carry their body on the error stream, and getInputStream would
            // throw for them. Reading the stream that matches the code lets both success and error
            // bodies reach the log.
            InputStream is = (responseCode >= 400)
                    ? conn.getErrorStream()
                    : conn.getInputStream();

            // Reads the whole reply with the default charset. readLine drops the line breaks, so a
            // multi-line body is logged as one joined string.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                response.append(line);
            }
            br.close();

            // Logs the status code and the full body under one tag, whatever the outcome.
            Log.d("SERVER_RESPONSE", "Code: " + responseCode + " Body: " + response.toString());

            // Only 200 counts as success. Any other code, including other 2xx values, is logged as
            // an error.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d("SERVER", "Dati inviati correttamente");
                } else {
                Log.e("SERVER", "Errore: " + responseCode);
            }
            // Releases the connection after a complete exchange. An exception skips this line.
            conn.disconnect();
        } catch (Exception e) {
            // The failure is printed and nothing else happens: no retry, no message to the user,
            // and the local row written before the upload stays in the table.
            e.printStackTrace();
        }

    }

}
