/*
 * Writes formatted messages to logcat under a fixed tag, choosing Log.d, Log.w or Log.e by
 * priority. The format method comes from LogFormatter.
 */
package com.vellerio.sdk.internal;

import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class VelleRioLogger extends LogFormatter {

    /**
     * Set in the static initializer before the instance is built, so log never sees a null tag.
     */
    private static String tag;

    /**
     * Priorities are android.util.Log levels: debug, warn and error are logged; all others are
     * dropped without a message.
     */
    public static void log(int priority, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Object[] o = Arrays.copyOf(args, args.length);
        switch (priority) {
            case Log.DEBUG:
                Log.d(tag, format(o));
                break;
            case Log.WARN:
                Log.w(tag, format(o));
                break;
            case Log.ERROR:
                Log.e(tag, format(o));
                break;
            // Other priorities, such as Log.INFO or Log.VERBOSE, are ignored.
            default:
                break;
        }
    }

    private VelleRioLogger() {
        INSTANCE = this;
        tag = "ExampleAdsSDK";
    }

    public static VelleRioLogger INSTANCE;

    static {
        tag = "ExampleAdsSDK";
        new VelleRioLogger();
    }
}
