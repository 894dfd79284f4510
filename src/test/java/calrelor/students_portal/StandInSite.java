package calrelor.students_portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Serves the stand-in site, stubs/site, on port 80; stubs/hosts (the JVM's hosts file in the tests)
 * points both sites' names here. A request is answered from the folder named by its host, and a
 * path ending in "/" from that folder's index.html. Also the steps the tests take on the screens:
 * open one, let its downloads finish, read and tap its list.
 */
final class StandInSite {
    static final String SITE = "http://www.ilmkidunya.com";
    /** While set, every request gets a 404 with no body, as when the sites can't be reached. */
    static volatile boolean down;
    private static HttpServer server;

    static synchronized void start() throws IOException {
        down = false;
        if (server != null) {
            return;
        }
        // On Android, URLConnection.getContent gives the body's stream whatever its type; the JVM
        // turns images into AWT sources instead, so here the test host does as Android does.
        URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        });
        server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path root = Paths.get("stubs/site").toAbsolutePath();
            Path file = root.resolve(exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "")
                    + (path.endsWith("/") ? path + "index.html" : path)).normalize();
            byte[] body = !down && file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Lets time pass, on the clock and for the threads that download, until the condition holds:
     * 10 s at most.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text a list's adapter draws in a row's TextView. */
    static String rowText(ListView list, int position, int textViewId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textViewId)).getText().toString();
    }

    /** Starts a screen, visible, as an Intent with these extras (name, value, ...) would. */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a list's row and returns the Intent that the tap started, checking the screen it opens. */
    static Intent tap(Activity screen, ListView list, int position, Class<? extends Activity> opens) {
        shadowOf(list).performItemClick(position);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(opens.getName(), started.getComponent().getClassName());
        return started;
    }
}
