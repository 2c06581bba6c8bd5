package com.vellerio.sdk.internal;

/**
 * Performs the CPM reset queued by DefaultCpmRestorer, replacing the whole configuration with a
 * copy.
 */
final class DefaultCpmRestoreBlock extends FunctionBlock implements ActionBlock {
  public static final DefaultCpmRestoreBlock INSTANCE = new DefaultCpmRestoreBlock();

  DefaultCpmRestoreBlock() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Copy the current configuration with the CPM field reset to its default
    AdManager.setConfiguration(SdkConfiguration.copy(AdManager.getConfiguration(), null, 0L, false, null, null, null, null, null, null, false, false, 0L, 0, 8175));

    // Logged only after the new configuration has been set.
    Log.debugMessage("Restored default CPM");
    return Unit.INSTANCE;
  }
}
