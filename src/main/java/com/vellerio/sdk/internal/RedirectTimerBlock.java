package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fires when the page has settled with no further redirect: the ad is loaded.
 */
final class RedirectTimerBlock extends Lambda implements Function0 {
    final AdContentView adView;

    RedirectTimerBlock(AdContentView adView) {
        super(0);
        this.adView = adView;
    }

    @Override
    public final Object invoke() {
        if (!AdContentView.isClosed(adView)) {
            // Marked before closeAd runs, so a later firing finds the view closed and does
            // nothing.
            AdContentView.markClosed(adView);
            AdContentView.closeAd(adView);
        }
        return Unit.INSTANCE;
    }
}
