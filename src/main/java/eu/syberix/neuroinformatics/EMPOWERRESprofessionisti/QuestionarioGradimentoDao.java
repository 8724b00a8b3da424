/*
 * Reads and writes the questionnaire table through QuestionarioGradimento.DatabaseHelper, reusing
 * its database and column constants. An insert replaces any earlier row with the same subject code
 * and time point. A lookup returns one row as a map from column name to value, and a dump logs
 * every row. Each method opens the database and closes it before returning.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class QuestionarioGradimentoDao {

    /**
     * Same columns and composite key as the table built by the helper. IF NOT EXISTS makes running
     * this statement on an existing table do nothing.
     */
    public static final String CREATE_TABLE_QuestionarioGradimento_professionisti =
            "CREATE TABLE IF NOT EXISTS TABLE_QuestionarioGradimento_professionisti (" +
                    "codice_soggetto TEXT," +
                    "Time_point TEXT," +
                    "QuestionarioGradimento_01 INTEGER, " +
                    "QuestionarioGradimento_02 INTEGER, " +
                    "QuestionarioGradimento_03 INTEGER, " +
                    "QuestionarioGradimento_04 INTEGER, " +
                    "QuestionarioGradimento_05 INTEGER, " +
                    "QuestionarioGradimento_Commenti TEXT, " +
                    "PRIMARY KEY(codice_soggetto, Time_point));";

    private QuestionarioGradimento.DatabaseHelper dbHelper;

    public QuestionarioGradimentoDao(Context context) {
        dbHelper = new QuestionarioGradimento.DatabaseHelper(context);
    }

    /**
     * Same behaviour as the activity's nested Dao: one row per subject code and time point, and a
     * later save replaces the earlier one.
     */
    public void insertRisposte(String codice_soggetto, String Time_point, Integer QuestionarioGradimento_01, Integer QuestionarioGradimento_02, Integer QuestionarioGradimento_03, Integer QuestionarioGradimento_04, Integer QuestionarioGradimento_05, String QuestionarioGradimento_Commenti) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(QuestionarioGradimento.DatabaseHelper.codice_soggetto, codice_soggetto);
        values.put(QuestionarioGradimento.DatabaseHelper.Time_point, Time_point);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_01, QuestionarioGradimento_01);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_02, QuestionarioGradimento_02);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_03, QuestionarioGradimento_03);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_04, QuestionarioGradimento_04);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_05, QuestionarioGradimento_05);
        values.put(QuestionarioGradimento.DatabaseHelper.QuestionarioGradimento_Commenti, QuestionarioGradimento_Commenti);
        db.insertWithOnConflict(QuestionarioGradimento.DatabaseHelper.TABLE_QuestionarioGradimento_professionisti, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * The parameters are bound as arguments rather than concatenated into the SQL. Because the two
     * columns form the primary key, at most one row matches. An empty map means no row was found.
     * Otherwise each column name maps to null, a String or an Integer.
     */
    public Map<String, Object> getQuestionarioGradimentobyPIN(String codice_soggetto, String Time_point) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + QuestionarioGradimento.DatabaseHelper.TABLE_QuestionarioGradimento_professionisti +
                " WHERE " + QuestionarioGradimento.DatabaseHelper.codice_soggetto + "=? AND " +
                QuestionarioGradimento.DatabaseHelper.Time_point + "=?", new String[]{codice_soggetto, Time_point});

        Map<String, Object> row = new HashMap<>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String col = cursor.getColumnName(i);
                if (cursor.isNull(i)) { row.put(col, null); }
                else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) { row.put(col, cursor.getString(i)); }
                else {
                    // Text is read as text above, since getInt would turn it into 0; every other
                    // non-null column is tried as an int first, and getString only if getInt throws.
                    try { row.put(col, cursor.getInt(i)); }
                    catch (Exception e) { row.put(col, cursor.getString(i)); }
                }
            }
        }
        cursor.close();
        db.close();
        return row;
    }

    public void stampaTutti() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + QuestionarioGradimento.DatabaseHelper.TABLE_QuestionarioGradimento_professionisti, null);
        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getColumnName(i)).append("=").append(cursor.isNull(i) ? "NULL" : cursor.getString(i)).append(" | ");
                }
                Log.d("DB_QuestionarioGradimento", row.toString());
            } while (cursor.moveToNext());
        } else { Log.d("DB_QuestionarioGradimento", "⚠️ Nessun record trovato"); }
        cursor.close();
        db.close();
    }
}
