/*
 * Builds a DeviceInfo snapshot from system properties, Build constants, the default locale, the
 * current activity's display and DeviceInfoProvider helpers. Each value is read in its own try
 * block with a default, so one failing read never stops the rest. Most numbers default to -1,
 * strings to "", display and font values to 0, flags to false and lists to the shared empty list.
 * invoke only runs the collection, so the object can be passed anywhere a Function0 is expected.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceInfoCollector extends Lambda implements Function0 {

    final DeviceInfoProvider provider;

    DeviceInfoCollector(DeviceInfoProvider provider) {
        super(0);
        this.provider = provider;
    }

    private DeviceInfo collectDeviceInfo() {
        String p1 = "";
        try {
            p1 = System.getProperty("os.version");
        } catch (Throwable ignored) { }
        // These null checks sit outside the try blocks, so a read that returns null throws out of
        // collectDeviceInfo rather than taking the default.
        Intrinsics.checkExpressionValueIsNotNull(p1, "try{System.getProperty(\"\u2026)} catch(t:Throwable){\"\"}");
        int p2 = -1;
        try {
            p2 = Build.VERSION.SDK_INT;
        } catch (Throwable ignored) { }
        String p3 = "";
        try {
            p3 = Build.DEVICE;
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p3, "try{android.os.Build.DEV\u2026E} catch(t:Throwable){\"\"}");
        String p4 = "";
        try {
            p4 = Build.MANUFACTURER;
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p4, "try{android.os.Build.MAN\u2026R} catch(t:Throwable){\"\"}");
        String p5 = "";
        try {
            p5 = Build.MODEL;
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p5, "try{android.os.Build.MODEL} catch(t:Throwable){\"\"}");
        String p6 = "";
        try {
            p6 = Build.PRODUCT;
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p6, "try{android.os.Build.PRO\u2026T} catch(t:Throwable){\"\"}");
        String p7 = "";
        try {
            p7 = Build.TAGS;
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p7, "try{android.os.Build.TAGS} catch(t:Throwable){\"\"}");
        String p8 = "";
        try {
            p8 = Locale.getDefault().getLanguage();
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p8, "try{Locale.getDefault().\u2026e} catch(t:Throwable){\"\"}");
        String p9 = "";
        try {
            p9 = Locale.getDefault().getCountry();
        } catch (Throwable ignored) { }
        Intrinsics.checkExpressionValueIsNotNull(p9, "try{Locale.getDefault().\u2026y} catch(t:Throwable){\"\"}");
        int p10 = 0;
        try {
            Activity activity = DeviceInfoProvider.getActivity(provider);
            Window window;
            WindowManager wm;
            Display display;
            // The chain stops at the first null and leaves width at 0.
            if (activity != null && (window = activity.getWindow()) != null && (wm = window.getWindowManager()) != null && (display = wm.getDefaultDisplay()) != null) {
                p10 = display.getWidth();
            }
        } catch (Throwable ignored) { }
        int p11 = 0;
        try {
            // The activity is fetched again for height, so width and height come from separate
            // lookups.
            Activity activity = DeviceInfoProvider.getActivity(provider);
            Window window;
            WindowManager wm;
            Display display;
            if (activity != null && (window = activity.getWindow()) != null && (wm = window.getWindowManager()) != null && (display = wm.getDefaultDisplay()) != null) {
                p11 = display.getHeight();
            }
        } catch (Throwable ignored) { }
        int p12 = 0;
        try {
            Resources resources = DeviceInfoProvider.getResources(provider);
            DisplayMetrics dm;
            if (resources != null && (dm = resources.getDisplayMetrics()) != null) {
                // Left at 0 when resources or metrics are unavailable.
                p12 = dm.densityDpi;
            }
        } catch (Throwable ignored) { }
        float p13 = 0.0f;
        try {
            Configuration config = DeviceInfoProvider.getConfiguration(provider);
            if (config != null) {
                p13 = config.fontScale;
            }
        } catch (Throwable ignored) { }
        boolean p14 = false;
        try {
            Configuration config = DeviceInfoProvider.getConfiguration(provider);
            if (config != null) {
                // Configuration.isScreenRound exists only from API 23; on older devices the call
                // fails and the Throwable catch leaves false.
                p14 = config.isScreenRound();
            }
        } catch (Throwable ignored) { }
        boolean p15 = false;
        try {
            p15 = DeviceInfoProvider.isTelevision(provider);
        } catch (Throwable ignored) { }
        boolean p16 = false;
        try {
            p16 = DeviceInfoProvider.isLargeScreen(provider);
        } catch (Throwable ignored) { }
        List p17;
        try {
            p17 = DeviceInfoProvider.getInputFeatures(provider);
        } catch (Throwable ignored) {
            // Lists fall back to the empty list rather than null, so DeviceInfo always gets a
            // list.
            p17 = EmptyList.INSTANCE;
        }
        List p18;
        try {
            p18 = DeviceInfoProvider.getSystemFeatures(provider);
        } catch (Throwable ignored) {
            p18 = EmptyList.INSTANCE;
        }
        int p19 = -1;
        try {
            p19 = DeviceInfoProvider.getGlEsVersion(provider);
        } catch (Throwable ignored) { }
        boolean p20 = false;
        try {
            p20 = DeviceInfoProvider.isGlEs2Supported(provider);
        } catch (Throwable ignored) { }
        boolean p21 = false;
        try {
            p21 = DeviceInfoProvider.isGlEs3Supported(provider);
        } catch (Throwable ignored) { }
        List p22;
        try {
            // Build.SUPPORTED_ABIS exists only from API 21; earlier the read fails and the list
            // stays empty.
            p22 = ArraysKt.asList(Build.SUPPORTED_ABIS);
        } catch (Throwable ignored) {
            p22 = EmptyList.INSTANCE;
        }
        int p23 = -1;
        try {
            p23 = DeviceInfoProvider.countCpuProcessors(provider);
        } catch (Throwable ignored) { }
        String p24 = "";
        try {
            p24 = DeviceInfoProvider.getCpuFeatures(provider);
        } catch (Throwable ignored) { }
        String p25 = "";
        try {
            p25 = DeviceInfoProvider.getCpuHardware(provider);
        } catch (Throwable ignored) { }
        // Memory uses a long default of -1, unlike the int counts above.
        long p26 = -1;
        try {
            p26 = DeviceInfoProvider.getTotalMemory(provider);
        } catch (Throwable ignored) { }
        String p27 = "";
        try {
            p27 = Environment.getExternalStorageState();
        } catch (Throwable ignored) { }
        // Environment.getExternalStorageState returns a state name string such as "mounted".
        Intrinsics.checkExpressionValueIsNotNull(p27, "try{Environment.getExter\u2026} catch(t:Throwable){ \"\"}");
        boolean p28 = false;
        try {
            p28 = DeviceInfoProvider.isNetworkLocationEnabled(provider);
        } catch (Throwable ignored) { }
        boolean p29 = false;
        try {
            p29 = DeviceInfoProvider.isNetworkConnected(provider);
        } catch (Throwable ignored) { }
        int p30 = -1;
        try {
            p30 = DeviceInfoProvider.getWebViewVersionCode(provider);
        } catch (Throwable ignored) { }
        String p31 = "";
        try {
            p31 = DeviceInfoProvider.getWebViewVersionName(provider);
        } catch (Throwable ignored) { }

        // Here p25 (CPU hardware) comes before p24 (CPU features), and p31 (WebView version name)
        // before p30 (version code). Keep these swapped pairs matched to DeviceInfo's parameters
        // when editing.
        return new DeviceInfo(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p25, p24, p26, p27, p28, p29,
                p31, p30);
    }

    @Override
    public final Object invoke() {
        // Each call collects a fresh snapshot; nothing is cached.
        return this.collectDeviceInfo();
    }
}
