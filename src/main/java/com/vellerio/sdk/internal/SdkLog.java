/*
 * Static logging entry points keyed by android.util.Log priority. error, warn and debug pass all
 * arguments to ErrorReporter only, with nothing written to logcat. The *Message variants also log
 * through VelleRioLogger, but pass on just the first argument. The static initializer creates the
 * singleton instance.
 */
package com.vellerio.sdk.internal;

import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SdkLog {

    private static void forwardToReporter(int priority, Object... args) {
        // The varargs array is copied before being handed to the reporter.
        ErrorReporter.INSTANCE.report(priority, Arrays.copyOf(args, args.length));
    }

    public static void error(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        forwardToReporter(Log.ERROR, Arrays.copyOf(args, args.length));
    }

    private static final void logAndForward(int priority, Object... args) {
        VelleRioLogger.log(priority, Arrays.copyOf(args, args.length));
        ErrorReporter.INSTANCE.report(priority, Arrays.copyOf(args, args.length));
    }

    public static void errorMessage(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        // Arrays.copyOf(args, 1) keeps only the first argument, padding with null when none is
        // given; errorMessage("a", "b") reports just "a".
        logAndForward(Log.ERROR, Arrays.copyOf(args, 1));
    }

    public static void warn(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        forwardToReporter(Log.WARN, Arrays.copyOf(args, args.length));
    }

    public static void warnMessage(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        logAndForward(Log.WARN, Arrays.copyOf(args, 1));
    }

    public static void debug(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        forwardToReporter(Log.DEBUG, Arrays.copyOf(args, args.length));
    }

    public static void debugMessage(Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        logAndForward(Log.DEBUG, Arrays.copyOf(args, 1));
    }

    private SdkLog() {
        INSTANCE = this;
    }


    public static SdkLog INSTANCE;

    static {
        new SdkLog();
    }
}
