package com.vellerio.sdk.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The first time a page reaches 90 %, the stuck timer gives it STUCK_90 more to finish.
 */
final class AdWebChromeClient extends WebChromeClient {
    private final AdContentView adView;

    AdWebChromeClient(AdContentView adView) {
        this.adView = adView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The flag is cleared before the timer restarts, so later progress events at 90 or more do
        // nothing.
        if (newProgress >= 90 && adView.getFirstTimeOn90Percent()) {
            adView.setFirstTimeOn90Percent(false);
            AdContentView.getStuckTimer(adView).debounce(LoadDelay.STUCK_90);
        }
    }
}
