/*
 * Queued by FallbackUrlDisabler, this block swaps the SdkCore configuration for a copy whose
 * fallback url is replaced by the default tag id. It logs a warning first if a custom url had been
 * set.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FallbackUrlDisableBlock extends Lambda implements Function0
{
  public static final FallbackUrlDisableBlock INSTANCE = new FallbackUrlDisableBlock();

  FallbackUrlDisableBlock()
  {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	// The configuration is read here before it is replaced, so the warning reflects the value the
	// caller had set.
	if (SdkCore.getConfig().fallbackUrl != null)
	{
		SdkLog.debugMessage("Previously you set custom fallback url. It will be disabled now.");
	}

	// Copy the current configuration with the fallback url replaced by the disabled value
	SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0L, false, null, null, DefaultAdTag.getDefaultTagId(), null, null, null, false, false, 0L, 0, 8159));

    SdkLog.debugMessage("Fallback url disabled");

    return Unit.INSTANCE;
  }

}
