/*
 * Stores and reads answers to the BAT items in one SQLite table through BAT.DatabaseHelper. The
 * table holds one row for each subject code and time point pair. insertRisposte writes a full row,
 * replacing any row with the same key. getBATbyPIN reads that row back as a column-to-value map,
 * and stampaTutti logs every row for debugging. Each method opens its own database handle and
 * closes it before returning, so no connection is kept between calls.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BATDao {
    private BAT.DatabaseHelper dbHelper;
    /**
     * The composite primary key allows at most one row for each codice_soggetto and Time_point,
     * which the replace-on-conflict insert relies on.
     */
    public static final String CREATE_TABLE_BAT =
            "CREATE TABLE IF NOT EXISTS TABLE_BAT_professionisti (" +
                    "codice_soggetto TEXT," +
                    "Time_point TEXT," +
                    "BAT_01 INTEGER, " +  "BAT_02 INTEGER, " + "BAT_03 INTEGER, " +
                    "BAT_04 INTEGER, " +"BAT_05 INTEGER, " +"BAT_06 INTEGER, " +
                    "BAT_07 INTEGER, " +"BAT_08 INTEGER, " +"BAT_09 INTEGER, " +
                    "BAT_10 INTEGER, " +"BAT_11 INTEGER, " +"BAT_12 INTEGER, " +
                    "BAT_13 INTEGER, " +"BAT_14 INTEGER, " +"BAT_15 INTEGER, " +
                    "BAT_16 INTEGER, " +"BAT_17 INTEGER, " +"BAT_18 INTEGER, " +
                    "BAT_19 INTEGER, " +"BAT_20 INTEGER, " +"BAT_21 INTEGER, " +
                    "BAT_22 INTEGER, " +"BAT_23 INTEGER, " +"BAT_S01 INTEGER, " +
                    "BAT_S02 INTEGER, " +"BAT_S03 INTEGER, " +"BAT_S04 INTEGER, " +
                    "BAT_S05 INTEGER, " +"BAT_S06 INTEGER, " +"BAT_S07 INTEGER, " +
                    "BAT_S08 INTEGER, " +"BAT_S09 INTEGER, " +"BAT_S10 INTEGER, " +
                    "PRIMARY KEY(codice_soggetto, Time_point)" +
                    ");";

    /**
     * Only the helper is created here; the database is opened later by each method call.
     */
    public BATDao(Context context) {dbHelper = new BAT.DatabaseHelper(context);}

    /**
     * Every answer is a nullable Integer, and a null argument is stored as SQL NULL in its column.
     */
    public void insertRisposte(
            String codice_soggetto,
            String Time_point,
            Integer bat01, Integer bat02, Integer bat03,
            Integer bat04, Integer bat05, Integer bat06,
            Integer bat07, Integer bat08, Integer bat09,
            Integer bat10, Integer bat11, Integer bat12,
            Integer bat13, Integer bat14, Integer bat15,
            Integer bat16, Integer bat17, Integer bat18,
            Integer bat19, Integer bat20, Integer bat21,
            Integer bat22, Integer bat23, Integer batS01,
            Integer batS02, Integer batS03, Integer batS04,
            Integer batS05, Integer batS06, Integer batS07,
            Integer batS08, Integer batS09, Integer batS10) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("codice_soggetto", codice_soggetto);
        values.put("Time_point", Time_point);

        values.put("BAT_01", bat01);values.put("BAT_02", bat02);values.put("BAT_03", bat03);
        values.put("BAT_04", bat04);values.put("BAT_05", bat05);values.put("BAT_06", bat06);
        values.put("BAT_07", bat07);values.put("BAT_08", bat08);values.put("BAT_09", bat09);
        values.put("BAT_10", bat10);values.put("BAT_11", bat11);values.put("BAT_12", bat12);
        values.put("BAT_13", bat13);values.put("BAT_14", bat14);values.put("BAT_15", bat15);
        values.put("BAT_16", bat16);values.put("BAT_17", bat17);values.put("BAT_18", bat18);
        values.put("BAT_19", bat19);values.put("BAT_20", bat20);values.put("BAT_21", bat21);
        values.put("BAT_22", bat22);values.put("BAT_23", bat23);values.put("BAT_S01", batS01);
        values.put("BAT_S02", batS02);values.put("BAT_S03", batS03);values.put("BAT_S04", batS04);
        values.put("BAT_S05", batS05);values.put("BAT_S06", batS06);values.put("BAT_S07", batS07);
        values.put("BAT_S08", batS08);values.put("BAT_S09", batS09);values.put("BAT_S10", batS10);
        // With CONFLICT_REPLACE an existing row for the same subject and time point is removed and
        // the new one inserted, so resending overwrites every column, and any column passed as
        // null becomes NULL.
        db.insertWithOnConflict("TABLE_BAT_professionisti", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Returns an empty map when no row matches. Otherwise it has one entry per column, including
     * codice_soggetto and Time_point, keyed by column name.
     */
    public Map<String, Object> getBATbyPIN(String codice_soggetto, String Time_point) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM TABLE_BAT_professionisti WHERE codice_soggetto=? AND Time_point=?";
        Cursor cursor = db.rawQuery(query, new String[]{codice_soggetto, Time_point});

        Map<String, Object> results = new HashMap<>();

        // Only the first row is read, which is enough because the primary key allows at most one
        // match.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String colName = cursor.getColumnName(i);

                // The key is kept with a null value, so callers can tell an unanswered item from a
                // missing column.
                if (cursor.isNull(i)) {
                    results.put(colName, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    // getInt would turn text into 0, so text columns are read as text.
                    results.put(colName, cursor.getString(i));
                } else {
                    // Each other non-null column is read as an int first. getString is used only
                    // if getInt throws.
                    try {
                        results.put(colName, cursor.getInt(i));
                    } catch (Exception e) {
                        results.put(colName, cursor.getString(i));
                    }
                }
            }
        }
        cursor.close();
        db.close();
        return results;
    }
    /**
     * Writes each row to the debug log as "name=value | " pairs, showing null columns as NULL.
     */
    public void stampaTutti() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TABLE_BAT_professionisti", null);
        if (cursor.moveToFirst()) {
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    sb.append(cursor.getColumnName(i)).append("=").append(cursor.isNull(i) ? "NULL" : cursor.getString(i)).append(" | ");
                }
                Log.d("DB_BAT", sb.toString());
            } while (cursor.moveToNext());
        } else {
            // An empty table gives this single warning line instead of row output.
            Log.d("DB_BAT", "⚠️ Nessun record trovato");
        }
        cursor.close();
        db.close();
    }

}
