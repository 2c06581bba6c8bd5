package com.vellerio.sdk.internal;

/**
 * Performs the keywords reset queued by KeywordsRestorer, replacing the whole configuration with a
 * copy.
 */
final class KeywordsRestoreBlock extends FunctionBlock implements ActionBlock {
  public static final KeywordsRestoreBlock INSTANCE = new KeywordsRestoreBlock();

  KeywordsRestoreBlock() {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	// Copy the current configuration with the keywords field reset to its default
	AdManager.setConfiguration(SdkConfiguration.copy(AdManager.getConfiguration(), null, 0L, false, null, null, null, null, null, null, false, false, 0L, 0, 8183));

	// Logged only after the new configuration has been set.
	Log.debugMessage("Restored default keywords");
    return Unit.INSTANCE;
  }

}
