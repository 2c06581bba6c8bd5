package com.vellerio.sdk.internal;

import java.util.concurrent.TimeUnit;

/**
 * How long a Sink or Source may wait (timeout) and until when (deadlineNanoTime);
 * throwIfReached throws when the deadline has passed.
 */
public class Timeout {
  private long timeoutNanos;
  private long deadlineNanoTime;

  public Timeout timeout(long timeout, TimeUnit unit) {
    timeoutNanos = unit.toNanos(timeout);
    return this;
  }

  public Timeout deadlineNanoTime(long deadlineNanoTime) {
    this.deadlineNanoTime = deadlineNanoTime;
    return this;
  }

  public void throwIfReached() throws java.io.InterruptedIOException {
    // Thread.interrupted clears the interrupt flag as it checks it.
    if (Thread.interrupted()) throw new java.io.InterruptedIOException("interrupted");
    // A deadline of zero means none is set. Subtracting before comparing keeps the check correct
    // even when nanoTime wraps around.
    if (deadlineNanoTime != 0 && deadlineNanoTime - System.nanoTime() <= 0) {
      throw new java.io.InterruptedIOException("deadline reached");
    }
  }
}
