/*
 * Hosts one ad in a FrameLayout that a JavaScript-enabled WebView fills, and hands this view to
 * the WebView's touch listener, chrome client and web view client. Two Debouncers time the load:
 * one for redirects and one for a stuck page. abortWithError and closeAd both cancel these timers
 * and then report the ad in shownAd to the AdCallback, as failed or as completed. shownAd must be
 * set before either is called, because reading it while null throws an uninitialized-property
 * exception. The static accessors expose the private state to the helper classes that drive the
 * view.
 */
package com.vellerio.sdk.internal;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdContentView extends FrameLayout {
    private boolean closed;
    private IntentLaunchRequest intentLauncher;

    private final AdCallback adCallback;
    private final ArrayList ads;
    private final Debouncer redirectTimer;
    final Debouncer stuckTimer;

    /**
     * Set by LoadContentBlock before any content is loaded. It is volatile, so a write on one
     * thread is seen by a read on another. Reads through getShownAd, abortWithError or closeAd
     * throw while it is still null.
     */
    volatile AdRequestWrapper shownAd;

    private boolean validateRedirects;

    WebView webView;

    public AdContentView(Context context, AdCallback adCallback) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(adCallback, "adCallback");
        this.adCallback = adCallback;
        this.ads = new ArrayList();
        this.redirectTimer = new Debouncer(new RedirectTimerBlock(this));
        this.stuckTimer = new Debouncer(new StuckTimerBlock(this));
        // Starts true. In this class it is only read and written through its accessors.
        this.firstTimeOn90Percent = true;
        // Starts true. DialogShowListener turns it off once the ad's dialog is shown.
        this.validateRedirects = true;
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // The ad's HTML needs JavaScript to run, and the built-in zoom controls stay off.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // The touch listener reports each touch-down as a click to the AdCallback.
        webView.setOnTouchListener(new AdViewTouchListener(this));
        webView.setWebChromeClient(new AdWebChromeClient(this));
        webView.setWebViewClient(new AdWebViewClient(this));
        this.webView = webView;
        // The WebView fills this layout.
        addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setValidateRedirects(boolean z) {
        this.validateRedirects = z;
    }

    private boolean firstTimeOn90Percent;

    public final boolean getFirstTimeOn90Percent() {
        return this.firstTimeOn90Percent;
    }

    public final void setFirstTimeOn90Percent(boolean z) {
        this.firstTimeOn90Percent = z;
    }

    public final AdCallback getAdCallback() {
        return this.adCallback;
    }

    public final IntentLaunchRequest getIntentLauncher() {
        return this.intentLauncher;
    }

    public final void setIntentLauncher(IntentLaunchRequest intentLaunchRequest) {
        this.intentLauncher = intentLaunchRequest;
    }

    public final boolean getValidateRedirects() {
        return this.validateRedirects;
    }

    public static final Debouncer getStuckTimer(AdContentView adView) {
        return adView.stuckTimer;
    }

    public static final void abortOnError(AdContentView adView, int i, String message) {
        adView.abortWithError(i, message);
    }

    public static final void setShownAd(AdContentView adView, AdRequestWrapper adRequestWrapper) {
        adView.shownAd = adRequestWrapper;
    }

    public static final Debouncer getRedirectTimer(AdContentView adView) {
        return adView.redirectTimer;
    }

    /**
     * Returns the live list, not a copy, so callers change this view's list.
     */
    public static final ArrayList getAds(AdContentView adView) {
        return adView.ads;
    }

    /**
     * Fails fast with an uninitialized-property exception instead of returning null.
     */
    public static final AdRequestWrapper getShownAd(AdContentView adView) {
        AdRequestWrapper adRequestWrapper = adView.shownAd;
        if (adRequestWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shownAd");
        }
        return adRequestWrapper;
    }

    public static final boolean isClosed(AdContentView adView) {
        return adView.closed;
    }

    /**
     * One-way: nothing in this class sets closed back to false.
     */
    public static final void markClosed(AdContentView adView) {
        adView.closed = true;
    }

    public static final WebView getWebView(AdContentView adView) {
        return adView.webView;
    }

    /**
     * Cancels both timers before reporting, so neither one can fire after the failure is
     * delivered. The code i is only logged; LoadContentBlock passes -1 for an unsupported content
     * type. Through AdViewCallback, onAdFailed moves the loader from loading to empty.
     */
    final void abortWithError(int i, String message) {
        this.stuckTimer.cancel();
        this.redirectTimer.cancel();
        SdkLog.error("AdView: Aborting on error: ", Integer.valueOf(i), " description: ", message);
        AdCallback adCallback = this.adCallback;
        AdRequestWrapper adRequestWrapper = shownAd;
        if (adRequestWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shownAd");
        }
        adCallback.onAdFailed(adRequestWrapper);
    }

    /**
     * Mirrors abortWithError but reports completion instead. Through AdViewCallback, onAdCompleted
     * moves the loader from loading to ready.
     */
    public static final void closeAd(AdContentView adView) {
        adView.stuckTimer.cancel();
        adView.redirectTimer.cancel();
        AdCallback adCallback = adView.adCallback;
        AdRequestWrapper adRequestWrapper = adView.shownAd;
        if (adRequestWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shownAd");
        }
        adCallback.onAdCompleted(adRequestWrapper);
    }
}
