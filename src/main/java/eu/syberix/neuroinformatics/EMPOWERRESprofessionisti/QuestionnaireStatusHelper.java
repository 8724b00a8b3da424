/*
 * Decides whether a professional has finished every questionnaire for the current time point
 * across all their patients. The async entry runs the check on a new thread and calls the callback
 * on that background thread, not the main thread. The check reads the professional code and time
 * point from the ER_PREFS preferences, downloads the patient list over HTTP as a JSON array, and
 * then tests each patient's answer maps from several DAOs with two completeness counters. The
 * first incomplete patient ends the loop with false.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class QuestionnaireStatusHelper {

    /**
     * Receives the outcome of the background check; implementations that touch views must post
     * that work to the main thread themselves.
     */
    public interface CompletionCallback {
        void onResult(boolean allCompleted);
    }

    /**
     * If the check throws, the thread ends before the callback runs.
     */
    public static void areAllCompletedAsync(Context context, CompletionCallback callback) {
        new Thread(() -> {
            boolean result = areAllCompletedSync(context);
            callback.onResult(result);
        }).start();
    }

    /**
     * Returns false when the PIN or time point is missing from preferences, or when the patient
     * list cannot be downloaded. If the patient list is empty, the loop never runs and the result
     * is true.
     */
    private static boolean areAllCompletedSync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ER_PREFS", Context.MODE_PRIVATE);
        String PIN = prefs.getString("codice_soggetto", null);
        String Time_point = prefs.getString("Time_point", null);
        ArrayList<String> pazienti;
        if (PIN != null && Time_point != null) {
            pazienti = getPazientiByProfessionista(PIN);
            if (pazienti == null) return false;
            boolean tutti_pazienti_ok = true;
            for (String paziente : pazienti) {
                // The && chain stops at the first incomplete questionnaire. PSS, BAT and the
                // satisfaction questionnaire are keyed only by professional and time point, so
                // they give the same result for every patient in the loop.
                boolean paziente_ok = isComplete(new TRIADEDao(context).getTRIADEbyPIN(PIN, paziente, Time_point))
                        && isCompleteByProfessionista(new PSSDao(context).getPSSbyPIN(PIN, Time_point))
                        && isCompleteByProfessionista(new BATDao(context).getBATbyPIN(PIN, Time_point))
                        && isComplete(new WAITDao(context).getWAITbyPIN(PIN, paziente, Time_point))
                        && isCompleteByProfessionista(new QuestionarioSoddisfazioneDao(context).getQuestionario_SoddisfazionebyPIN(PIN, Time_point));
                // Il questionario di gradimento viene letto ma non concorre all'esito
                isCompleteByProfessionista(new QuestionarioGradimentoDao(context).getQuestionarioGradimentobyPIN(PIN, "T9"));
                if (!paziente_ok) {
                    tutti_pazienti_ok = false;
                    break;
                }
            }
            return tutti_pazienti_ok;
        }
        return false;
    }

    /**
     * Any error is logged and null is returned, so that a failed download is not taken for a
     * professional without patients.
     */
    private static ArrayList<String> getPazientiByProfessionista(String codice_professionista) {
        ArrayList<String> pazienti_professionisti = new ArrayList<>();
        try {
            // The code is URL-encoded so that characters such as spaces or & cannot break the
            // query string.
            URL url = new URL("https://www.server.example/scripts_android/EMPOWERRES/ER_getpazienti.php?pin="
                    + URLEncoder.encode(codice_professionista, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) result.append(line);
            reader.close();
            conn.disconnect();

            // A body that is not a JSON array throws here, and the catch below turns that into
            // null.
            JSONArray jsonArray = new JSONArray(result.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                String nomePaziente = jsonArray.getString(i);
                pazienti_professionisti.add(nomePaziente);
            }
        } catch (Exception e) {
            Log.e("ChoosePatient", "Errore nel recupero pazienti", e);
            return null;
        }

        return pazienti_professionisti;
    }

    /**
     * For tables that also carry a PAZIENTE key. All three key columns are skipped, and every
     * remaining column must be non-null. For example, keys plus answers {3, null, 5} give total 3
     * and nonNull 2, so the result is false. A missing row gives an empty map, which also returns
     * false.
     */
    private static boolean isComplete(Map<String, Object> map) {
        if (map == null || map.isEmpty()) return false;
        int nonNull = 0, total = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey().equals("codice_soggetto") || entry.getKey().equals("PAZIENTE") || entry.getKey().equals("Time_point")) continue;
            total++;
            if (entry.getValue() != null) nonNull++;
        }
        return nonNull == total;
    }

    /**
     * Same count, but only codice_soggetto and Time_point are skipped. For the satisfaction map,
     * 12 columns are counted, so a null comment alone makes the result false.
     */
    private static boolean isCompleteByProfessionista(Map<String, Object> map) {
        if (map == null || map.isEmpty()) return false;
        int nonNull = 0, total = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey().equals("codice_soggetto") || entry.getKey().equals("Time_point")) continue;
            total++;
            if (entry.getValue() != null) nonNull++;
        }
        return nonNull == total;
    }

}
