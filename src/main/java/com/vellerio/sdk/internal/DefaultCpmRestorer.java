package com.vellerio.sdk.internal;

/**
 * Public entry point that defers the CPM reset by enqueuing it on AdManager rather than applying
 * it immediately.
 */
public final class DefaultCpmRestorer extends FunctionBlock implements ActionBlock {
  public static final DefaultCpmRestorer INSTANCE = new DefaultCpmRestorer();

  DefaultCpmRestorer() {
    super(0);
  }

  @Override
  public final Object invoke() {
    AdManager.enqueue(DefaultCpmRestoreBlock.INSTANCE);
    return Unit.INSTANCE;
  }
}
