/*
 * Queued singleton step that resets the fallback url in the shared configuration.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestoreFallbackUrlTask extends Lambda implements Function0 {
    public static final RestoreFallbackUrlTask INSTANCE = new RestoreFallbackUrlTask();

    RestoreFallbackUrlTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Mask 8159 replaces only fallbackUrl, with the null argument, so both the disabled
        // sentinel and any custom url are removed.
        SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0, false, null, null, null, null, null, null, false, false, 0, 0, 8159));
        SdkLog.debugMessage("Restored default fallback url");
        return Unit.INSTANCE;
    }
}
