/*
 * Lets a professional pick one patient and one of three fixed time points, then opens SCALE with
 * both. onCreate fills the time-point spinner at once and starts a worker thread that fetches the
 * patient list for the PIN received in the "key" extra. The fetch parses a JSON array of strings
 * and hands the result to the UI thread, which either fills the patient spinner or hides it and
 * disables Avanti. On Avanti the chosen time point is stored in the ER_PREFS preferences, while
 * the PIN and patient travel to SCALE as extras.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class ChoosePatient extends AppCompatActivity {

    private Spinner spinnerPazienti, spinnerTimePoint;
    private TextView tvNessunPaziente;
    /**
     * Taken from the "key" extra and passed unchanged to caricaPazienti and to SCALE; it stays
     * null when the activity starts without extras.
     */
    private String pinProfessionista;
    private Button btnAvanti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosepatient);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pinProfessionista = extras.getString("key");
        }

        // Riferimenti
        spinnerPazienti = findViewById(R.id.spinnerPazienti);
        tvNessunPaziente = findViewById(R.id.tvNessunPaziente);
        spinnerTimePoint = findViewById(R.id.spinnerTimePoint);
        btnAvanti = findViewById(R.id.btnAvanti);

        // Popola timepoint fissi
        String[] timePoints = {"T0", "T6", "T9"};
        ArrayAdapter<String> tpAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, timePoints);
        tpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTimePoint.setAdapter(tpAdapter);

        // Carica lista pazienti in background
        new Thread(() -> caricaPazienti(pinProfessionista)).start();

        // Listener bottone Avanti
        btnAvanti.setOnClickListener(view -> {
            // Never null here: the adapter always holds three items, so the spinner has a
            // selection from the start.
            String selectedTimePoint = spinnerTimePoint.getSelectedItem().toString();
            String selectedPaziente = spinnerPazienti.getSelectedItem() != null
                    ? spinnerPazienti.getSelectedItem().toString()
                    : "";

            // The empty-patient check applies only while the patient spinner is shown; once the
            // list comes back empty the spinner is gone and Avanti is disabled anyway.
            if (spinnerPazienti.getVisibility() == View.VISIBLE && selectedPaziente.isEmpty()) {
                Toast.makeText(this, "Seleziona un paziente", Toast.LENGTH_SHORT).show();
                return;
            }

            SharedPreferences prefs = getSharedPreferences("ER_PREFS", MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk later, so SCALE
            // can already read the time point even if the disk write is still pending.
            prefs.edit().putString("Time_point", selectedTimePoint).apply();

            Intent i = new Intent(ChoosePatient.this, SCALE.class);
            i.putExtra("key", pinProfessionista);
            i.putExtra("PAZIENTE", selectedPaziente);
            startActivity(i);
        });
    }

    /**
     * Runs on the worker thread; every view change goes through runOnUiThread because views may
     * only be touched on the UI thread.
     */
    private void caricaPazienti(String pinProfessionista) {
        try {
            // String.valueOf turns a null PIN into the text "null" so encode never receives null;
            // a PIN such as "12 3" is sent as pin=12+3.
            URL url = new URL("https://server.example/scripts_android/EMPOWERRES/ER_getpazienti.php?pin="
                    + URLEncoder.encode(String.valueOf(pinProfessionista), "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) response.append(line);
            in.close();
            conn.disconnect();

            // The reply must be a JSON array of strings, e.g. ["P01","P02"] gives two spinner
            // items; any other shape throws and ends in the catch below.
            JSONArray jsonArray = new JSONArray(response.toString());
            ArrayList<String> listaPazienti = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                listaPazienti.add(jsonArray.getString(i));
            }

            runOnUiThread(() -> {
                // An empty array blocks the flow: the spinner is replaced by the no-patient text
                // and Avanti can no longer be pressed.
                if (listaPazienti.isEmpty()) {
                    spinnerPazienti.setVisibility(View.GONE);
                    tvNessunPaziente.setVisibility(View.VISIBLE);
                    btnAvanti.setEnabled(false); // disabilita Avanti
                    Toast.makeText(this, "Per proseguire devi associare un paziente in piattaforma", Toast.LENGTH_LONG).show();
                } else {
                    spinnerPazienti.setVisibility(View.VISIBLE);
                    tvNessunPaziente.setVisibility(View.GONE);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listaPazienti);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerPazienti.setAdapter(adapter);
                }
            });

        } catch (Exception e) {
            // On any failure the layout keeps its initial state, so the user can still press
            // Avanti with no patient; a toast tells that the list could not be loaded.
            runOnUiThread(() -> {
                Log.e("ChoosePatient", "Errore nel caricamento pazienti", e);
                Toast.makeText(this, "Errore nel caricamento pazienti", Toast.LENGTH_LONG).show();
            });
        }
    }
}
