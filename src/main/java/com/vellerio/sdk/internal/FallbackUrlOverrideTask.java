/*
 * Queued step that writes the captured fallback url into the shared configuration, first logging a
 * notice when the current value is the disabled-fallback sentinel.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FallbackUrlOverrideTask extends Lambda implements Function0 {
    final FallbackUrlOverride fallbackTask;

    FallbackUrlOverrideTask(FallbackUrlOverride fallbackUrlOverride) {
        super(0);
        this.fallbackTask = fallbackUrlOverride;
    }

    @Override
    public final Object invoke() {
        String currentFallbackUrl = SdkCore.getConfig().fallbackUrl;
        // A null current url counts as not disabled, so no notice is logged.
        if (currentFallbackUrl != null ? currentFallbackUrl.equals(DefaultAdTag.getDefaultTagId()) : false) {
            SdkLog.debugMessage("Previously you have disabled fallback url by calling VelleRioSDK.disableFallbackUrl(). It will be reverted now with new fallback url.");
        }
        // Mask 8159 is 8191 minus 32, so only fallbackUrl changes; a null captured url is stored
        // as null.
        SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0, false, null, null, this.fallbackTask.fallbackUrl, null, null, null, false, false, 0, 0, 8159));
        SdkLog.debugMessage("New fallback url value: " + this.fallbackTask.fallbackUrl);
        return Unit.INSTANCE;
    }
}
