package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Public entry point that defers the CPM reset by enqueuing it on SdkCore rather than applying
 * it immediately.
 */
public final class DefaultCpmRestorer extends Lambda implements Function0 {
  public static final DefaultCpmRestorer INSTANCE = new DefaultCpmRestorer();

  DefaultCpmRestorer() {
    super(0);
  }

  @Override
  public final Object invoke() {
    SdkCore.enqueueBlock(DefaultCpmRestoreBlock.INSTANCE);
    return Unit.INSTANCE;
  }
}
