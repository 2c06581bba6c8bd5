/*
 * Runs after a successful loading-to-ready transition and tells the listener, if one is set, that
 * the ad loaded.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdLoadedBlock extends Lambda implements Function0 {

    final AdViewCallback callback;

    AdLoadedBlock(AdViewCallback adViewCallback) {
        super(0);
        this.callback = adViewCallback;
    }

    @Override
    public final Object invoke() {
        AdStateListener listener = this.callback.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        return Unit.INSTANCE;
    }
}
