package com.vellerio.sdk.internal;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionsKt {

    public static final int dpToPx(Context context, float dpValue) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float f = metrics.densityDpi;
        // Scales by the display's density against the default; at 320 dpi, 10 dp gives
        // round(320 / 160 * 10) = 20 px.
        return Math.round(f / DisplayMetrics.DENSITY_DEFAULT * dpValue);
    }
}
