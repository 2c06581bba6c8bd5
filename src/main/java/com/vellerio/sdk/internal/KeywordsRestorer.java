package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Public entry point that defers the keywords reset by enqueuing it on SdkCore rather than
 * applying it immediately.
 */
public final class KeywordsRestorer extends Lambda implements Function0 {
  public static final KeywordsRestorer INSTANCE = new KeywordsRestorer();

  KeywordsRestorer() {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	 SdkCore.enqueueBlock(KeywordsRestoreBlock.INSTANCE);
	 return Unit.INSTANCE;
  }
}
