/*
 * Delays a callback until calls to debounce stop arriving. Each debounce call cancels the pending
 * schedule and schedules a DebounceFireTask on a one-thread scheduler after the LoadDelay's delay.
 * The task then posts the block to the main looper. cancel stops the pending task and sets fired,
 * so a task that has not yet checked the flag skips the post. Example: debounce(PROBABLY_LOADED),
 * then debounce(MAX_LOAD) 500 ms later, fires once, 25000 ms after the second call.
 */
package com.vellerio.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Debouncer {

    /**
     * Bound to the main looper, so the block always runs on the main thread.
     */
    final Handler handler;
    private final long holdMs;
    private final ScheduledExecutorService executor;
    private ScheduledFuture pendingFuture;
    final Function0 block;
    /**
     * Once true, no scheduled task will post the callback; cancel and a fire set it, and the next
     * debounce clears it again.
     */
    volatile boolean fired;
    /**
     * Read by DebounceFireTask only to log which delay fired.
     */
    volatile LoadDelay pendingTime;

    public final void cancel() {
        if (this.pendingFuture != null) {
            ScheduledFuture pendingFuture = this.pendingFuture;
            pendingFuture.cancel(true);
        }
        this.pendingFuture = null;
        this.fired = true;
    }

    public final void debounce(LoadDelay time) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        pendingTime = time;
        long delay = time.delayMs;
        SdkLog.debug("Debounce: Holding off for: ", time);
        if (pendingFuture != null) {
            ScheduledFuture pendingFuture = this.pendingFuture;
            // cancel(false) lets a task that has already started finish, unlike the interrupting
            // cancel(true) in cancel().
            pendingFuture.cancel(false);
        }
        this.pendingFuture = null;
        // Cleared only after the old future is cancelled, so the new schedule is the one allowed
        // to fire.
        this.fired = false;
        ScheduledFuture future = this.executor.schedule(new DebounceFireTask(this), delay, TimeUnit.MILLISECONDS);
        this.pendingFuture = future;
    }

    public Debouncer(Function0 block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.holdMs = 1000;
        this.block = block;
        this.handler = new Handler(Looper.getMainLooper());
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
        Intrinsics.checkExpressionValueIsNotNull(newScheduledThreadPool, "Executors.newScheduledThreadPool(1)");
        this.executor = newScheduledThreadPool;
    }
}
