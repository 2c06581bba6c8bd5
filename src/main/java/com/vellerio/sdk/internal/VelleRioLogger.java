package com.vellerio.sdk.internal;

import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class VelleRioLogger extends LogFormatter {

    private static String tag;

    /**
     * Priorities match android.util.Log levels: 3 debug, 5 warn, 6 error; all others are dropped
     * without a message.
     */
    public static void log(int priority, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Object[] o = Arrays.copyOf(args, args.length);
        switch (priority) {
            case 3:
                Log.d(tag, format(o));
                break;
            case 5:
                Log.w(tag, format(o));
                break;
            case 6:
                Log.e(tag, format(o));
                break;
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
        // The tag is set here before the constructor runs, and the constructor sets it again.
        tag = "ExampleAdsSDK";
        new VelleRioLogger();
    }
}
