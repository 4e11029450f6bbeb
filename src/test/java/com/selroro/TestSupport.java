/*
 * Shared helpers for the scan and main-screen tests. searchServer starts the server over the test
 * site and writes SEARCH_URL, and launch builds Main with a working DimScreenService binding and
 * the paid flag set. idle, idleUntil and awaitEnd run the main looper's posted tasks while
 * background threads work, polling instead of blocking. stopScan uses the static Main.instance to
 * end whatever scan the last test left.
 */
package com.selroro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import search.SearchServer;

/** Starts the search stand-in and Main the way the app is used, and waits for the background work. */
final class TestSupport {
    /**
     * Set by every launch, so it always refers to the service built for the most recent Main.
     */
    static DimScreenService dimService;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The search stand-in over the test site, with SEARCH_URL pointed at it. */
    static HttpServer searchServer() throws IOException {
        // Port 0 lets the system choose a free port; site() reads it back.
        HttpServer server = SearchServer.start(new File("src/test/resources/site"), 0);
        AppUtils.putString2(app(), "SEARCH_URL", "SEARCH_URL", site(server) + "customsearch/v1");
        return server;
    }

    static String site(HttpServer server) {
        // The trailing slash lets callers append page names such as shop.html directly.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Main launched with storage granted and, when paid, the state a purchase leaves. As Android
     * would, the host hands a bind of DimScreenService the service's own binder.
     */
    static Main launch(boolean paid) {
        // The storage permission is granted before Main is created.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app(), DimScreenService.class);
        dimService = Robolectric.buildService(DimScreenService.class, intent).create().get();
        // Registers the built service's own binder for this intent, so Main's bindService connects
        // to the same instance that tests inspect.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), DimScreenService.class), dimService.onBind(intent));
        AppUtils.putBoolean2(app(), "HAS_PAID", "HAS_PAID", paid);
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    static File download(String name) {
        return new File(Main.downloadFolder(), name);
    }

    static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs every task posted to the main looper so far, such as UI updates sent from
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 90 s; each round idles the looper and then sleeps 50 ms so background
        // threads can progress.
        long end = System.currentTimeMillis() + 90000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }

    static void awaitEnd(Main main) throws InterruptedException {
        idleUntil(() -> main.scanTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
    }

    /** Ends a scan that a test left running, so that its threads don't reach into the next test. */
    static void stopScan() throws InterruptedException {
        Main main = Main.instance;
        if (main != null && main.scanTask != null) {
            // Asks the task to stop, then waits for it to reach FINISHED before the next test
            // starts.
            main.scanTask.requestStop(true);
            awaitEnd(main);
        }
        // Cleared even when no scan ran, so the next test never sees this test's Main.
        Main.instance = null;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click so the work posted by the dialog's handler has run before the
        // caller checks anything.
        idle();
    }
}
