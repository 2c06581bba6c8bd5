/*
 * Singleton that, when invoked, queues RestoreFallbackUrlTask so the fallback url is reset later
 * on the SDK's block queue.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestoreFallbackUrl extends Lambda implements Function0 {
    public static final RestoreFallbackUrl INSTANCE = new RestoreFallbackUrl();

    RestoreFallbackUrl() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SdkCore.enqueueBlock(RestoreFallbackUrlTask.INSTANCE);
        return Unit.INSTANCE;
    }
}
