/*
 * Runnable that ThreadDispatcher posts to the main handler; it invokes the callback through
 * runSafely, so any throwable is logged.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.functions.Function0;

final class MainThreadTask implements Runnable {
    final Function0 callback;

    @Override
    public final void run() {
        ThreadDispatcher.runSafely(this.callback);
    }

    MainThreadTask(Function0 callback) {
        this.callback = callback;
    }
}
