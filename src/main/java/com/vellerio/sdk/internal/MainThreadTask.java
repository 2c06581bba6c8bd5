package com.vellerio.sdk.internal;

/**
 * Same as BackgroundTask; only the dispatcher it is posted to differs.
 */
final class MainThreadTask implements Runnable {
    final ActionBlock callback;

    @Override
    public final void run() {
        ThreadDispatcher.runSafely(this.callback);
    }

    MainThreadTask(ActionBlock callback) {
        this.callback = callback;
    }
}
