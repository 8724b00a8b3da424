/*
 * Runs the login screen for the professionals' app. It checks the subject and control codes
 * against a remote PHP endpoint, then stores them with the returned notification intervals in the
 * ER_PREFS preferences. It schedules one 09:00 alarm for each day of every interval, then opens
 * ChoosePatient or FuoriOrario depending on whether today falls inside an interval. onCreate does
 * the setup and, when both codes are already saved, starts verification without user input.
 * VerificaCredenzialiTask sends the POST off the main thread and handles the reply back on it. The
 * demo/demo pair skips the server.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Subject code input, bound in onCreate to the view with id password; its trimmed text is the
     * first credential sent to the server.
     */
    private EditText etcodiceSoggetto;
    /**
     * Control code input, bound to passwordcontrollo; its trimmed text is the second credential.
     */
    private EditText etCodiceControllo;
    /**
     * Handle to ER_PREFS, assigned in onCreate before any use; the task reads and writes saved
     * codes and the first_login_ flag here, while other methods reopen the same file by name.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Salva automaticamente l'ultima apertura della schermata
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        // Must be assigned before the auto-login check and the click listener below, since both
        // use this field.
        sharedPreferences = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
        // Overwritten on every creation, so it always holds the latest open time in the fixed
        // yyyy-MM-dd HH:mm pattern.
        sharedPreferences.edit().putString("last_open_time", currentTime).apply();
        Log.i("MainActivity", "Orario salvato: " + currentTime);

        // Verifica se le notifiche sono abilitate
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Mostra dialog se le notifiche non sono attive
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            // The title is a SpannableString so it can take the notification_background_color
            // colour; the span covers the whole text, from 0 to its length.
            SpannableString title = new SpannableString("Alert");
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.notification_background_color)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            alertDialog.setTitle(title);
            alertDialog.setMessage("Attiva Notifiche");
            // Only a positive button exists; OK opens this app's notification settings page, which
            // is started with FLAG_ACTIVITY_NEW_TASK in its own task.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
                Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            });
            // show() does not block, so the rest of onCreate runs while the dialog is visible.
            alertDialog.show();
        }

        // Inizializza i campi di input soggetto/controllo
        etcodiceSoggetto = findViewById(R.id.password);
        etCodiceControllo = findViewById(R.id.passwordcontrollo);

        // LOGIN AUTOMATICO SE GIà SALVATO
        String savedCode = sharedPreferences.getString("codice_soggetto", null);
        String savedCodeControllo = sharedPreferences.getString("codice_controllo", null);
        // Auto-login needs both codes, which this class writes together only after a successful
        // check. No connectivity test precedes it; offline, the task returns null and the
        // connection error toast appears.
        if (savedCode != null && savedCodeControllo != null) {
            // Le credenziali sono già salvate, procedi con la verifica online
            new VerificaCredenzialiTask(savedCode, savedCodeControllo).execute();
        }

        Button loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(view -> {
            // Checked first so no task starts offline; the dialog only informs and the click ends
            // here.
            if (!isInternetAvailable(this)) {
                new AlertDialog.Builder(this)
                        .setTitle("Nessuna Connessione")
                        .setMessage("Controlla la tua connessione a Internet e riprova.")
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return;
            }

            // Both inputs are trimmed, so surrounding spaces never reach the server or the saved
            // preferences.
            String enteredCodiceSogg = etcodiceSoggetto.getText().toString().trim();
            String enteredPasswd = etCodiceControllo.getText().toString().trim();

            // Empty or all-whitespace input in either field stops the login with a toast.
            if (enteredCodiceSogg.isEmpty() || enteredPasswd.isEmpty()) {
                Toast.makeText(MainActivity.this, "Inserisci entrambe le credenziali", Toast.LENGTH_SHORT).show();
            } else if (enteredCodiceSogg.equals("demo") && enteredPasswd.equals("demo")) {
                // Demo path: no server call and nothing is saved; a test notification is posted
                // 5000 ms later on the main thread's Looper, after this activity has finished.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    NotificationDemo n = new NotificationDemo(MainActivity.this);
                    n.sendNotificationAfterDelay();
                }, 5000);
                Intent intent = new Intent(MainActivity.this, ChoosePatient.class);
                // The key extra carries the literal demo where the server path sends the subject
                // code.
                intent.putExtra("key", "demo");
                startActivity(intent);
                finish();
            } else {
                // Any other pair is verified online; navigation then happens in onPostExecute.
                new VerificaCredenzialiTask(enteredCodiceSogg, enteredPasswd).execute();
            }
        });

        // Runs on every onCreate, before and independently of any login.
        AlarmSchedulerSynchro.scheduleAlarm(this, 24*3600);

        // === RICHIEDI ESCLUSIONE OTTIMIZZAZIONE BATTERIA ===
        requestBatteryOptimizationIfNeeded();
    }

    /**
     * True only when an active network reports the INTERNET capability; with no active network the
     * capabilities come back null and the result is false. The capability does not prove the
     * server is reachable.
     */
    static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        if (cm != null) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            isConnected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        return isConnected;
    }

    /**
     * Mostra la richiesta di esclusione ottimizzazione batteria se serve.
     */
    private void requestBatteryOptimizationIfNeeded() {
        // Runs on every start, so the exemption prompt reappears until granted; once the app is
        // exempt nothing is launched.
        String packageName = getPackageName();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Controlla se già escluso
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request intent needs a package: URI naming this app as its data.
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Stores the interval bounds in ISO form with apply, then delegates; NotificationScheduler
     * writes the same two keys again with commit and sets one 09:00 alarm under request code 1000.
     */
    public static void scheduleDailyNotification(Context context, LocalDate dataInizio, LocalDate dataFine) {
        context.getSharedPreferences("ER_PREFS", MODE_PRIVATE)
                .edit()
                .putString("data_inizio", dataInizio.toString())
                .putString("data_fine", dataFine.toString())
                .apply();
        NotificationScheduler.scheduleDailyNotification(context, dataInizio, dataFine);
    }

    /**
     * Holds the pair under test; the codes are saved only when the server answers success, so a
     * failed attempt never replaces stored codes.
     */
    private class VerificaCredenzialiTask extends AsyncTask<Void, Void, String> {
        private final String codiceSoggetto;
        private final String codiceControllo;

        VerificaCredenzialiTask(String codiceSoggetto, String codiceControllo) {
            this.codiceSoggetto = codiceSoggetto;
            this.codiceControllo = codiceControllo;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Declared outside try so finally can disconnect after success, an early return or an
            // exception.
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://server.example/scripts_android/EMPOWERRES/ER_login_professionisti.php");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // Both values are URL-encoded as UTF-8, so an & or = inside a code cannot split
                // the form fields.
                String postData = "codice_soggetto=" + URLEncoder.encode(codiceSoggetto, "UTF-8") +
                        "&codice_controllo=" + URLEncoder.encode(codiceControllo, "UTF-8");

                OutputStream os = conn.getOutputStream();
                os.write(postData.getBytes());
                os.flush();
                os.close();

                // getResponseCode sends the request and waits; only 200 yields a body, any other
                // status falls through to return null.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before JSON parsing.
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    br.close();
                    return response.toString();
                }
            } catch (Exception e) {
                // Any I/O or connection failure is logged and ends in the same null result as a
                // non-200 status.
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Null covers both transport errors and non-200 replies; first_login_ becomes true and
            // stored codes are left in place.
            if (response == null) {
                Toast.makeText(MainActivity.this, "Errore di connessione al server", Toast.LENGTH_SHORT).show();
                sharedPreferences.edit().putBoolean("first_login_", true).apply();
                return;
            }

            Log.d("DEBUG_JSON", "Risposta completa ricevuta: " + response);

            try {
                JSONObject jsonResponse = new JSONObject(response);
                // A missing status defaults to error, which leads to the wrong-credentials branch.
                String status = jsonResponse.optString("status", "error");

                if ("success".equals(status)) {
                    // getJSONArray throws when notifications is absent or not an array; the catch
                    // below then shows the parsing toast before any preference has changed.
                    JSONArray notifications = jsonResponse.getJSONArray("notifications");
                    Log.i("NOTIFICATIONS", String.valueOf(notifications));

                    JSONArray intervalli = new JSONArray();
                    // Each usable entry becomes one interval; three entries, one with Data_Fine
                    // set to the text NULL, give two intervals and two scheduling runs.
                    for(int i=0; i<notifications.length(); i++) {
                        JSONObject notification = notifications.getJSONObject(i);
                        // optString returns the empty default for a missing key, so an absent date
                        // is skipped by the test below just like the literal NULL.
                        String dataInizio = notification.optString("Data_Inizio", "");
                        String dataFine = notification.optString("Data_Fine", "");
                        String time_point = notification.optString("time_point", "");

                        if (dataInizio == null || dataInizio.isEmpty() || dataFine == null || dataFine.isEmpty() ||
                                dataInizio.equals("NULL") || dataFine.equals("NULL")) {
                            continue;
                        }

                        // time_point may be empty; it is stored with the interval but not read by
                        // this class.
                        JSONObject intervallo = new JSONObject();
                        intervallo.put("inizio", dataInizio);
                        intervallo.put("fine", dataFine);
                        intervallo.put("timePoint", time_point);
                        intervalli.put(intervallo);

                        // === Schedulazione alarm per questo intervallo ===
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            LocalDate dataInizioLocal = LocalDate.parse(dataInizio);
                            LocalDate dataFineLocal = LocalDate.parse(dataFine);
                            LocalDate currentDate = dataInizioLocal;
                            // Inclusive at both ends: a start equal to the end schedules one day,
                            // a three-day span three. The scheduler skips days whose 09:00 is past
                            // and keys alarms by date hashCode, so overlapping intervals replace a
                            // day's alarm instead of doubling it.
                            while (!currentDate.isAfter(dataFineLocal)) {
                                NotificationScheduler.scheduleNotificationForDate(MainActivity.this, currentDate);
                                currentDate = currentDate.plusDays(1);
                            }
                        }
                    }

                    // Salva gli intervalli nelle SharedPreferences
                    getSharedPreferences("ER_PREFS", MODE_PRIVATE)
                            .edit()
                            .putString("intervalli_notifiche", intervalli.toString())
                            .apply();

                    // Salva il login e aggiorna first_login_
                    sharedPreferences.edit()
                            .putString("codice_soggetto", codiceSoggetto)
                            .putString("codice_controllo", codiceControllo)
                            .putBoolean("first_login_", false)
                            .apply();

                    // Controllo se oggi rientra in uno degli intervalli
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        LocalDate oggi = LocalDate.now();
                        boolean isOggiInIntervallo = false;
                        SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
                        // Reads back the array just stored; apply updates the in-memory copy at
                        // once, so the new intervals are visible here.
                        String intervalliJson = prefs.getString("intervalli_notifiche", "[]");
                        JSONArray inter = new JSONArray(intervalliJson);
                        for (int i = 0; i < inter.length(); i++) {
                            JSONObject intervallo = inter.getJSONObject(i);
                            LocalDate inizio = LocalDate.parse(intervallo.getString("inizio"));
                            LocalDate fine = LocalDate.parse(intervallo.getString("fine"));
                            // Both bounds count as inside: a today equal to the start or the end
                            // matches.
                            if ((oggi.isEqual(inizio) || oggi.isAfter(inizio)) &&
                                    (oggi.isEqual(fine) || oggi.isBefore(fine))) {
                                isOggiInIntervallo = true;
                                break;
                            }
                        }
                        // Writes back the same array text, leaving the stored value as it was.
                        prefs.edit().putString("intervalli_notifiche", inter.toString()).apply();

                        // Both branches finish this activity so back does not return to login;
                        // below API 26 this block is skipped and the screen stays after a
                        // successful login.
                        if (isOggiInIntervallo) {
                            // Siamo dentro un intervallo → vai alla ChoosePatient
                            Intent intent = new Intent(MainActivity.this, ChoosePatient.class);
                            intent.putExtra("key", codiceSoggetto);
                            startActivity(intent);
                            finish();
                        } else {
                            // Fuori dagli intervalli → vai a FuoriOrario
                            Intent fuoriOrarioIntent = new Intent(MainActivity.this, FuoriOrario.class);
                            startActivity(fuoriOrarioIntent);
                            finish();
                        }
                    }
                } else {
                    // Any status other than success is reported as wrong credentials; previously
                    // stored codes are not cleared.
                    showAlert("Credenziali errate");
                    sharedPreferences.edit().putBoolean("first_login_", true).apply();
                }
            } catch (JSONException e) {
                // A parsing error leaves first_login_ unchanged, unlike the null and
                // wrong-credentials branches.
                Log.e("JSON_ERROR", "Errore nel parsing JSON", e);
                Toast.makeText(MainActivity.this, "Errore nel parsing della risposta JSON", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shown on the activity window; the OK button has no listener and only dismisses the
         * dialog.
         */
        private void showAlert(String message) {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Errore")
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
