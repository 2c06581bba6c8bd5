package com.vellerio.sdk.internal;

/**
 * Public entry point that defers disabling the fallback url by enqueuing the work on AdManager.
 */
public final class FallbackUrlDisabler extends FunctionBlock implements ActionBlock {

	public static final FallbackUrlDisabler INSTANCE = new FallbackUrlDisabler();

  FallbackUrlDisabler() {
    super(0);
  }

  @Override
  public final Object invoke() {

  AdManager.enqueue(FallbackUrlDisableBlock.INSTANCE);

  return Unit.INSTANCE;
  }
}
