package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fires when the load has not settled in time: the ad failed.
 */
final class StuckTimerBlock extends Lambda implements Function0 {
    final AdContentView adView;

    StuckTimerBlock(AdContentView adView) {
        // Lambda(0) declares a block that takes no arguments, as Function0 requires.
        super(0);
        this.adView = adView;
    }

    @Override
    public final Object invoke() {
        fail(adView, -2, "Ad load is stuck");
        return Unit.INSTANCE;
    }

    /**
     * Fails the load once: only the first failure or completion of an ad view counts.
     */
    static void fail(AdContentView adView, int code, String message) {
        // The view is marked closed before abortOnError runs, so a repeated call sees it closed
        // and skips the abort.
        if (!AdContentView.isClosed(adView)) {
            AdContentView.markClosed(adView);
            AdContentView.abortOnError(adView, code, message);
        }
    }
}
