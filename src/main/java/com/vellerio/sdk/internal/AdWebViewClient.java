package com.vellerio.sdk.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * Follows the ad's redirects. Each url is classified by UrlClassifier, strictly while the ad loads:
 * normal pages load, store links open the store once the ad is shown, and anything rejected fails
 * the load. A page that finishes and stays for PROBABLY_LOADED is the loaded ad (the redirect
 * timer); a page that starts gets MAX_LOAD before the stuck timer fails it.
 */
final class AdWebViewClient extends WebViewClient {
    private final AdContentView adView;

    AdWebViewClient(AdContentView adView) {
        this.adView = adView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ArrayList<String> redirects = AdContentView.getAds(adView);
        // The newest url goes first, so the list runs from the latest redirect back to the start.
        // It grows on every call.
        redirects.add(0, url);
        UrlResult result = UrlClassifier.INSTANCE.classifyUrl(redirects, adView.getValidateRedirects());
        SdkLog.debug("AdWebViewClient: ", url, " is ", result.urlType);
        switch (result.urlType) {
            case normal:
            case fallback:
                AdContentView.getShownAd(adView).redirects.add(new RedirectLogItem(url));
                // Returning false lets the WebView load the url itself.
                return false;
            case validateIntentAction:
                // Loads the classifier's url instead of the requested one. Returning true stops
                // the original load.
                view.loadUrl(result.url);
                return true;
            case intent:
                IntentLaunchRequest launcher = adView.getIntentLauncher();
                if (launcher != null) {
                    // With a launcher, the store opens at once. Without one, the url is logged and
                    // the redirect timer counts the ad as loaded.
                    launcher.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.url)));
                    launcher.onIntentLaunch.invoke();
                } else {
                    AdContentView.getShownAd(adView).redirects.add(new RedirectLogItem(result.url));
                    AdContentView.getRedirectTimer(adView).debounce(LoadDelay.PROBABLY_LOADED);
                }
                return true;
            default:
                // Rejected urls are reported with code -1, since the WebView gave no error code.
                StuckTimerBlock.fail(adView, -1, "Rejected url: " + url);
                return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!AdContentView.isClosed(adView)) {
            // Each started page restarts the timer, so MAX_LOAD counts from the latest redirect.
            AdContentView.getStuckTimer(adView).debounce(LoadDelay.MAX_LOAD);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Each finished page restarts the timer, so a redirect within PROBABLY_LOADED pushes it
        // back.
        AdContentView.getRedirectTimer(adView).debounce(LoadDelay.PROBABLY_LOADED);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        StuckTimerBlock.fail(adView, errorCode, description);
    }
}
