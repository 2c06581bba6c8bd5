package com.vellerio.sdk.internal;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DimensionsKt {

    public static final int dpToPx(Context dpToPx, float dpValue) {
        Intrinsics.b(dpToPx, "$receiver");
        DisplayMetrics metrics = dpToPx.getResources().getDisplayMetrics();
        float f = metrics.xdpi;
        // Scales by xdpi against the default density; at xdpi 320, 10 dp gives round(320 / 160 *
        // 10) = 20 px.
        return Math.round(f / DisplayMetrics.DENSITY_DEFAULT * dpValue);
    }
}
