/*
 * Uploads every row of the local ER_Risposte answers table to the server, one POST per row.
 * onHandleWork runs on the JobIntentService background thread, makes sure the table exists, walks
 * a cursor over all rows and copies each column into the instance fields. performNetworkOperation
 * then reads those same fields to build a URL-encoded form body, so a row's fields must be filled
 * before each call. Rows are only read here, not deleted or marked, and the cursor and database
 * are closed after the last row.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Performs the synchronization of the locally stored answers with the server.
 */
public class DailyCheckAnswersService extends JobIntentService {


    /**
     * Collects the server's reply text: it starts as the text "null", each reply line is appended
     * to it, and an I/O failure overwrites it with "Error".
     */
    String result = "null";
    /**
     * These fields hold the current row's columns as strings; onHandleWork writes them for each
     * row and performNetworkOperation reads them, so they are the state shared between the two
     * methods.
     */
    String codice_soggetto;
    String Time_point;
    String notifica;
    String data_ora_risposta;
    String Data_apertura_ESM;
    String ACT_TRACK;
    String ACT_TRACK_PERC;
    String INT_REL;
    String INT_REL_PERC_solo;
    String INT_REL_PERC_altri;
     String SYNTOMS;
    /**
     * JobIntentService requires the same job ID for every enqueue of this service class.
     */
    private static final int JOB_ID = 12345;

    /**
     * Convenience helper to enqueue the synchronization job.
     *
     * @param context application context
     * @param intent intent targeted at the service
     */
    public static void enqueueWork(Context context, Intent intent) {
        // Work enqueued while a previous job is still running is queued and handled in order by
        // the same service.
        enqueueWork(context, DailyCheckAnswersService.class, JOB_ID, intent);
    }

    /**
     * Executes the synchronization routine.
     *
     * @param intent intent provided by {@link #enqueueWork(Context, Intent)}
     */
    @Override
    protected void onHandleWork(Intent intent) {

        Log.i("Sincronizzazione", "partita");

        String DB_NAME = "DB_EMPOWERRES";
        // Opens the app-private database by name, creating the file if absent, so the job also
        // runs before any answer has been saved.
        SQLiteDatabase db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);


