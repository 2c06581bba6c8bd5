/*
 * Singleton handler that passes a thread's uncaught throwable to SdkLog.error, which forwards it
 * to ErrorReporter.
 */
package com.vellerio.sdk.internal;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    private UncaughtExceptionLogger() {
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        SdkLog.error(e);
    }

    public static final UncaughtExceptionLogger INSTANCE = new UncaughtExceptionLogger();
}
