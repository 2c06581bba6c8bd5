package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Chooses how to serve a show request. It does nothing when no activity is in the foreground.
 */
final class ShowAdTask extends Lambda implements Function0 {
    final ShowAdRequest owner;

    ShowAdTask(ShowAdRequest showAdRequest) {
        super(0);
        this.owner = showAdRequest;
    }

    @Override
    public final Object invoke() {
        boolean matches = false;
        if (AdManager2.getActivityTracker().tracker.getCurrentActivity() != null) {
            AdLoader adLoader = AdManager2.getAdManager().adLoader;
            // A ready ad needs both the ready state and a content view. Only then is the dialog
            // opened, on the main thread.
            if (Intrinsics.areEqual(adLoader.getState(), AdState.ready) && adLoader.adView != null) {
                matches = true;
            }
            if (matches) {
                AdManager2.dispatchBlock(LaunchAdDialog.INSTANCE);
            } else {
                AdLoader adLoader2 = AdManager2.getAdManager().adLoader;
                // An ad that is still loading with a content view gets loadAd(true) instead. The
                // listener is not told in this branch.
                if (Intrinsics.areEqual(adLoader2.getState(), AdState.loading) && adLoader2.adView != null) {
                    matches = true;
                }
                if (matches) {
                    AdManager2.getAdManager().setShowWhenReady(true);
                } else {
                    // In every other state, a fresh show is started and the caller's listener is
                    // wrapped to receive state changes.
                    AdManager2.prepareAd(new AdStateNotifier(this.owner.listener), true);
                }
            }
        } else {
            Log2.warn("Unable to show Ad -> foreground Activity is null");
        }
        return Unit.INSTANCE;
    }
}