        // IF NOT EXISTS lets the SELECT below succeed on a fresh install, while an existing table
        // is left as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS ER_Risposte (codice_soggetto VARCHAR, " +
                "Time_point VARCHAR, " +
                "notifica VARCHAR, " +
                "Data_apertura_ESM VARCHAR, " +
                "data_ora_risposta VARCHAR, " +
                "ACT_TRACK INT, " +
                "ACT_TRACK_PERC INT, " +
                "INT_REL VARCHAR, " +
                "INT_REL_PERC_solo INT, " +
                "INT_REL_PERC_altri INT, " +
                "SYNTOMS INT)");

        // Esegui una query SELECT per recuperare tutti i dati dalla tabella
        Cursor cursor = db.rawQuery("SELECT * FROM ER_Risposte", null);


        // Ottieni gli indici delle colonne
        int codiceSoggettoIndex = cursor.getColumnIndex("codice_soggetto");
        int timePointIndex = cursor.getColumnIndex("Time_point");
        int notificaIndex = cursor.getColumnIndex("notifica");
        int dataAperturaESMIndex = cursor.getColumnIndex("Data_apertura_ESM");
        int dataOraRispostaIndex = cursor.getColumnIndex("data_ora_risposta");
        int ACT_TRACKIndex = cursor.getColumnIndex("ACT_TRACK");
        int ACT_TRACK_PERCIndex = cursor.getColumnIndex("ACT_TRACK_PERC");
        int INT_RELIndex = cursor.getColumnIndex("INT_REL");
        int INT_REL_PERC_soloIndex = cursor.getColumnIndex("INT_REL_PERC_solo");
        int INT_REL_PERC_altriIndex = cursor.getColumnIndex("INT_REL_PERC_altri");
        int SYNTOMSIndex = cursor.getColumnIndex("SYNTOMS");



        // Scorri i risultati della query
        cursor.moveToFirst();
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and no request is sent; otherwise rows are sent one after another and the
        // loop moves on whatever the reply.
        while (!cursor.isAfterLast()) {
            // Estrai i dati dalla riga corrente
            codice_soggetto = cursor.getString(codiceSoggettoIndex);
            Time_point = cursor.getString(timePointIndex);
            notifica = cursor.getString(notificaIndex);
            Data_apertura_ESM = cursor.getString(dataAperturaESMIndex);
            data_ora_risposta = cursor.getString(dataOraRispostaIndex);
            // Numeric columns are read with getString too; SQLite returns their text form, e.g. an
            // ACT_TRACK of 3 becomes "3", which is what the form body carries.
            ACT_TRACK = cursor.getString(ACT_TRACKIndex);
            ACT_TRACK_PERC = cursor.getString(ACT_TRACK_PERCIndex);
            INT_REL = cursor.getString(INT_RELIndex);
            INT_REL_PERC_solo = cursor.getString(INT_REL_PERC_soloIndex);
            INT_REL_PERC_altri = cursor.getString(INT_REL_PERC_altriIndex);
            SYNTOMS = cursor.getString(SYNTOMSIndex);


            // A SQL NULL comes back from getString as null; it is replaced by an empty string
            // because URLEncoder.encode rejects null, so a missing notifica is sent as notifica=
            // with no value.
            if (codice_soggetto == null) {
                codice_soggetto = "";
            }
            if (Time_point == null) {
                Time_point = "";
            }

            if (notifica == null) {
                notifica = "";
            }
            if (Data_apertura_ESM == null) {
                Data_apertura_ESM = "";
            }
            if (data_ora_risposta == null) {
                data_ora_risposta = "";
            }
            if (ACT_TRACK == null) {
                ACT_TRACK = "";
            }
            if (ACT_TRACK_PERC == null) {
                ACT_TRACK_PERC = "";
            }
            if (INT_REL == null) {
                INT_REL = "";
            }
            if (INT_REL_PERC_solo == null) {
                INT_REL_PERC_solo = "";
            }
            if (INT_REL_PERC_altri == null) {
                INT_REL_PERC_altri = "";
            }
            if (SYNTOMS == null) {
                SYNTOMS = "";
            }


            // send db informations to php file
            performNetworkOperation();

            // Passa alla riga successiva
            cursor.moveToNext();
        }
        // Chiudi il cursore e il database
        cursor.close();
        // The database is closed only after the cursor, since the cursor reads from it.
        db.close();

    }

    /**
     * Sends the synchronized records to the portal.
     *
     * @return server response or "Error" when the request fails
     */
    private String performNetworkOperation() {
        // Builds the body from the current field values, sends it as a POST and reads the whole
        // reply before returning.
        Log.i("phone synchro", "sto inviando i dati di phone usage al server");
        URL url;
        HttpURLConnection urlConnection;
        try {
            url = new URL("https://server.example/scripts_android/EMPOWERRES/ER_synchro_db.php");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            // setDoOutput lets the connection carry a request body; the write to getOutputStream
            // below is what sends the form data.
            urlConnection.setDoOutput(true);

            // Each name and value is form-encoded, so a value "T0 bis" becomes T0+bis and any & or
            // = inside a value cannot split a field; the pairs follow the order of the table
            // columns.
            String data = URLEncoder.encode("codice_soggetto", "UTF-8") + "=" +
                    URLEncoder.encode(codice_soggetto, "UTF-8")+ "&" +
                    URLEncoder.encode("Time_point", "UTF-8") + "=" +
                    URLEncoder.encode(Time_point, "UTF-8")+ "&" +
                    URLEncoder.encode("notifica", "UTF-8") + "=" +
                    URLEncoder.encode(notifica, "UTF-8") + "&" +
                    URLEncoder.encode("Data_apertura_ESM", "UTF-8") + "=" +
                    URLEncoder.encode(Data_apertura_ESM, "UTF-8") + "&" +
                    URLEncoder.encode("data_ora_risposta", "UTF-8") + "=" +
                    URLEncoder.encode(data_ora_risposta, "UTF-8") + "&" +
                    URLEncoder.encode("ACT_TRACK", "UTF-8") + "=" +
                    URLEncoder.encode(ACT_TRACK, "UTF-8") + "&" +
                    URLEncoder.encode("ACT_TRACK_PERC", "UTF-8") + "=" +
                    URLEncoder.encode(ACT_TRACK_PERC, "UTF-8") + "&" +
                    URLEncoder.encode("INT_REL", "UTF-8") + "=" +
                    URLEncoder.encode(INT_REL, "UTF-8") + "&" +
                    URLEncoder.encode("INT_REL_PERC_solo", "UTF-8") + "=" +
                    URLEncoder.encode(INT_REL_PERC_solo, "UTF-8") + "&" +
                    URLEncoder.encode("INT_REL_PERC_altri", "UTF-8") + "=" +
                    URLEncoder.encode(INT_REL_PERC_altri, "UTF-8") + "&" +
                    URLEncoder.encode("SYNTOMS", "UTF-8") + "=" +
                    URLEncoder.encode(SYNTOMS, "UTF-8");

            OutputStream out = urlConnection.getOutputStream();
            // getBytes uses the platform default charset, but after URL encoding the body is plain
            // ASCII, so the charset does not change the bytes.
            out.write(data.getBytes());
            // Opening the input stream completes the request and waits for the server's reply.
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            reader.close();
            urlConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught; the failure is logged and reported through the return
            // value.
            result = "Error";
        }
        return result;
    }

    @Override
    public boolean onStopCurrentWork(){
        // Returning true asks JobIntentService to reschedule the work when the system stops it
        // early.
        return true;
    }

}
