package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The device's part in the tests: network state, waiting for background work, started screens. */
final class Device {
    /** Where the server stand-in (stubs/server.sh) writes each form it receives. */
    private static final Path RICEVUTI = Path.of("stubs/run/ricevuti.txt");

    private Device() {}

    static void online(boolean internet) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static boolean await(BooleanSupplier condition) {
        return await(condition, 10);
    }

    static boolean await(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The next activity of this app that was started, skipping system screens; null if none. */
    static Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits for the app to start its next activity and returns its intent. */
    static Intent awaitStarted() {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = nextStarted()) != null);
        return found[0];
    }

    /** Starts the activity of the intent as Android would and lets its background work finish. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static long receivedMark() throws IOException {
        return Files.exists(RICEVUTI) ? Files.size(RICEVUTI) : 0;
    }

    /** Waits for the server stand-in to receive a form for the script after the mark. */
    static String awaitReceived(long mark, String script) {
        String[] line = new String[1];
        await(() -> (line[0] = received(mark, script)) != null);
        return line[0];
    }

    private static String received(long mark, String script) {
        try {
            if (!Files.exists(RICEVUTI)) return null;
            byte[] all = Files.readAllBytes(RICEVUTI);
            String added = new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
            for (String l : added.split("\n")) if (l.startsWith(script + " ")) return l;
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
