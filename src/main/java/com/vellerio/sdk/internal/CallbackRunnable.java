package com.vellerio.sdk.internal;

final class CallbackRunnable implements Runnable {

    private final ActionBlock callback;

    @Override
    public final void run() {
        // Exceptions from the callback are not caught here.
        this.callback.invoke();
    }

    CallbackRunnable(ActionBlock callback) {
        this.callback = callback;
    }
}
