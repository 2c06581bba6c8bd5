/*
 * Scheduled task that, unless the debouncer is already fired or cancelled, marks it fired and
 * posts its block to the debouncer's main-thread handler.
 */
package com.vellerio.sdk.internal;

final class DebounceFireTask implements Runnable {

    final Debouncer debouncer;

    @Override
    public final void run() {
        if (!this.debouncer.fired) {
            this.debouncer.fired = true;
            SdkLog.debug("Debounce: Fireing after ", this.debouncer.pendingTime);
            this.debouncer.handler.post(this.debouncer.block == null ? null : new CallbackRunnable(this.debouncer.block));
        }
    }

    DebounceFireTask(Debouncer debouncer) {
        this.debouncer = debouncer;
    }
}
