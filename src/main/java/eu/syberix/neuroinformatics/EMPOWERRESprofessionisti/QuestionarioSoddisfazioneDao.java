/*
 * Stores and reads a professional's satisfaction questionnaire answers in a local SQLite table,
 * with one row per subject code and time point. The insert writes all eleven integer answers plus
 * a free-text comment and replaces any earlier row with the same key. The lookup returns that row
 * as a column-name map, keeping NULL columns as null values; this is the form
 * QuestionnaireStatusHelper counts to judge completion. A debug method logs every row. Each method
 * opens its own database through the helper and closes it before returning.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class QuestionarioSoddisfazioneDao {

    private QuestionarioSoddisfazione.DatabaseHelper dbHelper;

    /**
     * The composite primary key on subject code and time point lets a saved row collide with a
     * later save, so CONFLICT_REPLACE in insertRisposte acts as an upsert rather than adding
     * duplicates.
     */
    public static final String CREATE_TABLE_Questionario_Soddisfazione =
            "CREATE TABLE IF NOT EXISTS " + "TABLE_Questionario_Soddisfazione_professionisti" +
                    " ("+
                    "codice_soggetto TEXT,"+
                    "Time_point TEXT,"+

                    "Questionario_Soddisfazione_01 INTEGER, "+
                    "Questionario_Soddisfazione_02 INTEGER, "+
                    "Questionario_Soddisfazione_03 INTEGER, "+
                    "Questionario_Soddisfazione_04 INTEGER, "+
                    "Questionario_Soddisfazione_05 INTEGER, "+
                    "Questionario_Soddisfazione_06 INTEGER, "+
                    "Questionario_Soddisfazione_07 INTEGER, "+
                    "Questionario_Soddisfazione_08 INTEGER, "+
                    "Questionario_Soddisfazione_09 INTEGER, "+
                    "Questionario_Soddisfazione_10 INTEGER, "+
                    "Questionario_Soddisfazione_11 INTEGER, "+
                    "Questionario_Soddisfazione_Commenti TEXT, "+

                    "PRIMARY KEY(codice_soggetto, Time_point)"+
                    ");";

    /**
     * The helper type is nested in QuestionarioSoddisfazione, and each instance of this class
     * builds its own helper from the given context.
     */
    public QuestionarioSoddisfazioneDao(Context context){
        dbHelper = new QuestionarioSoddisfazione.DatabaseHelper(context);
    }

    /**
     * A null Integer answer or null comment is stored as SQL NULL, which the completion check in
     * QuestionnaireStatusHelper treats as unanswered. An empty comment string is non-null and
     * counts as answered.
     */
    public void insertRisposte(String codice_soggetto,
                               String Time_point,
                               Integer q01, Integer q02, Integer q03, Integer q04, Integer q05, Integer q06,
                               Integer q07, Integer q08, Integer q09, Integer q10, Integer q11,
                               String qCommenti) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Aggiungi i valori alle colonne corrispondenti
        values.put("codice_soggetto", codice_soggetto);
        values.put("Time_point", Time_point);


        values.put("Questionario_Soddisfazione_01", q01);
        values.put("Questionario_Soddisfazione_02", q02);
        values.put("Questionario_Soddisfazione_03", q03);
        values.put("Questionario_Soddisfazione_04", q04);
        values.put("Questionario_Soddisfazione_05", q05);
        values.put("Questionario_Soddisfazione_06", q06);
        values.put("Questionario_Soddisfazione_07", q07);
        values.put("Questionario_Soddisfazione_08", q08);
        values.put("Questionario_Soddisfazione_09", q09);
        values.put("Questionario_Soddisfazione_10", q10);
        values.put("Questionario_Soddisfazione_11", q11);
        values.put("Questionario_Soddisfazione_Commenti", qCommenti);

        // On a key clash the existing row is deleted and this one inserted whole, so every column
        // reflects only the values put above. The returned row id is not used.
        db.insertWithOnConflict(
                "TABLE_Questionario_Soddisfazione_professionisti",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
        // Closing here means the next call on this object obtains the database from the helper
        // again.
        db.close();
    }

    /**
     * Returns an empty map when no row matches. With a row present the map has 14 entries: 2 key
     * columns, 11 answers and the comment.
     */
    public Map<String, Object> getQuestionario_SoddisfazionebyPIN(String codice_soggetto,
                                                                                         String Time_point) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String query = "SELECT * FROM TABLE_Questionario_Soddisfazione_professionisti WHERE codice_soggetto=? AND Time_point=?";
        Cursor cursor = db.rawQuery(query, new String[]{codice_soggetto, Time_point});
        Map<String, Object> all_answers = new HashMap<>();
        // The primary key allows at most one matching row, so only the first is read.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String colName = cursor.getColumnName(i);
                // NULL is tested first so that an unanswered question stays null instead of being
                // read as 0 or an empty string.
                if (cursor.isNull(i)) {
                    all_answers.put(colName, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    all_answers.put(colName, cursor.getString(i)); // testo: getInt darebbe 0
                } else {
                    try {
                        // Answer columns are declared INTEGER, so a stored 4 comes back as Integer
                        // 4.
                        all_answers.put(colName, cursor.getInt(i)); // prova come intero
                    } catch (Exception e) {
                        all_answers.put(colName, cursor.getString(i)); // altrimenti stringa
                    }
                }
            }
        }
        cursor.close();
        db.close();
        return all_answers;
    }

    /**
     * Debug aid that logs each row as name=value pairs on one line; NULL columns print as the word
     * NULL, and other values as their text form.
     */
    public void stampaTutti() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String query = "SELECT * FROM TABLE_Questionario_Soddisfazione_professionisti";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getColumnName(i))
                            .append("=")
                            .append(cursor.isNull(i) ? "NULL" : cursor.getString(i))
                            .append(" | ");
                }
                Log.d("DB_Questionario_Soddisfazione", row.toString());
            } while (cursor.moveToNext());
        } else {
            Log.d("DB_Questionario_Soddisfazione", "⚠️ Nessun record trovato");
        }

        cursor.close();
        db.close();
    }
}
