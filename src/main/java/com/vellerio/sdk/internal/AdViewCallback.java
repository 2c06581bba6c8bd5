/*
 * Turns ad view events into loader transitions and listener calls. Clicks go straight to the
 * listener. Completion must move the loader from loading to ready before AdLoadedBlock runs, and
 * failure must move it from loading to empty before AdErrorBlock runs. The listener may be null.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewCallback implements AdCallback {
    final AdLoader loader;

    final AdStateListener listener;

    public AdViewCallback(AdLoader loader, AdStateListener adStateListener) {
        this.loader = loader;
        this.listener = adStateListener;
    }

    @Override
    public final void onAdClicked() {
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onAdClicked();
        }
    }

    @Override
    public final void onAdCompleted(AdRequestWrapper request) {
        // The request is only null-checked; the transition does not depend on which ad finished.
        Intrinsics.checkParameterIsNotNull(request, "ad");
        AdLoader.runTransition(this.loader, AdStates.transition(AdState.loading, AdState.ready),
        new AdLoadedBlock(this));
    }

    @Override
    public final void onAdFailed(AdRequestWrapper request) {
        Intrinsics.checkParameterIsNotNull(request, "ad");
        AdLoader.runTransition(this.loader, AdStates.transition(AdState.loading, AdState.empty), new AdErrorBlock(this));
    }
}
