/*
 * Runs scans end to end through Main's buttons against the local search server and test site, then
 * checks the saved file, the counters, the toasts and the preferences left behind. Other tests
 * cover cancelling, resuming a cut-off scan, a lost connection, the foreground notification and
 * the restart of a stalled crawl. Each test gets a fresh server, and the After step stops any
 * running scan before the server goes. The last two tests call LeadCrawler's static email and link
 * extraction directly on a crawler built by crawler().
 */
package com.selroro;

import static com.selroro.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Started before each test and stopped after it, so every test gets its own port and a
     * SEARCH_URL pointing at it.
     */
    HttpServer server;

    @Before
    public void startSearch() throws Exception {
        server = searchServer();
        // the queue size a user set in Settings: link collecting stops once two links wait
        AppUtils.putInt2(app(), "QUEUE_SIZE", "QUEUE_SIZE", 1);
    }

    @After
    public void stopSearch() throws Exception {
        // The scan ends first, so its threads finish while the server still answers and none of
        // them runs on into the next test.
        stopScan();
        server.stop(0);
    }

    /**
     * Launches Main as a paying user, fills the keyword and file fields, and clicks Start; the
     * click handler runs before this returns.
     */
    static Main start(String keywords, String file) {
        Main main = launch(true);
        ((EditText) main.findViewById(R.id.editTextUrl)).setText(keywords);
        ((EditText) main.findViewById(R.id.editTextSave)).setText(file);
        main.findViewById(R.id.buttonStart).performClick();
        return main;
    }

    /** The preferences that a scan cut off while crawling its saved queue leaves behind. */
    static void cutOff(String file, String queue) {
        AppUtils.putString2(app(), "KEYWORDS", "KEYWORDS", "garden tools");
        AppUtils.putString2(app(), "FILE_NAME", "FILE_NAME", file);
        AppUtils.putBoolean2(app(), "IS_RUNNUNG", "IS_RUNNUNG", true);
        // The saved queue holds one address per line, with a trailing line break.
        AppUtils.putString2(app(), "URL_CACHE", "URL_CACHE", queue + "\n");
        AppUtils.putBoolean2(app(), "IS_PUSHING", "IS_PUSHING", false);
    }

    @Test
    public void scanFindsPagesFollowsLinksSavesEmailsAndEndsByItself() throws Exception {
        Main main = start("garden tools", "leads.txt");
        assertEquals("Stop", text(main, R.id.buttonStart));
        assertFalse(main.findViewById(R.id.editTextUrl).isEnabled());
        // The Start click must also have started DimScreenService.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DimScreenService.class.getName(), service.getComponent().getClassName());

        // No stop is requested: the scan has to finish by itself once its queue runs dry.
        awaitEnd(main);
        List<String> saved = FileUtils.readLines(download("leads.txt"), "UTF-8");
        // Pages are crawled on several threads, so the saved order varies and is sorted before
        // comparing.
        Collections.sort(saved);
        // team.html is not a search result: its address comes from following the shop's link
        assertEquals(Arrays.asList("anna.berg@toolmakers.net", "info@gardenshop.org", "lena.holm@toolmakers.net",
                "sales@gardenshop.org"), saved);
        assertEquals("4", text(main, R.id.textViewEmails));
        assertTrue(text(main, R.id.textViewQueue).startsWith("Queue: "));
        // each page's emails are shown with that page's address
        assertTrue(text(main, R.id.textViewStatus).contains("anna.berg@toolmakers.net\n*" + site(server) + "shop.html*"));
        assertEquals("Stopped!", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(main, R.id.buttonStart));
        assertTrue(main.findViewById(R.id.editTextSave).isEnabled());
        // The default is true, so a missing key fails the check instead of passing as false.
        assertFalse(AppUtils.getBoolean2(main, "IS_RUNNUNG", "IS_RUNNUNG", true));
    }

    @Test
    public void emptyFieldGetsToastAndNothingStarts() {
        Main main = start("garden tools", "");
        assertEquals("Please input keywords and file name!", ShadowToast.getTextOfLatestToast());
        // No scan task is created at all when a field is empty.
        assertNull(main.scanTask);
        assertEquals("Start", text(main, R.id.buttonStart));
    }

    @Test
    public void stopAsksFirstAndStatusFollowsTheScan() throws Exception {
        Main main = start("garden tools", "stop.txt");
        Button start = main.findViewById(R.id.buttonStart);
        main.findViewById(R.id.buttonStatus).performClick();
        assertEquals("Running...", ShadowToast.getTextOfLatestToast());

        start.performClick();
        // The negative button dismisses the stop question and leaves the scan running.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Stop", start.getText().toString());
        assertTrue(main.scanTask.isActive());

        start.performClick();
        // The positive button stops the scan: the button reads Start again and the fields are
        // enabled.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Start", start.getText().toString());
        assertTrue(main.findViewById(R.id.editTextUrl).isEnabled());
        main.findViewById(R.id.buttonStatus).performClick();
        assertEquals("Stopped.", ShadowToast.getTextOfLatestToast());
        // Waits for the stopped task to finish, so its threads end inside this test.
        awaitEnd(main);
    }

    @Test
    public void cutOffScanIsOfferedAtLaunchAndResumesFromItsQueue() throws Exception {
        Context app = app();
        cutOff("resumed.txt", site(server) + "team.html");

        launch(true);
        // Declining the resume offer clears the running flag and empties URL_CACHE.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(AppUtils.getBoolean2(app, "IS_RUNNUNG", "IS_RUNNUNG", true));
        // The default is null, so a key that had been removed fails instead of matching the empty
        // string.
        assertEquals("", AppUtils.getString2(app, "URL_CACHE", "URL_CACHE", null));

        // The same cut-off state is written again, this time to accept the offer.
        cutOff("resumed.txt", site(server) + "team.html");
        Main main = launch(true);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        awaitEnd(main);
        // only the cached page was crawled: no new search
        assertEquals("lena.holm@toolmakers.net\n", FileUtils.readFileToString(download("resumed.txt"), "UTF-8"));
    }

    @Test
    public void lostConnectionEndsTheScanAndKeepsItResumable() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection as soon as the scan starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main main = start("garden tools", "lost.txt");
        awaitEnd(main);
        assertTrue(text(main, R.id.textViewStatus).startsWith("*LOST internet connection*"));
        // The running flag stays set after a lost connection, so the next launch offers to resume.
        assertTrue(AppUtils.getBoolean2(main, "IS_RUNNUNG", "IS_RUNNUNG", false));
    }

    @Test
    public void notificationRunsWhileScanningAndOpensMain() throws Exception {
        Main main = start("garden tools", "notif.txt");
        // Idling lets the service binding and the foreground notification happen on the main
        // looper.
        idle();
        // The service that launch built and registered for binding is the one that went to the
        // foreground.
        assertSame(dimService, DimScreenService.instance);
        assertEquals(R.layout.notif, shadowOf(dimService).getLastForegroundNotification().contentView.getLayoutId());

        // The intent service is created and called directly with the CLICK_SETTING action; it must
        // start Main.
        Robolectric.buildIntentService(NotificationIntentService.class).create().get().onHandleIntent(new Intent("CLICK_SETTING"));
        assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.buttonStart).performClick();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Stopping the scan takes the service down, which clears its static instance.
        assertNull(DimScreenService.instance);
        awaitEnd(main);
    }

    @Test
    public void stalledCrawlRestartsAndTheReplacedThreadEnds() throws Exception {
        // Port 0 picks a free port. The thread sends only a status line and headers, then holds
        // the connection open until release fires, so the crawler's page read blocks.
        ServerSocket slow = new ServerSocket(0);
        CountDownLatch accepted = new CountDownLatch(1), release = new CountDownLatch(1);
        new Thread(() -> {
            try (Socket socket = slow.accept()) {
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes());
                accepted.countDown();
                release.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        String slowPage = "http://127.0.0.1:" + slow.getLocalPort() + "/slow.html";
        cutOff("slow.txt", slowPage);
        Main main = launch(true);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Waits until the crawler has connected and received the headers before looking for its
        // thread.
        accepted.await();
        // The stalled crawler is found among all live threads by the address it is reading.
        Thread stalled = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof CrawlerThread && slowPage.equals(((CrawlerThread) t).currentUrl)).findFirst().get();

        // the page read has stalled for over 64 s: the count of a minute ago is the count now
        idleUntil(() -> main.scanTask.samples.size() > 0);
        // Inserted at index 0 as the oldest sample: the current link count, stamped 65 s ago, so
        // the scan sees no progress over the last minute.
        main.scanTask.samples.add(0, Pair.create(main.scanTask.linkCounter.get(), System.currentTimeMillis() - 65000));
        idleUntil(() -> text(main, R.id.textViewStatus).startsWith("Unexpected issue, restarting"));
        // Freeing the blocked read must let the replaced thread end within 1.5 s instead of
        // crawling on beside its replacement.
        release.countDown();
        stalled.join(1500);
        assertFalse(stalled.isAlive());
        slow.close();
    }

    /**
     * Builds a crawler with an empty shared "common" queue and visited list, both synchronized
     * lists, as the extraction methods need.
     */
    static LeadCrawler crawler() {
        LeadCrawler crawler = new LeadCrawler();
        crawler.setContext(app());
        crawler.urlQueue = new ConcurrentHashMap<>();
        crawler.urlQueue.put("common", Collections.synchronizedList(new ArrayList<>()));
        crawler.visitedUrls = new ConcurrentHashMap<>();
        crawler.visitedUrls.put("common", Collections.synchronizedList(new ArrayList<>()));
        return crawler;
    }

    @Test
    public void extractEmailsKeepsRealAddressesOnceAndDropsPlaceholders() {
        LeadCrawler crawler = crawler();
        // Of the thirteen addresses given, only two must survive; john.smith, which appears twice,
        // is kept once.
        String found = LeadCrawler.extractEmails(crawler, new StringBuffer(
                "john.smith@company.org, test@company.org noreply@company.org ab@company.org 12345@company.org "
                        + "someone@mail.example.com bob@a.com carl@123.com mike@sub.part.company.org "
                        + "you@company.org jane@yourdomain.com john.smith@company.org mary.jones@shop.co.uk"));
        assertEquals("john.smith@company.org\nmary.jones@shop.co.uk\n", found);
        // The crawler counts each kept address once: two here.
        assertEquals(2, crawler.emailCount);
        // An address this crawler has already found yields nothing the second time.
        assertEquals("", LeadCrawler.extractEmails(crawler, new StringBuffer("again john.smith@company.org")));
    }

    @Test
    public void extractLinksQueuesNewLinksOnly() {
        LeadCrawler crawler = crawler();
        // The expected queue requires that the empty entry blocks nothing, while "Spam" drops the
        // spam.com link despite the difference in case.
        crawler.blackList = new String[]{"", "Spam"};
        crawler.visitedUrls.get("common").add("http://site.org/seen.html");
        crawler.urlQueue.get("common").add("http://site.org/queued.html");
        // Expected result, traced: queued.html stays first and is not added again; /about.html and
        // contact.html are expected at the site root rather than under /dir/; the uppercase HREF
        // is kept; the JPG, the PDF, the blocked link, the visited page and the page itself are
        // dropped.
        LeadCrawler.extractLinks(crawler, "http://site.org/dir/page.html", new StringBuffer(
                "<a href=\"/about.html\">a</a> <a href='contact.html'>c</a> <a HREF=\"https://other.com/x\">x</a>"
                        + " <a href=\"pic.JPG\">p</a> <a href=\"files/a.pdf\">f</a> <a href=\"http://spam.com/ad\">s</a>"
                        + " <a href=\"http://site.org/seen.html\">v</a> <a href=\"queued.html\">q</a>"
                        + " <a href=\"http://site.org/dir/page.html\">self</a>"));
        assertEquals(Arrays.asList("http://site.org/queued.html", "http://site.org/about.html",
                "http://site.org/contact.html", "https://other.com/x"), crawler.urlQueue.get("common"));
    }
}
