package com.vellerio.sdk.internal;

/**
 * Public entry point that defers the keywords reset by enqueuing it on AdManager rather than
 * applying it immediately.
 */
public final class KeywordsRestorer extends FunctionBlock implements ActionBlock {
  public static final KeywordsRestorer INSTANCE = new KeywordsRestorer();

  KeywordsRestorer() {
    super(0);
  }

  @Override
  public final Object invoke()
  {
	 AdManager.enqueue(KeywordsRestoreBlock.INSTANCE);
	 return Unit.INSTANCE;
  }
}
