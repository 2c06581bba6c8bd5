package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

final class AdLoadedBlock extends FunctionBlock implements ActionBlock {

    final AdViewCallback callback;

    AdLoadedBlock(AdViewCallback adViewCallback) {
        super(0);
        this.callback = adViewCallback;
    }

    @Override
    public final Object invoke() {
        // Runs after the state has become ready. The listener may be null.
        AdStateListener listener = this.callback.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        return Unit.INSTANCE;
    }
}
