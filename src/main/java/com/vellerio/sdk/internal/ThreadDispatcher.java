/*
 * Moves work to the main looper or to a single background daemon thread. Both paths wrap the block
 * so it runs through runSafely, which logs any throwable instead of propagating it. The static
 * initializer creates the executor and handler, so they exist before any static method runs.
 */
package com.vellerio.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadDispatcher {

    private static ThreadFactory threadFactory;
    private static ExecutorService executor;
    private static Handler mainHandler;

    public static void runOnMainThread(Function0 block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Posts without waiting, so the block runs later even when called on the main thread.
        mainHandler.post(new MainThreadTask(block));
    }

    public static void runInBackground(Function0 block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The executor has one thread, so background blocks run one at a time in submission order.
        executor.submit(new BackgroundTask(block));
    }

    public static final void runSafely(Function0 block) {
        try {
            block.invoke();
        } catch (Throwable error) {
            // Reported through SdkLog.error, which goes to ErrorReporter and not to logcat.
            SdkLog.error("ExampleAdsSDK", "Exception occurred", error);
        }

    }

    private ThreadDispatcher() {
        INSTANCE = this;
        executor = Executors.newSingleThreadExecutor(threadFactory = SdkThreadFactory.INSTANCE);
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static ThreadDispatcher INSTANCE;

    static {
        new ThreadDispatcher();
    }
}
