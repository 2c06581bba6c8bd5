/*
 * Robolectric tests for the interstitial SDK, run against a local AdServer. The SDK keeps its
 * state in statics such as SdkCore and the shared AdLoader, so setUp resets it before each test.
 * Tests then start the SDK, wait for its config, and drive each ad WebView by calling its
 * WebViewClient and WebChromeClient callbacks by hand through shadows. The main looper is pumped
 * while polling, and listener records callbacks in heard in arrival order so whole sequences can
 * be compared.
 */
package com.vellerio.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vellerio.sdk.AdStateListener;
import com.vellerio.sdk.VelleRioSdk;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class VelleRioSdkTest {
    AdServer server;
    ActivityController<Activity> controller;
    Activity act;
    /**
     * Taken from SdkCore's ad manager when the test object is built; its adView, state,
     * closeButton and progressView are inspected directly.
     */
    AdLoader loader = SdkCore.getAdManager().adLoader;
    List<String> heard = new ArrayList<String>();
    AdStateListener listener = new AdStateListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdError() { heard.add("error"); }
        public void onAdOpened() { heard.add("opened"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdClicked() { heard.add("clicked"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServer(47123);
        // started is private and static, so reflection sets it back to false. Together with the
        // retry count reset and disposing any leftover ad, this lets each test start the SDK
        // afresh.
        Field started = SdkCore.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        SdkCore.setRetryCount(0);
        loader.disposeAd();
        controller = Robolectric.buildActivity(Activity.class).setup();
        act = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each try idles the main looper so posted SDK work runs, then sleeps 50 ms; 300 tries
        // give about 15 s before the final assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(message));
    }

    void start(long minInterval, boolean auto) throws InterruptedException {
        VelleRioSdk.startFromActivity(act, "tag-1", minInterval, auto);
        // Waits until a config exists and its baseUrl is this server's, so the ad URLs that follow
        // point at the test server.
        waitFor(() -> SdkCore.config != null && server.baseUrl().equals(SdkCore.getConfig().baseUrl));
    }

    /** The WebView of the ad now loading, once the SDK has created it. */
    WebView loading(AdContentView previous) throws InterruptedException {
        // previous lets a caller wait for a different WebView than the one it already holds, as
        // when a retry replaces a failed view.
        waitFor(() -> loader.adView != null && loader.adView != previous);
        return loader.adView.webView;
    }

    String adUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** What a browser reports while the ad page loads and then settles. */
    void pageLoads(WebView webView) throws InterruptedException {
        // Fires page started, progress 100 and page finished, in that order, with the URL the view
        // actually loaded, then waits for the loader to reach ready.
        String url = adUrl(webView);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        waitFor(() -> loader.getState() == AdState.ready);
    }

    @Test
    public void startFetchesAndStoresTheBaseUrlAndCallsBeforeItAreRefused() throws Exception {
        VelleRioSdk.useCustomCpm("2.5");
        assertTrue(logged("VelleRioSDK not started - Call VelleRioSdk.start() first"));

        start(0, false);
        assertEquals(server.baseUrl(), SdkCore.getConfigStore().preferences.getString("base_url", ""));
        assertEquals(1, SdkCore.getConfig().maxRetryCount);
        assertEquals(2000, SdkCore.getConfig().countDownTime);
        assertEquals("tag-1", SdkCore.getConfig().tagId);
    }

    @Test
    public void prepareAdLoadsTheAdAndTellsTheListener() throws Exception {
        start(0, false);
        VelleRioSdk.prepareAd(listener);
        WebView webView = loading(null);
        Uri url = Uri.parse(adUrl(webView));
        assertEquals(server.baseUrl() + "/ad", url.buildUpon().clearQuery().build().toString());
        assertEquals("tag-1", url.getQueryParameter("tag_id"));
        assertEquals("android", url.getQueryParameter("platform"));
        assertEquals(AdState.loading, loader.getState());

        pageLoads(webView);
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void rejectedOrStuckLoadReachesOnAdError() throws Exception {
        start(0, false);
        VelleRioSdk.prepareAd(listener);
        WebView webView = loading(null);
        // Returning true means the WebView does not load the .apk link, and the loader then
        // reports an error and goes back to empty.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/ad.apk"));
        waitFor(() -> heard.contains("error"));
        assertEquals(AdState.empty, loader.getState());

        // This load gets no page callbacks at all, so only the loader's own timeout can produce
        // the second error.
        VelleRioSdk.prepareAd(listener);
        loading(null);
        waitFor(() -> heard.size() == 2);
        assertEquals("stuck for STUCK_10", List.of("error", "error"), heard);
    }

    @Test
    public void showAdPreparesAndRetriesOnceAfterAnError() throws Exception {
        start(0, false);
        VelleRioSdk.showAd();
        WebView first = loading(null);
        // An error code of -2 from the first view starts one retry in a new WebView, and the retry
        // count goes from 0 (set in setUp) to 1.
        shadowOf(first).getWebViewClient().onReceivedError(first, -2, "host lookup", adUrl(first));
        WebView retry = loading(loader.adView);
        assertNotSame(first, retry);
        assertEquals(1, SdkCore.getRetryCount());
        shadowOf(retry).getWebViewClient().onReceivedError(retry, -2, "host lookup", adUrl(retry));
        // The 300 ms sleep and the idle give a second retry time to appear; instead the view is
        // dropped and the loader is left empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no second retry", null, loader.adView);
        assertEquals(AdState.empty, loader.getState());
    }

    @Test
    public void showAdOpensTheDialogWithCountDownThenCloses() throws Exception {
        // A minimum interval of 60000 ms between impressions puts the second showAd below inside
        // the refused window.
        start(60000, false);
        VelleRioSdk.prepareAd(listener);
        pageLoads(loading(null));
        // xdpi is set to a value unlike the density, so a margin computed from physical dpi would
        // differ from one based on density.
        act.getResources().getDisplayMetrics().xdpi = 443f;
        VelleRioSdk.showAd();
        waitFor(() -> heard.contains("opened"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CloseButton close = loader.closeButton;
        assertEquals("10 dp at the screen's density, whatever its physical dpi",
                Math.round(10 * act.getResources().getDisplayMetrics().density), ((FrameLayout.LayoutParams) close.getLayoutParams()).topMargin);
        assertEquals(View.INVISIBLE, close.getVisibility());
        assertEquals(View.INVISIBLE, loader.progressView.getVisibility());
        // Advancing the looper by 3000 ms passes the 2000 ms countDownTime from the config, so the
        // close button shows and the progress view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("the count-down ran out", 0, loader.progressView.getValue());
        assertEquals(View.GONE, loader.progressView.getVisibility());

        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "opened", "closed"), heard);
        assertFalse(dialog.isShowing());
        assertEquals(AdState.empty, loader.getState());

        VelleRioSdk.prepareAd(listener);
        pageLoads(loading(null));
        VelleRioSdk.showAd();
        waitFor(() -> logged("Unable to show an ad due to too short time between impression"));
        // The refused impression creates no new dialog, so the latest dialog is still the first
        // one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void debouncerFiresAgainWhenArmedAfterAFireOrACancel() throws Exception {
        int[] fires = {0};
        // Each run of the callback bumps fires[0]. The three waits check that it fires after a
        // first arm, after a re-arm that follows a fire, and after a re-arm that follows a cancel.
        Debouncer debouncer = new Debouncer(() -> ++fires[0]);
        debouncer.debounce(LoadDelay.PROBABLY_LOADED);
        waitFor(() -> fires[0] == 1);
        debouncer.debounce(LoadDelay.PROBABLY_LOADED);
        waitFor(() -> fires[0] == 2);
        debouncer.cancel();
        debouncer.debounce(LoadDelay.PROBABLY_LOADED);
        waitFor(() -> fires[0] == 3);
    }

    String nextAdUrl() throws InterruptedException {
        // Disposes the current ad so prepareAd starts a new load, then returns the URL that the
        // new WebView loaded.
        loader.disposeAd();
        VelleRioSdk.prepareAd();
        return adUrl(loading(null));
    }

    @Test
    public void customCpmKeywordsAndFallbackGoIntoTheNextAdRequest() throws Exception {
        start(0, false);
        VelleRioSdk.useCustomCpm("1.75");
        VelleRioSdk.useCustomKeywords("pyramids,gold");
        VelleRioSdk.useCustomFallbackUrl("https://fallback.example/ad");
        Uri url = Uri.parse(nextAdUrl());
        assertEquals("1.75", url.getQueryParameter("cpm"));
        assertEquals("pyramids,gold", url.getQueryParameter("keywords"));
        assertEquals("https://fallback.example/ad", url.getQueryParameter("fallback_url"));

        // An unparsable cpm and empty keywords are rejected with a log line, and the earlier
        // values stay; disabling the fallback sends the default tag id instead.
        VelleRioSdk.useCustomCpm("cheap");
        VelleRioSdk.useCustomKeywords("");
        VelleRioSdk.disableFallbackUrl();
        url = Uri.parse(nextAdUrl());
        assertEquals("an invalid cpm is refused", "1.75", url.getQueryParameter("cpm"));
        assertEquals("empty keywords are refused", "pyramids,gold", url.getQueryParameter("keywords"));
        assertEquals(DefaultAdTag.getDefaultTagId(), url.getQueryParameter("fallback_url"));
        assertTrue(logged("Unable to parse cpm param, please validate it"));
        assertTrue(logged("Unable to override keywords"));

        // After the disable calls and useDefaultFallbackUrl, none of the three parameters appears
        // in the request.
        VelleRioSdk.disableCustomCpm();
        VelleRioSdk.disableCustomKeywords();
        VelleRioSdk.useDefaultFallbackUrl();
        url = Uri.parse(nextAdUrl());
        assertEquals(null, url.getQueryParameter("cpm"));
        assertEquals(null, url.getQueryParameter("keywords"));
        assertEquals(null, url.getQueryParameter("fallback_url"));
    }

    @Test
    public void remoteLoggingSendsTheQueuedLinesToTheAdServer() throws Exception {
        // This call comes before start and enableRemoteLogging, yet its log line is expected to
        // reach the server, so lines are held until remote logging sends them.
        VelleRioSdk.useCustomCpm("3");
        VelleRioSdk.startFromActivity(act, "log-tag", 0L, false);
        VelleRioSdk.enableRemoteLogging();
        waitFor(() -> server.logLines().stream().anyMatch(l -> l.contains("VelleRioSdk.useCustomCpm(3) called")));
        waitFor(() -> server.logLines().stream().anyMatch(l -> l.contains("Sample SDK started")));
        VelleRioSdk.useCustomKeywords("gold");
        // The last keyword line is checked only after the activity is paused and stopped.
        controller.pause().stop();
        waitFor(() -> server.logLines().stream().anyMatch(l -> l.contains("VelleRioSdk.useCustomKeywords(gold) called")));
    }

    @Test
    public void resumedActivityGetsAnAutoInterstitialWhenTheyAreOn() throws Exception {
        start(0, true);
        // A second activity built and resumed after start becomes the tracked current activity,
        // and the auto interstitial opens there once its page loads.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        pageLoads(loading(null));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(next, SdkCore.getActivityTracker().tracker.getCurrentActivity());
    }
}
