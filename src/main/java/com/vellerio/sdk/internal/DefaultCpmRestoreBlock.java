/*
 * Queued by DefaultCpmRestorer, this block replaces the shared SdkCore configuration with a copy
 * whose CPM field is back at its default. It then logs the change.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultCpmRestoreBlock extends Lambda implements Function0 {
  /**
   * Stateless singleton, so the same instance is enqueued on every reset.
   */
  public static final DefaultCpmRestoreBlock INSTANCE = new DefaultCpmRestoreBlock();

  DefaultCpmRestoreBlock() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Copy the current configuration with the CPM field reset to its default
    SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0L, false, null, null, null, null, null, null, false, false, 0L, 0, 8175));

    SdkLog.debugMessage("Restored default CPM");
    return Unit.INSTANCE;
  }
}
