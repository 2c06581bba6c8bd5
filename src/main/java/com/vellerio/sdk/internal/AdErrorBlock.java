/*
 * Runs after a successful loading-to-empty transition on ad failure. It notifies the listener of
 * the error if one is set, then disposes the loader's ad view. Disposing also resets the state and
 * clears the loader's handler.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdErrorBlock extends Lambda implements Function0 {

    final AdViewCallback callback;

    AdErrorBlock(AdViewCallback adViewCallback) {
        super(0);
        this.callback = adViewCallback;
    }

    @Override
    public final Object invoke() {
        AdStateListener listener = this.callback.listener;
        if (listener != null) {
            listener.onAdError();
        }
        AdLoader.dispose(this.callback.loader);
        return Unit.INSTANCE;
    }
}
