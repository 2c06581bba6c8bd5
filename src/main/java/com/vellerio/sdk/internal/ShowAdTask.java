/*
 * Queued step that answers a show request. A ready ad with a content view is shown through
 * LaunchAdDialog; a loading ad with a view is flagged to show once ready; anything else starts
 * preparing a new ad that reports to the request's listener. Without a foreground activity it only
 * logs a warning.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowAdTask extends Lambda implements Function0 {
    final ShowAdRequest owner;

    ShowAdTask(ShowAdRequest showAdRequest) {
        super(0);
        this.owner = showAdRequest;
    }

    @Override
    public final Object invoke() {
        boolean matches = false;
        if (SdkCore.getActivityTracker().tracker.getCurrentActivity() != null) {
            AdLoader adLoader = SdkCore.getAdManager().adLoader;
            // A ready state without a view is not shown; it falls through to the loading check and
            // then to preparing a new ad.
            if (Intrinsics.areEqual(adLoader.getState(), AdState.ready) && adLoader.adView != null) {
                matches = true;
            }
            if (matches) {
                SdkCore.dispatchBlock(LaunchAdDialog.INSTANCE);
            } else {
                // An ad that is still loading with a content view is shown when it is ready
                // instead. The listener is not told in this branch.
                if (Intrinsics.areEqual(adLoader.getState(), AdState.loading) && adLoader.adView != null) {
                    matches = true;
                }
                if (matches) {
                    SdkCore.getAdManager().setShowWhenReady(true);
                } else {
                    SdkCore.prepareAd(new AdStateNotifier(this.owner.listener), true);
                }
            }
        } else {
            SdkLog.warn("Unable to show Ad -> foreground Activity is null");
        }
        return Unit.INSTANCE;
    }
}
