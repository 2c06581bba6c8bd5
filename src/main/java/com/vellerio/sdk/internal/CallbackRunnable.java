/*
 * Turns a callback into a Runnable that invokes it directly, with no catching, so any exception
 * reaches the running thread.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.functions.Function0;

final class CallbackRunnable implements Runnable {

    private final Function0 callback;

    @Override
    public final void run() {
        this.callback.invoke();
    }

    CallbackRunnable(Function0 callback) {
        this.callback = callback;
    }
}
