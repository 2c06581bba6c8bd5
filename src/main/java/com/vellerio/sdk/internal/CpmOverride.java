/*
 * Captures a CPM string and, when invoked, queues a CpmOverrideTask on the SDK's block queue
 * instead of changing the configuration itself.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CpmOverride extends Lambda implements Function0 {
    final String cpm;

    public CpmOverride(String cpm) {
        super(0);
        this.cpm = cpm;
    }

    @Override
    public final Object invoke() {
        SdkCore.enqueueBlock(new CpmOverrideTask(this));
        return Unit.INSTANCE;
    }
}
