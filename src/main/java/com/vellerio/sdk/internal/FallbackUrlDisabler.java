package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Public entry point that defers disabling the fallback url by enqueuing the work on SdkCore.
 */
public final class FallbackUrlDisabler extends Lambda implements Function0 {

	public static final FallbackUrlDisabler INSTANCE = new FallbackUrlDisabler();

  FallbackUrlDisabler() {
    super(0);
  }

  @Override
  public final Object invoke() {

  SdkCore.enqueueBlock(FallbackUrlDisableBlock.INSTANCE);

  return Unit.INSTANCE;
  }
}
