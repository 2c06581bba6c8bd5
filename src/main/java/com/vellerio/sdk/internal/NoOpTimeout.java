/*
 * A Timeout whose setters ignore their arguments and return the same instance and whose
 * throwIfReached never throws, so nothing expires.
 */
package com.vellerio.sdk.internal;

import java.util.concurrent.TimeUnit;

final class NoOpTimeout extends Timeout {
  /**
   * Returns this.
   */
  @Override public Timeout timeout(long timeout, TimeUnit unit) {
    return this;
  }

  /**
   * Returns this.
   */
  @Override public Timeout deadlineNanoTime(long timeout) {
    return this;
  }

  /**
   * No-op.
   */
  @Override public void throwIfReached() {
  }
}
