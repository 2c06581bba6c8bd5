package com.vellerio.sdk.internal;

/**
 * Runs the callback through runSafely so its exceptions are logged and not thrown.
 */
final class BackgroundTask implements Runnable {

    final ActionBlock callback;

    @Override
    public final void run() {
        ThreadDispatcher.runSafely(this.callback);
    }

    BackgroundTask(ActionBlock callback) {
        this.callback = callback;
    }
}
