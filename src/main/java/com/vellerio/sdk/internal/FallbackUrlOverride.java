/*
 * Captures a fallback url and, when invoked, queues a FallbackUrlOverrideTask so the configuration
 * changes later on the SDK's block queue.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackUrlOverride extends Lambda implements Function0 {
    final String fallbackUrl;

    public FallbackUrlOverride(String fallbackUrl) {
        super(0);
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final Object invoke() {
        SdkCore.enqueueBlock(new FallbackUrlOverrideTask(this));
        return Unit.INSTANCE;
    }
}
