/*
 * Captures the caller's enabled flag and listener. When invoked, it defers the reachability check
 * by enqueuing a ConnectionCheckBlock on SdkCore.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectionCheckTask extends Lambda implements Function0
{
  ConnectionCheckTask(boolean enabled, AdStateListener listener)
  {
    super(0);
    this.enabled = enabled;
    this.listener = listener;
  }

  /**
   * Read later by AdLoadBlock through the outer chain of ConnectionCheckBlock.
   */
  final boolean enabled;
  final AdStateListener listener;

  @Override
  public final Object invoke()
  {
    SdkCore.enqueueBlock(new ConnectionCheckBlock(this));

    return Unit.INSTANCE;
  }
}
