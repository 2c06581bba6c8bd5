/*
 * Builds the SDK's worker threads. They are daemon threads, so they do not keep the process alive.
 * They carry a fixed name, and uncaught throwables go to UncaughtExceptionLogger.
 */
package com.vellerio.sdk.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class SdkThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler(UncaughtExceptionLogger.INSTANCE);
        thread.setName("ExampleAdsSdkWorkerThread");
        return thread;
    }

    private SdkThreadFactory() {
    }

    public static final SdkThreadFactory INSTANCE = new SdkThreadFactory();
}
