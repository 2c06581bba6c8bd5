/*
 * Runnable the background executor runs; it calls the callback through ThreadDispatcher.runSafely,
 * so any throwable is logged.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.functions.Function0;

final class BackgroundTask implements Runnable {

    final Function0 callback;

    @Override
    public final void run() {
        ThreadDispatcher.runSafely(this.callback);
    }

    BackgroundTask(Function0 callback) {
        this.callback = callback;
    }
}
