package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

/**
 * Holds the load arguments so the queued ConnectionCheckBlock can read them later through its
 * outer reference.
 */
final class ConnectionCheckTask extends FunctionBlock implements ActionBlock
{
  ConnectionCheckTask(boolean enabled, AdStateListener listener)
  {
    super(0);
    this.enabled = enabled;
    this.listener = listener;
  }

  final boolean enabled;
  final AdStateListener listener;

  @Override
  public final Object invoke()
  {
    AdManager.enqueue(new ConnectionCheckBlock(this));

    return Unit.INSTANCE;
  }
}
