/*
 * Stores and reads rows of ten integer answers keyed by subject code and time point in the SQLite
 * table TABLE_PSS_professionisti, opening the database through PSS.DatabaseHelper. Each method
 * opens its own connection and closes it before returning, so no database state carries over
 * between calls.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PSSDao {

    /**
     * The composite primary key allows one row per subject and time point; IF NOT EXISTS lets the
     * statement run against a database that already has the table.
     */
    public static final String CREATE_TABLE_PSS =
            "CREATE TABLE IF NOT EXISTS TABLE_PSS_professionisti (" +
                    "codice_soggetto TEXT," +
                    "Time_point TEXT," +
                    "PSS_01 INTEGER, PSS_02 INTEGER, PSS_03 INTEGER, PSS_04 INTEGER, PSS_05 INTEGER, " +
                    "PSS_06 INTEGER, PSS_07 INTEGER, PSS_08 INTEGER, PSS_09 INTEGER, PSS_10 INTEGER, " +
                    "PRIMARY KEY(codice_soggetto, Time_point));";

    private PSS.DatabaseHelper dbHelper;

    public PSSDao(Context context) {
        dbHelper = new PSS.DatabaseHelper(context);
    }

    // INSERT o REPLACE con valori della riga
    public void insertRisposte(String codice_soggetto, String time_point,
                               Integer r1, Integer r2, Integer r3, Integer r4, Integer r5,
                               Integer r6, Integer r7, Integer r8, Integer r9, Integer r10) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("codice_soggetto", codice_soggetto);
        values.put("Time_point", time_point);

        values.put("PSS_01", r1);
        values.put("PSS_02", r2);
        values.put("PSS_03", r3);
        values.put("PSS_04", r4);
        values.put("PSS_05", r5);
        values.put("PSS_06", r6);
        values.put("PSS_07", r7);
        values.put("PSS_08", r8);
        values.put("PSS_09", r9);
        values.put("PSS_10", r10);

        // CONFLICT_REPLACE removes any row with the same key and inserts the new one, so all ten
        // answers are overwritten together; a null argument is stored as NULL.
        db.insertWithOnConflict("TABLE_PSS_professionisti", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    // Recupera una riga completa come Map<String, Object>
    public Map<String, Object> getPSSbyPIN(String codice_soggetto, String time_point) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM TABLE_PSS_professionisti WHERE codice_soggetto=? AND Time_point=?",
                new String[]{codice_soggetto, time_point}
        );

        Map<String, Object> record = new HashMap<>();
        // No matching row leaves the map empty rather than null; with a row, every column
        // including both key columns becomes a map key.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String col = cursor.getColumnName(i);
                if (cursor.isNull(i)) {
                    record.put(col, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    record.put(col, cursor.getString(i)); // testo: getInt darebbe 0
                } else {
                    try {
                        // Non-text values come back as Integer through getInt; if that call
                        // throws, the catch stores the text form.
                        record.put(col, cursor.getInt(i)); // prova come intero
                    } catch (Exception e) {
                        record.put(col, cursor.getString(i)); // altrimenti stringa
                    }
                }
            }
        }
        // The map is already filled, so it stays usable after the cursor and database are closed.
        cursor.close();
        db.close();
        return record;
    }

    /**
     * Writes every row to the debug log, one line per row as column=value pairs.
     */
    public void stampaTutti() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TABLE_PSS_professionisti", null);
        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String col = cursor.getColumnName(i);
                    // Each value is read as text for logging, with SQL NULL shown as the word
                    // NULL.
                    String val = cursor.isNull(i) ? "NULL" : cursor.getString(i);
                    row.append(col).append("=").append(val).append(" | ");
                }
                Log.d("DB_PSS", row.toString());
            } while (cursor.moveToNext());
        } else {
            Log.d("DB_PSS", "⚠️ Nessun record trovato");
        }
        cursor.close();
        db.close();
    }
}
