package com.selroro;

import static com.selroro.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    HttpServer server;

    @After
    public void end() throws Exception {
        stopScan();
        if (server != null) {
            server.stop(0);
        }
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static String field(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowSaveAndReachTheNextScan() throws Exception {
        server = searchServer();
        String[] query = new String[1];
        server.createContext("/recorded", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        AppUtils.putString2(app(), "SEARCH_URL", "SEARCH_URL", site(server) + "recorded");
        Main main = launch(true);
        shadowOf(main).clickMenuItem(R.id.menuSettings);
        AlertDialog settings = latestDialog();
        assertEquals("20000", field(settings, R.id.editTextQueue));
        assertEquals("1", field(settings, R.id.editTextThread));
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBoxShowLink)).isChecked());
        assertEquals(AppUtils.getCountryCode(main), field(settings, R.id.editTextCountry));
        settings.findViewById(R.id.buttonCountryHelp).performClick();
        assertEquals("Country setting", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        type(settings, R.id.editTextQueue, "many");
        press(settings, AlertDialog.BUTTON_POSITIVE);
        assertEquals(-1, AppUtils.getInt2(main, "QUEUE_SIZE", "QUEUE_SIZE", -1));

        shadowOf(main).clickMenuItem(R.id.menuSettings);
        settings = latestDialog();
        type(settings, R.id.editTextQueue, "5");
        type(settings, R.id.editTextThread, "2");
        ((CheckBox) settings.findViewById(R.id.checkBoxShowLink)).setChecked(false);
        type(settings, R.id.editTextCountry, " it ");
        press(settings, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, AppUtils.getInt2(main, "THREAD_COUNT", "THREAD_COUNT", -1));

        ((EditText) main.findViewById(R.id.editTextUrl)).setText("garden tools");
        ((EditText) main.findViewById(R.id.editTextSave)).setText("settings.txt");
        main.findViewById(R.id.buttonStart).performClick();
        idleUntil(() -> query[0] != null);
        assertEquals(5, main.scanTask.queueSize);
        assertFalse(main.scanTask.showLink);
        assertTrue(query[0], query[0].startsWith("num=10&cr=countryIT&q=garden+tools&"));
    }

    @Test
    public void pauseAndBlacklistStoreOnlyValidValues() {
        AppUtils.putString2(app(), "BLACK_MX_SERVER", "BLACK_MX_SERVER", "spam");
        Main main = launch(true);
        shadowOf(main).clickMenuItem(R.id.menuPause);
        AlertDialog dialog = latestDialog();
        assertEquals("0", field(dialog, R.id.editTextPauseURLs));
        assertEquals("spam", field(dialog, R.id.editTextBlackListMX));
        type(dialog, R.id.editTextPauseURLs, "11");
        dialog.findViewById(R.id.buttonPauseSave).performClick();
        assertEquals("Please input a value between 0 and 10.", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, AppUtils.getInt2(main, "PAUSE_URLS", "PAUSE_URLS", -1));
        assertTrue(dialog.isShowing());

        type(dialog, R.id.editTextPauseURLs, "3");
        type(dialog, R.id.editTextBlackListMX, "spam\nads");
        dialog.findViewById(R.id.buttonPauseSave).performClick();
        assertEquals(3, AppUtils.getInt2(main, "PAUSE_URLS", "PAUSE_URLS", -1));
        assertEquals("spam\nads", AppUtils.getString2(main, "BLACK_MX_SERVER", "BLACK_MX_SERVER", ""));
        assertFalse(dialog.isShowing());

        shadowOf(main).clickMenuItem(R.id.menuPause);
        latestDialog().findViewById(R.id.buttonPauseCancel).performClick();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void fileHelpNamesTheDownloadFolder() {
        Main main = launch(true);
        main.findViewById(R.id.buttonFileHelp).performClick();
        AlertDialog info = latestDialog();
        assertEquals("Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(field(info, R.id.textViewMsg).contains("'Download \\ " + Main.appName + "' folder."));
    }

    @Test
    public void chosenFileComesBackIntoTheFileField() throws Exception {
        Main main = launch(true);
        File old = download("old.txt");
        FileUtils.writeStringToFile(old, "a@b.org\n", "UTF-8");
        shadowOf(main).clickMenuItem(R.id.menuChooseFile);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        FileSaveDialog chooser = Robolectric.buildActivity(FileSaveDialog.class, request).setup().get();
        ListView list = chooser.findViewById(R.id.listFiles);
        shadowOf(list).performItemClick(0);
        assertEquals("old.txt", chooser.fileNameInput.getText().toString());
        chooser.findViewById(R.id.buttonClear).performClick();
        assertNull(chooser.selectedFile);
        assertEquals("", chooser.fileNameInput.getText().toString());
        shadowOf(list).performItemClick(0);
        chooser.findViewById(R.id.buttonSelect).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(old.exists());
        assertEquals(old.getPath(), text(main, R.id.editTextSave));

        chooser = Robolectric.buildActivity(FileSaveDialog.class, new Intent(request)).setup().get();
        chooser.fileNameInput.setText("new.txt");
        chooser.findViewById(R.id.buttonSave).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        String path = download("new.txt").getPath();
        assertEquals(path, text(main, R.id.editTextSave));
        Main.saveToDownloads(main, path, "c@d.org\n");
        assertEquals("c@d.org\n", FileUtils.readFileToString(new File(path), "UTF-8"));

        chooser = Robolectric.buildActivity(FileSaveDialog.class, new Intent(request)).setup().get();
        chooser.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void noteShowsUntilDontShowAgainIsTicked() {
        launch(true);
        AlertDialog note = latestDialog();
        assertEquals("Note", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ((CheckBox) note.findViewById(R.id.checkBoxShowAds)).setChecked(true);
        press(note, AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(Main.notePath).exists());
        int shown = ShadowDialog.getShownDialogs().size();
        launch(true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void quitDialogLinksAndYesAbortsTheScanThenExits() throws Exception {
        server = searchServer();
        Main main = launch(true);
        main.onBackPressed();
        AlertDialog quit = latestDialog();
        quit.findViewById(R.id.buttonRateEmailVerifier).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.emailverifier"),
                shadowOf(main).getNextStartedActivity().getData());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps+Studio"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        quit.findViewById(R.id.buttonMoreApps).performClick();
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
        press(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());

        ((EditText) main.findViewById(R.id.editTextUrl)).setText("garden tools");
        ((EditText) main.findViewById(R.id.editTextSave)).setText("quit.txt");
        main.findViewById(R.id.buttonStart).performClick();
        idleUntil(() -> AppUtils.getBoolean2(main, "IS_RUNNUNG", "IS_RUNNUNG", false));
        main.onBackPressed();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.scanTask.isActive());
        // ExitRunnable ends in System.exit: it is only seen scheduled, never run here
        long exitIn = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(exitIn > 0 && exitIn <= 500);
        awaitEnd(main);
        assertTrue(AppUtils.getBoolean2(main, "IS_RUNNUNG", "IS_RUNNUNG", false));
    }
}
