/*
 * Stores and reads the Recovery Star ratings a professional records for a patient at a time point,
 * in a local SQLite table keyed by professional code, patient and time point. Besides ten integer
 * area scores, the schema holds ten note columns and four five-field intervention-plan blocks. The
 * insert writes only the keys and scores, so the text columns stay NULL in every row it produces.
 * The lookup returns the single matching row as a column-name map, and a debug method logs all
 * rows. Each method opens and closes its own database through the helper.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RecoveryStarDao {

    private RecoveryStar.DatabaseHelper dbHelper;

    /**
     * The table has 43 columns: 3 keys, 10 scores, 10 notes and 20 plan fields. Because PAZIENTE
     * is part of the primary key, one professional can hold a separate row for each patient at
     * each time point. The last note column is named Note_Fiducia_e_speranza, while its score
     * column is RECOVERY_Fiducia_speranza, so code that maps between the two by name has to allow
     * for the difference.
     */
    public static final String CREATE_TABLE_RecoveryStar_professionisti =
            "CREATE TABLE IF NOT EXISTS " + "TABLE_RecoveryStar_professionisti" +
                    " ("+
                    "codice_soggetto TEXT,"+
                    "PAZIENTE TEXT,"+
                    "Time_point TEXT,"+

                    "RECOVERY_Gestione_salute_mentale INTEGER, "+
                    "RECOVERY_Cura_di_se INTEGER, "+
                    "RECOVERY_Abilita_vita_quotidiana INTEGER, "+
                    "RECOVERY_Reti_sociali INTEGER, "+
                    "RECOVERY_Lavoro INTEGER, "+
                    "RECOVERY_Relazioni_personali INTEGER, "+
                    "RECOVERY_Dipendenze INTEGER, "+
                    "RECOVERY_Responsabilita INTEGER, "+
                    "RECOVERY_Identita_autostima INTEGER, "+
                    "RECOVERY_Fiducia_speranza INTEGER, "+

                    "Note_Gestione_salute_mentale TEXT, "+
                    "Note_Cura_di_se TEXT, "+
                    "Note_Abilita_vita_quotidiana TEXT, "+
                    "Note_Reti_sociali TEXT, "+
                    "Note_Lavoro TEXT, "+
                    "Note_Relazioni_personali TEXT, "+
                    "Note_Dipendenze TEXT, "+
                    "Note_Responsabilita TEXT, "+
                    "Note_Identita_autostima TEXT, "+
                    "Note_Fiducia_e_speranza TEXT, "+

                    "Piano_intervento_Area_prioritaria_1 TEXT, "+
                    "Piano_intervento_Prossimo_obiettivo_1 TEXT, "+
                    "Piano_intervento_Azioni_SMART_1 TEXT, "+
                    "Piano_intervento_Da_Chi_1 TEXT, "+
                    "Piano_intervento_Entro_quando_1 TEXT, "+

                    "Piano_intervento_Area_prioritaria_2 TEXT, "+
                    "Piano_intervento_Prossimo_obiettivo_2 TEXT, "+
                    "Piano_intervento_Azioni_SMART_2 TEXT, "+
                    "Piano_intervento_Da_Chi_2 TEXT, "+
                    "Piano_intervento_Entro_quando_2 TEXT, "+

                    "Piano_intervento_Area_prioritaria_3 TEXT, "+
                    "Piano_intervento_Prossimo_obiettivo_3 TEXT, "+
                    "Piano_intervento_Azioni_SMART_3 TEXT, "+
                    "Piano_intervento_Da_Chi_3 TEXT, "+
                    "Piano_intervento_Entro_quando_3 TEXT, "+

                    "Piano_intervento_Area_prioritaria_4 TEXT, "+
                    "Piano_intervento_Prossimo_obiettivo_4 TEXT, "+
                    "Piano_intervento_Azioni_SMART_4 TEXT, "+
                    "Piano_intervento_Da_Chi_4 TEXT, "+
                    "Piano_intervento_Entro_quando_4 TEXT, "+

                    "PRIMARY KEY(codice_soggetto, PAZIENTE, Time_point)"+
                    ");";

    /**
     * The helper type is nested in RecoveryStar, and each instance of this class builds its own
     * helper from the given context.
     */
    public RecoveryStarDao(Context context){
        dbHelper = new RecoveryStar.DatabaseHelper(context);
    }

    /**
     * Writes one row for the given professional, patient and time point. Any column not put here
     * is NULL in the new row, because the replace removes the previous row entirely rather than
     * merging into it. q01 to q10 are the ten areas in the table's order; the table has no column
     * for q11, so it is not stored.
     */
    public void insertRisposte(String codice_soggetto,
                               String PAZIENTE,
                               String Time_point,
                               Integer q01, Integer q02, Integer q03, Integer q04, Integer q05, Integer q06,Integer q07, Integer q08, Integer q09, Integer q10, Integer q11) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Aggiungi i valori alle colonne corrispondenti
        values.put("codice_soggetto", codice_soggetto);
        values.put("PAZIENTE", PAZIENTE);
        values.put("Time_point", Time_point);


        // The order here fixes the meaning of q01 to q10, and callers must pass the scores in this
        // same area order.
        values.put("RECOVERY_Gestione_salute_mentale", q01);
        values.put("RECOVERY_Cura_di_se", q02);
        values.put("RECOVERY_Abilita_vita_quotidiana", q03);
        values.put("RECOVERY_Reti_sociali", q04);
        values.put("RECOVERY_Lavoro", q05);
        values.put("RECOVERY_Relazioni_personali", q06);
        values.put("RECOVERY_Dipendenze", q07);
        values.put("RECOVERY_Responsabilita", q08);
        values.put("RECOVERY_Identita_autostima", q09);
        values.put("RECOVERY_Fiducia_speranza", q10);

        // CONFLICT_REPLACE relies on the three-column primary key, so saving again for the same
        // professional, patient and time point overwrites the earlier row instead of failing.
        db.insertWithOnConflict(
                "TABLE_RecoveryStar_professionisti",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
        // Closing here means the next call on this object obtains the database from the helper
        // again.
        db.close();
    }

    /**
     * tpval is the time point and is matched against the Time_point column.
     */
    public Map<String, Object> getRecoveryStarbyPIN(String codice_soggetto,
                                                                      String PAZIENTE,
                                                                      String tpval) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String query = "SELECT * FROM TABLE_RecoveryStar_professionisti WHERE codice_soggetto=? AND PAZIENTE=? AND Time_point=?";
        // Values are bound as selection arguments rather than concatenated, so quotes in a patient
        // name do not alter the query.
        Cursor cursor = db.rawQuery(query, new String[]{codice_soggetto, PAZIENTE, tpval});
        Map<String, Object> all_answers = new HashMap<>();
        // The key allows at most one match, and with none the map stays empty. A row written by
        // insertRisposte yields 43 entries: 3 keys, 10 Integer scores and 30 null text columns.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String colName = cursor.getColumnName(i);
                // NULL is kept as null so that callers can tell an unfilled note or plan field
                // from an empty string.
                if (cursor.isNull(i)) {
                    all_answers.put(colName, null);
                } else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
                    all_answers.put(colName, cursor.getString(i)); // testo: getInt darebbe 0
                } else {
                    try {
                        // Columns that are neither NULL nor text, normally the INTEGER scores, are
                        // boxed as Integer.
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
     * Logs every row as name=value pairs joined by " | ", one log line per row under the tag
     * DB_RecoveryStar. NULL columns print as the word NULL, and integers as decimal text.
     */
    public void stampaTutti() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String query = "SELECT * FROM TABLE_RecoveryStar_professionisti";

        Cursor cursor = db.rawQuery(query, null);

        // A do-while is used because moveToFirst has already positioned the cursor on the first
        // row, and a plain while on moveToNext would skip it.
        if (cursor.moveToFirst()) {
            do {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getColumnName(i))
                            .append("=")
                            .append(cursor.isNull(i) ? "NULL" : cursor.getString(i))
                            .append(" | ");
                }
                Log.d("DB_RecoveryStar", row.toString());
            } while (cursor.moveToNext());
        } else {
            // Logged when the table has no rows, so an empty table is distinguishable from no log
            // output at all.
            Log.d("DB_RecoveryStar", "⚠️ Nessun record trovato");
        }

        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
    }
}
