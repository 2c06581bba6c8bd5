/*
 * Carries an ad state listener and, when invoked, queues a ShowAdTask that decides how to answer
 * the show request.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowAdRequest extends Lambda implements Function0 {
    final AdStateListener listener;

    ShowAdRequest(AdStateListener adStateListener) {
        super(0);
        this.listener = adStateListener;
    }

    @Override
    public final Object invoke() {
        SdkCore.enqueueBlock(new ShowAdTask(this));
        return Unit.INSTANCE;
    }
}
