package com.selroro;

import static com.selroro.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.m;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import search.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    static final String NOT_PAID = "Can't process purchase, please retry or contact support to help!";

    /** Start with empty fields: the toast shows that the gate let it through, the dialog that it did not. */
    static boolean startPassesGate(Main main) {
        ShadowAlertDialog.reset();
        main.findViewById(R.id.buttonStart).performClick();
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            assertEquals("Unlimited usage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            return false;
        }
        assertEquals("Please input keywords and file name!", ShadowToast.getTextOfLatestToast());
        return true;
    }

    static void rewardUntil(long until) {
        AppUtils.putLong2(app(), "UNLIMITED_7DAYS", "UNLIMITED_7DAYS", until);
    }

    @Test
    public void removeAdsIsUnpaidUntilAPurchaseIsAnswered() {
        Main main = launch(false);
        View banner = main.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        banner.setVisibility(View.VISIBLE);
        shadowOf(main).clickMenuItem(R.id.menuRemoveAds);
        assertEquals(NOT_PAID, ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.getBoolean2(main, "HAS_PAID", "HAS_PAID", false));
        assertFalse(startPassesGate(main));

        m purchase = main.billingClient.completePurchase("no_ads_no_limit");
        assertTrue(purchase.isAcknowledged());
        assertTrue(AppUtils.getBoolean2(main, "HAS_PAID", "HAS_PAID", false));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(startPassesGate(main));
    }

    @Test
    public void startGateOpensForPaidOrUnexpiredRewardOnly() {
        Main main = launch(true);
        assertTrue(startPassesGate(main));
        main = launch(false);
        rewardUntil(System.currentTimeMillis() + 60000);
        assertTrue(startPassesGate(main));
        rewardUntil(System.currentTimeMillis() - 1);
        assertFalse(startPassesGate(main));

        // the long press hides the ads but does not open the gate
        View banner = main.findViewById(R.id.adView);
        banner.setVisibility(View.VISIBLE);
        main.findViewById(R.id.buttonStatus).performLongClick();
        assertEquals("WOW!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.getBoolean2(main, "HAS_PAID_CHEAT", "HAS_PAID_CHEAT", false));
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(startPassesGate(main));

        // Watch: no video loads or plays with the stand-ins, so nothing is granted
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isRewardShowing);
        assertTrue(BootUpReceiver.getSharedLong(main, "UNLIMITED_7DAYS", "UNLIMITED_7DAYS", 0) < System.currentTimeMillis());
        assertNull(main.scanTask);
    }

    @Test
    public void rewardsGrantTwoDaysAndAnEarlyCloseWarns() {
        Main main = launch(false);
        long twoDays = 172800000L;
        RewardHandler rewarded = new RewardHandler(main);
        rewarded.onUserEarnedReward(null);
        rewarded.onRewardedAdClosed();
        idle();
        assertEquals("Rewarded 2 days unlimited usage!", ShadowToast.getTextOfLatestToast());
        assertEquals(System.currentTimeMillis() + twoDays, BootUpReceiver.getSharedLong(main, "UNLIMITED_7DAYS", "UNLIMITED_7DAYS", 0), 5000);
        assertTrue(startPassesGate(main));

        new RewardHandler(main).onRewardedAdClosed();
        idle();
        assertEquals("Please don't close this ads too fast, your reward will be voided!", ShadowToast.getTextOfLatestToast());

        rewardUntil(0);
        main.isRewardShowing = true;
        new UnityAdsListener(main, null).onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Rewarded, 2 days unlimited usage!", ShadowToast.getTextOfLatestToast());
        assertTrue(startPassesGate(main));
    }

    @Test
    public void adClicksAreCountedTrackedAndWarnedAbout() throws Exception {
        Main main = launch(false);
        // a device has an id; Robolectric's has none until given one
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new BannerAdListener(main).onAdOpened();
        assertTrue(BootUpReceiver.getSharedLong(main, "CLICK_BANNER_AT", "CLICK_BANNER_AT", 0) > 0);
        View layout = main.getLayoutInflater().inflate(R.layout.filehelp, null);
        new NativeAdListener(main, layout).onAdClicked();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, layout.findViewById(R.id.fl_adplaceholder).getVisibility());

        ShadowAlertDialog.reset();
        InterstitialAdListener interstitial = new InterstitialAdListener(main);
        interstitial.onAdClicked();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        interstitial.onAdClicked();
        assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(BootUpReceiver.getSharedLong(main, "LAST_CLICK_INTER_ADS", "LAST_CLICK_INTER_ADS", 0) > 0);

        // the tracking request itself, sent to a server that is there
        HttpServer server = SearchServer.start(new File("src/test/resources/site"), 0);
        String[] tracked = new String[1];
        server.createContext("/track", exchange -> {
            tracked[0] = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        AppUtils.sendGetRequest(site(server) + "track?adsType=selroro_banner");
        idleUntil(() -> tracked[0] != null);
        server.stop(0);
        assertEquals("adsType=selroro_banner", tracked[0]);
    }

    @Test
    public void bootAndLaunchScheduleTheHeartbeatJobWhichReschedulesItself() throws Exception {
        JobScheduler jobs = app().getSystemService(JobScheduler.class);
        HeartBeatService.running = false;
        new BootUpReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleUntil(() -> !jobs.getAllPendingJobs().isEmpty());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(HeartBeatService.class.getName(), job.getService().getClassName());
        assertEquals(240000, job.getMinLatencyMillis());

        jobs.cancelAll();
        Robolectric.buildService(HeartBeatService.class).create().get().onStartJob(null);
        assertEquals(1, jobs.getAllPendingJobs().size());

        jobs.cancelAll();
        HeartBeatService.running = false;
        launch(false);
        idleUntil(() -> !jobs.getAllPendingJobs().isEmpty());
    }
}
