/*
 * Queued by KeywordsRestorer, this block replaces the shared SdkCore configuration with a copy
 * whose keywords are back at their default. It then logs the change.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeywordsRestoreBlock extends Lambda implements Function0 {
  /**
   * Stateless singleton reused for every enqueued reset.
   */
  public static final KeywordsRestoreBlock INSTANCE = new KeywordsRestoreBlock();

  KeywordsRestoreBlock() {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	// Copy the current configuration with the keywords field reset to its default
	SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0L, false, null, null, null, null, null, null, false, false, 0L, 0, 8183));

	SdkLog.debugMessage("Restored default keywords");
    return Unit.INSTANCE;
  }

}
