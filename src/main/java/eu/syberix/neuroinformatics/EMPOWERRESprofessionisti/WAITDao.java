/*
 * Saves and reads back twelve WAIT integer answers for each subject code, patient and time point
 * in TABLE_WAIT_professionisti. It uses a database obtained from a WAIT.DatabaseHelper built with
 * the caller's context. insertRisposte writes or overwrites the row for a key, getWAITbyPIN
 * returns that row as a column-name map, and stampaTutti logs every row under the tag DB_WAIT.
 * CREATE_TABLE_WAIT holds the schema with a composite primary key on the three text columns; each
 * method opens and closes its own database, so no call order is needed beyond building the DAO.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class WAITDao {

    private WAIT.DatabaseHelper dbHelper;

    public WAITDao(Context context) {
        dbHelper = new WAIT.DatabaseHelper(context);
    }

    // Inserimento PAZIENTE
    public void insertRisposte(
            String codice_soggetto,
            String PAZIENTE,
            String Time_point,
            Integer WAIT_01,
            Integer WAIT_02,
            Integer WAIT_03,
            Integer WAIT_04,
            Integer WAIT_05,
            Integer WAIT_06,
            Integer WAIT_07,
            Integer WAIT_08,
            Integer WAIT_09,
            Integer WAIT_10,
            Integer WAIT_11,
            Integer WAIT_12
    ) {
        // The twelve WAIT parameters go into the columns of the same name, and a null Integer is
        // stored as SQL NULL.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("codice_soggetto", codice_soggetto);
        values.put("PAZIENTE", PAZIENTE);
        values.put("Time_point", Time_point);
        values.put("WAIT_01", WAIT_01);
        values.put("WAIT_02", WAIT_02);
        values.put("WAIT_03", WAIT_03);
        values.put("WAIT_04", WAIT_04);
        values.put("WAIT_05", WAIT_05);
        values.put("WAIT_06", WAIT_06);
        values.put("WAIT_07", WAIT_07);
        values.put("WAIT_08", WAIT_08);
        values.put("WAIT_09", WAIT_09);
        values.put("WAIT_10", WAIT_10);
        values.put("WAIT_11", WAIT_11);
        values.put("WAIT_12", WAIT_12);

        // Since codice_soggetto, PAZIENTE and Time_point form the primary key, a second save for
        // the same three values replaces the whole row. For example, WAIT_05 saved as 1 and then
        // saved as null ends up NULL.
        db.insertWithOnConflict("TABLE_WAIT_professionisti", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
    }

    // Query per PAZIENTE
    public Map<String, Object> getWAITbyPIN(String codice_soggetto, String PAZIENTE, String Time_point) {
        // An empty map means there is no row for this key. Otherwise the keys are column names and
        // the values are Integer, String or null, and the key allows at most one row.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + "TABLE_WAIT_professionisti" +
                        " WHERE codice_soggetto=? AND PAZIENTE=? AND Time_point=?",
                new String[]{codice_soggetto, PAZIENTE, Time_point}
        );

        Map<String, Object> row = new HashMap<>();

        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);

                // A NULL answer maps to null, so an unanswered item stays distinct from any
                // number.
                if (cursor.isNull(i)) {
                    row.put(columnName, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    // getInt would turn text into 0, so text columns are read as text.
                    row.put(columnName, cursor.getString(i));
                } else {
                    // Numeric values become Integer, so a stored 2 maps to 2. If getInt throws,
                    // the text form of the value is kept instead.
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
        // Logs each row as column=value pairs, with SQL NULL written as the word NULL and integers
        // as decimal text. An empty table logs a single no-records line.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + "TABLE_WAIT_professionisti", null);

        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String columnName = cursor.getColumnName(i);
                    String value = cursor.isNull(i) ? "NULL" : cursor.getString(i);
                    row.append(columnName).append("=").append(value).append(" | ");
                }
                Log.d("DB_WAIT", row.toString());
            } while (cursor.moveToNext());
        } else {
            Log.d("DB_WAIT", "\u26a0\ufe0f Nessun record trovato");
        }

        cursor.close();
        db.close();
    }

    // CREAZIONE TABELLA
    public static final String CREATE_TABLE_WAIT =
            "CREATE TABLE IF NOT EXISTS " + "TABLE_WAIT_professionisti" + " (" +
                    "codice_soggetto TEXT," +
                    "PAZIENTE TEXT," +
                    "Time_point TEXT," +
                    "WAIT_01 INTEGER, WAIT_02 INTEGER, WAIT_03 INTEGER, WAIT_04 INTEGER, " +
                    "WAIT_05 INTEGER, WAIT_06 INTEGER, WAIT_07 INTEGER, WAIT_08 INTEGER, " +
                    "WAIT_09 INTEGER, WAIT_10 INTEGER, WAIT_11 INTEGER, WAIT_12 INTEGER, " +
                    "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)" +
                    ");";
}
