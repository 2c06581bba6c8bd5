package com.vellerio.sdk.internal;

final class FallbackUrlDisableBlock extends FunctionBlock implements ActionBlock
{
  public static final FallbackUrlDisableBlock INSTANCE = new FallbackUrlDisableBlock();

  FallbackUrlDisableBlock()
  {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	// A null fallbackUrl means no custom url was set, so the warning is skipped.
	if (AdManager.getConfiguration().fallbackUrl != null)
	{
		Log.debugMessage("Previously you set custom fallback url. It will be disabled now.");
	}

	// Copy the current configuration with the fallback url replaced by the disabled value
	AdManager.setConfiguration(SdkConfiguration.copy(AdManager.getConfiguration(), null, 0L, false, null, null, FallbackUrls.disabled(), null, null, null, false, false, 0L, 0, 8159));

    // Logged whether or not a custom url existed before.
    Log.debugMessage("Fallback url disabled");

    return Unit.INSTANCE;
  }

}
