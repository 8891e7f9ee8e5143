/*
 * Runs TaggedDispatcher over different targets and calls get, apply or execute as each target
 * expects. The tests pad the settings list by window insets, count the store's old events, send an
 * upload to a local HttpServer, and delete report files after an enqueue result. The server test
 * decodes the request on the server side and encodes the reply, so the wire format is checked from
 * both ends.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.BaseSettingsFragment;

/** The jobs of TaggedDispatcher, each through the kind its target picks. */
@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {

    private static SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Drained so the nav host's first destination is attached before the tests look for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void settingsListIsPaddedByTheSystemBars() {
        SettingsActivity activity = settings();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        BaseSettingsFragment home = (BaseSettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = home.getListView();
        // Insets.of takes left, top, right, bottom, so the bars are 1, 24, 3 and 48.
        Insets bars = Insets.of(1, 24, 3, 48);
        ViewCompat.dispatchApplyWindowInsets(list, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), bars).build());
        // The insets are saved in the static currentInsets and applied as padding: top 24, bottom
        // 48, left 1.
        assertEquals(InsetsValues.create(1, 24, 3, 48), BaseSettingsFragment.currentInsets);
        assertEquals(24, list.getPaddingTop());
        assertEquals(48, list.getPaddingBottom());
        assertEquals(1, list.getPaddingLeft());
    }

    @Test
    public void eventStoreDropsOldEvents() {
        // A null cursor factory gives an in-memory database that disappears with the test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SqlEventStore store = new SqlEventStore(db, 60_000L);
        long now = System.currentTimeMillis();
        // With a 60_000 ms limit, only the first cct row, 120_000 ms old, is past it; the other
        // cct row and the log row, 1000 ms old, are within it, matching the expected result of 1.
        for (Object[] row : new Object[][]{{"cct", now - 120_000L}, {"cct", now}, {"log", now - 1000L}}) {
            ContentValues values = new ContentValues();
            values.put("backend_name", (String) row[0]);
            values.put("timestamp_ms", (Long) row[1]);
            db.insert("events", null, values);
        }
        assertEquals(1, new TaggedDispatcher(store).get());
    }

    @Test
    public void uploadSendsGzippedJsonAndReadsTheWaitOrTheRedirect() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            // The handler gunzips the body, so the text that arrives shows the client sent
            // gzip-compressed JSON.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                in.transferTo(received);
            }
            // The reply is gzipped and marked by its Content-Encoding, so the client must
            // decompress it before it can read the wait time.
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                // The wait time arrives as the string "1500" and is read as 1500L; the unrelated
                // "other" field is ignored.
                out.write("{\"other\":[1],\"nextRequestWaitMillis\":\"1500\"}".getBytes());
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://example.test/new");
            // A length of -1 sends a 302 with no body, so only the Location header carries the
            // redirect.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            TaggedDispatcher send = new TaggedDispatcher(new CctTransportBackend(new JsonDataEncoder(), 5000));
            CctTransportBackend.HttpResponse ok = (CctTransportBackend.HttpResponse) send.apply(
                    new CctTransportBackend.HttpRequest(new URL(base + "/log"),
                            Collections.singletonMap("events", List.of("a", 2, true)), "key"));
            assertEquals(200, ok.code);
            assertEquals(1500L, ok.nextRequestMillis);
            // The map of one list with mixed types is encoded as a single JSON object with a JSON
            // array.
            assertEquals("{\"events\":[\"a\",2,true]}", received.toString());

            CctTransportBackend.HttpResponse moved = (CctTransportBackend.HttpResponse) send.apply(
                    new CctTransportBackend.HttpRequest(new URL(base + "/moved"), Collections.emptyMap(), null));
            // The redirect is reported back, not followed: the code is 302 and redirectUrl holds
            // the Location.
            assertEquals(302, moved.code);
            assertEquals(new URL("http://example.test/new"), moved.redirectUrl);
        } finally {
            // Stopping in finally ends the server even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void enqueuedReportDeletesOnlyItsSessionFiles() throws Exception {
        File root = java.nio.file.Files.createTempDirectory("reports").toFile();
        ReportPersistence persistence = new ReportPersistence(root);
        List<File> files = new ArrayList<>();
        // Two files per directory in the three report directories, six in all, named by session s1
        // and s2.
        for (File dir : new File[]{persistence.reportsDirectory, persistence.priorityReportsDirectory, persistence.nativeReportsDirectory}) {
            dir.mkdirs();
            files.add(new File(dir, "s1_report"));
            files.add(new File(dir, "s2_report"));
        }
        for (File file : files) {
            assertTrue(file.createNewFile());
        }
        TaggedDispatcher onSent = new TaggedDispatcher(new ReportingCoordinator(persistence));
        // A successful result whose report has session "s1" yields true and deletes the s1 files
        // in every directory.
        assertEquals(true, onSent.execute(done(true, (ReportWithSessionId) () -> "s1")));
        for (File file : files) {
            // The file's name is the assertion message; a file should still exist exactly when it
            // belongs to session s2.
            assertEquals(file.getName(), file.getName().startsWith("s2"), file.exists());
        }
        // A failed task yields false.
        assertEquals(false, onSent.execute(done(false, null)));
    }

    /**
     * A TaskResult fixed to the given outcome; only a failed one carries an exception.
     */
    private static TaskResult<Object> done(boolean success, Object result) {
        return new TaskResult<Object>() {
            @Override
            public boolean isSuccessful() {
                return success;
            }

            @Override
            public Object getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return success ? null : new IllegalStateException("not enqueued");
            }
        };
    }
}
