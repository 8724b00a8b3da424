/*
 * Keeps one row of TRIADE answers, eleven TtoP and twelve TtoC integer items, for each subject
 * code, patient and time point in the SQLite table TABLE_TRIADE_professionisti.
 * CREATE_TABLE_TRIADE gives that table a composite primary key on the three text columns. The DAO
 * reaches the database through a TRIADE.DatabaseHelper built from the caller's context.
 * insertRisposte writes or overwrites a row, getTRIADEbyPIN reads one back as a column-name map,
 * and stampaTutti logs all rows; each method opens its own database and closes it before
 * returning.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TRIADEDao {

    // CREAZIONE TABELLA
    public static final String CREATE_TABLE_TRIADE =
            "CREATE TABLE IF NOT EXISTS " + "TABLE_TRIADE_professionisti" + " (" +
                    "codice_soggetto TEXT," +
                    "PAZIENTE TEXT," +
                    "Time_point TEXT," +
                    "TRIADE_TtoP_01 INTEGER,TRIADE_TtoP_02 INTEGER,TRIADE_TtoP_03 INTEGER,TRIADE_TtoP_04 INTEGER," +
                    "TRIADE_TtoP_05 INTEGER,TRIADE_TtoP_06 INTEGER,TRIADE_TtoP_07 INTEGER,TRIADE_TtoP_08 INTEGER," +
                    "TRIADE_TtoP_09 INTEGER,TRIADE_TtoP_10 INTEGER,TRIADE_TtoP_11 INTEGER," +
                    "TRIADE_TtoC_01 INTEGER,TRIADE_TtoC_02 INTEGER,TRIADE_TtoC_03 INTEGER,TRIADE_TtoC_04 INTEGER," +
                    "TRIADE_TtoC_05 INTEGER,TRIADE_TtoC_06 INTEGER,TRIADE_TtoC_07 INTEGER,TRIADE_TtoC_08 INTEGER," +
                    "TRIADE_TtoC_09 INTEGER,TRIADE_TtoC_10 INTEGER,TRIADE_TtoC_11 INTEGER,TRIADE_TtoC_12 INTEGER, " +
                    "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)" +
                    ");";

    private TRIADE.DatabaseHelper dbHelper;

    public TRIADEDao(Context context) {
        dbHelper = new TRIADE.DatabaseHelper(context);
    }

    // Inserimento PAZIENTE
    public void insertRisposte(
            String codice_soggetto,
            String PAZIENTE,
            String Time_point,
            Integer TRIADE_TtoP_01,
            Integer TRIADE_TtoP_02,
            Integer TRIADE_TtoP_03,
            Integer TRIADE_TtoP_04,
            Integer TRIADE_TtoP_05,
            Integer TRIADE_TtoP_06,
            Integer TRIADE_TtoP_07,
            Integer TRIADE_TtoP_08,
            Integer TRIADE_TtoP_09,
            Integer TRIADE_TtoP_10,
            Integer TRIADE_TtoP_11,
            Integer TRIADE_TtoC_01,
            Integer TRIADE_TtoC_02,
            Integer TRIADE_TtoC_03,
            Integer TRIADE_TtoC_04,
            Integer TRIADE_TtoC_05,
            Integer TRIADE_TtoC_06,
            Integer TRIADE_TtoC_07,
            Integer TRIADE_TtoC_08,
            Integer TRIADE_TtoC_09,
            Integer TRIADE_TtoC_10,
            Integer TRIADE_TtoC_11,
            Integer TRIADE_TtoC_12
    ) {
        // Each parameter goes into the column of the same name, and a null Integer is stored as
        // SQL NULL, which getTRIADEbyPIN later returns as a null map value.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("codice_soggetto", codice_soggetto);
        values.put("PAZIENTE", PAZIENTE);
        values.put("Time_point", Time_point);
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

        // Because codice_soggetto, PAZIENTE and Time_point form the primary key, saving the same
        // three values again deletes the old row and inserts this one. For example, a first save
        // with TtoP_01=2 followed by a second with TtoP_01=4 leaves a single row holding 4, and
        // any item passed as null the second time becomes NULL even if it had a value before.
        db.insertWithOnConflict("TABLE_TRIADE_professionisti", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
    }

    // Query per PAZIENTE
    public Map<String, Object> getTRIADEbyPIN(String codice_soggetto, String PAZIENTE, String Time_point) {
        // Returns an empty map when nothing matches, so callers spot an unsaved questionnaire by
        // missing keys rather than by a null result. The primary key allows at most one matching
        // row, and only the first row is read.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + "TABLE_TRIADE_professionisti" +
                        " WHERE codice_soggetto=? AND PAZIENTE=? AND Time_point=?",
                new String[]{codice_soggetto, PAZIENTE, Time_point}
        );

        Map<String, Object> row = new HashMap<>();

        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);

                // Tested first so that an unanswered item maps to null rather than to a number,
                // which keeps answered and unanswered items distinct for the caller.
                if (cursor.isNull(i)) {
                    row.put(columnName, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    // getInt would turn text into 0, so text columns are read as text.
                    row.put(columnName, cursor.getString(i));
                } else {
                    // Numeric columns become Integer values, so a stored 3 maps to 3. If getInt
                    // throws for this column, the text form of the value is kept instead.
                    try {
                        row.put(columnName, cursor.getInt(i));
                    } catch (Exception e) {
                        row.put(columnName, cursor.getString(i));
                    }
                }
            }
        }

        cursor.close();
        db.close();

        return row;
    }

    // Stampa tutti
    public void stampaTutti() {
        // Logs each row under the tag DB_TRIADE as column=value pairs joined by " | ". getString
        // prints integers as decimal text, and the null check prints SQL NULL as the word NULL. An
        // empty table logs one no-records line instead.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + "TABLE_TRIADE_professionisti", null);

        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String columnName = cursor.getColumnName(i);
                    String value = cursor.isNull(i) ? "NULL" : cursor.getString(i);
                    row.append(columnName).append("=").append(value).append(" | ");
                }
                Log.d("DB_TRIADE", row.toString());
            } while (cursor.moveToNext());
        } else {
            Log.d("DB_TRIADE", "\u26a0\ufe0f Nessun record trovato");
        }

        cursor.close();
        db.close();
    }
}
