// Stand-in for the study's server: serves the PHP scripts under /scripts_android/EMPOWERRES/ that
// the app calls, over HTTPS on 127.0.0.1:443, from the professionals listed in a data file.
// Usage: java Server.java <professionisti.txt> <received file> <keystore.p12> <password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    private static final String PREFIX = "/scripts_android/EMPOWERRES/";
    private static final Set<String> STORE_SCRIPTS = Set.of(
            "ER_TRIADE_professionisti.php", "ER_BAT_professionisti.php", "ER_WAIT_professionisti.php",
            "ER_PSS_professionisti.php", "ER_RecoveryStar_professionisti.php",
            "ER_Questionario_Soddisfazione_professionisti.php",
            "ER_QuestionarioGradimento_professionisti.php", "ER_synchro_db.php");

    record Window(String timePoint, int firstDay, int lastDay) {}

    record Professional(String code, String control, List<String> patients, List<Window> windows) {}

    private static final Map<String, Professional> professionals = new HashMap<>();
    private static Path received;

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            List<String> patients = new ArrayList<>();
            for (String p : f[2].split(",")) if (!p.isBlank()) patients.add(p.trim());
            List<Window> windows = new ArrayList<>();
            for (String w : f[3].trim().split("\\s+")) {
                String[] tp = w.split(":");
                String[] days = tp[1].split("\\.\\.");
                windows.add(new Window(tp[0], Integer.parseInt(days[0]), Integer.parseInt(days[1])));
            }
            professionals.put(f[0].trim(), new Professional(f[0].trim(), f[1].trim(), patients, windows));
        }
        received = Path.of(args[1]);

        char[] password = args[3].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Server stand-in listening on https://127.0.0.1:443" + PREFIX);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String script = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (script.equals("ER_login_professionisti.php") && method.equals("POST")) {
                Map<String, String> form = parse(body);
                Professional p = professionals.get(form.getOrDefault("codice_soggetto", ""));
                if (p == null || !p.control().equals(form.get("codice_controllo"))) {
                    send(ex, 200, "{\"status\":\"error\"}");
                    return;
                }
                LocalDate today = LocalDate.now();
                StringBuilder json = new StringBuilder("{\"status\":\"success\",\"notifications\":[");
                for (int i = 0; i < p.windows().size(); i++) {
                    Window w = p.windows().get(i);
                    json.append(i > 0 ? "," : "")
                            .append("{\"Data_Inizio\":\"").append(today.plusDays(w.firstDay()))
                            .append("\",\"Data_Fine\":\"").append(today.plusDays(w.lastDay()))
                            .append("\",\"time_point\":\"").append(w.timePoint()).append("\"}");
                }
                send(ex, 200, json.append("]}").toString());
            } else if (script.equals("ER_getpazienti.php") && method.equals("GET")) {
                String query = ex.getRequestURI().getRawQuery();
                Professional p = professionals.get(parse(query == null ? "" : query).getOrDefault("pin", ""));
                StringBuilder json = new StringBuilder("[");
                List<String> patients = p == null ? List.of() : p.patients();
                for (int i = 0; i < patients.size(); i++) {
                    json.append(i > 0 ? "," : "").append('"').append(patients.get(i).replace("\"", "\\\"")).append('"');
                }
                send(ex, 200, json.append("]").toString());
            } else if (STORE_SCRIPTS.contains(script) && method.equals("POST")) {
                String line = script + " " + body;
                synchronized (Server.class) {
                    Files.writeString(received, line + "\n", StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                System.out.println(line);
                send(ex, 200, "OK");
            } else {
                send(ex, 404, "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "Error");
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
