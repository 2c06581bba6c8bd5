/*
 * Holds a fixed snapshot of device properties and writes each one onto a Uri.Builder as a query
 * parameter. The constructor only stores its thirty-one arguments. appendTo then adds one
 * parameter per field, in declaration order. It turns numbers and booleans into text with
 * String.valueOf and joins the three lists with commas.
 */
package com.vellerio.sdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * What DeviceInfoCollector collected about the device, sent with each ad request.
 */
public final class DeviceInfo {
    final String osVersion;
    final int apiLevel;
    final String device;
    final String manufacturer;
    final String model;
    final String product;
    final String tags;
    final String language;
    final String country;
    final int screenWidth;
    final int screenHeight;
    final int densityDpi;
    final float fontScale;
    final boolean screenRound;
    final boolean television;
    final boolean largeScreen;
    /**
     * Raw List: TextUtils.join calls toString on each element, so ["touch","keys"] becomes
     * "touch,keys" and an empty list becomes "". It must be non-null by the time appendTo iterates
     * it; the same holds for systemFeatures and supportedAbis.
     */
    final List inputFeatures;
    final List systemFeatures;
    final int glEsVersion;
    final boolean glEs2Supported;
    final boolean glEs3Supported;
    final List supportedAbis;
    final int cpuProcessors;
    final String cpuHardware;
    final String cpuFeatures;
    final long totalMemory;
    final String externalStorageState;
    final boolean networkLocationEnabled;
    final boolean networkConnected;
    final String webViewVersionName;
    final int webViewVersionCode;

    /**
     * Arguments are positional and many neighbours share a type (String, int, boolean), so
     * swapping two compiles silently and sends the wrong values. The lists are stored as the same
     * references, not copied.
     */
    public DeviceInfo(String osVersion, int apiLevel, String device, String manufacturer, String model, String product, String tags, String language, String country, int screenWidth, int screenHeight, int densityDpi, float fontScale, boolean screenRound, boolean television, boolean largeScreen, List inputFeatures, List systemFeatures, int glEsVersion, boolean glEs2Supported, boolean glEs3Supported, List supportedAbis, int cpuProcessors, String cpuHardware, String cpuFeatures, long totalMemory, String externalStorageState, boolean networkLocationEnabled, boolean networkConnected, String webViewVersionName, int webViewVersionCode) {
        this.osVersion = osVersion;
        this.apiLevel = apiLevel;
        this.device = device;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.tags = tags;
        this.language = language;
        this.country = country;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.densityDpi = densityDpi;
        this.fontScale = fontScale;
        this.screenRound = screenRound;
        this.television = television;
        this.largeScreen = largeScreen;
        this.inputFeatures = inputFeatures;
        this.systemFeatures = systemFeatures;
        this.glEsVersion = glEsVersion;
        this.glEs2Supported = glEs2Supported;
        this.glEs3Supported = glEs3Supported;
        this.supportedAbis = supportedAbis;
        this.cpuProcessors = cpuProcessors;
        this.cpuHardware = cpuHardware;
        this.cpuFeatures = cpuFeatures;
        this.totalMemory = totalMemory;
        this.externalStorageState = externalStorageState;
        this.networkLocationEnabled = networkLocationEnabled;
        this.networkConnected = networkConnected;
        this.webViewVersionName = webViewVersionName;
        this.webViewVersionCode = webViewVersionCode;
    }

    /**
     * Each call appends, so calling it twice on one builder repeats every parameter; the builder
     * percent-encodes the values.
     */
    void appendTo(Uri.Builder b) {
        b.appendQueryParameter("os_version", osVersion);
        // Ints become decimal text, for example apiLevel 30 gives "30".
        b.appendQueryParameter("api_level", String.valueOf(apiLevel));
        b.appendQueryParameter("device", device);
        b.appendQueryParameter("manufacturer", manufacturer);
        b.appendQueryParameter("model", model);
        b.appendQueryParameter("product", product);
        b.appendQueryParameter("tags", tags);
        b.appendQueryParameter("language", language);
        b.appendQueryParameter("country", country);
        b.appendQueryParameter("screen_width", String.valueOf(screenWidth));
        b.appendQueryParameter("screen_height", String.valueOf(screenHeight));
        b.appendQueryParameter("density_dpi", String.valueOf(densityDpi));
        // A float prints with its decimal point, so 1.0f gives "1.0" and 1.15f gives "1.15".
        b.appendQueryParameter("font_scale", String.valueOf(fontScale));
        // Booleans are sent as "true" or "false".
        b.appendQueryParameter("screen_round", String.valueOf(screenRound));
        b.appendQueryParameter("television", String.valueOf(television));
        b.appendQueryParameter("large_screen", String.valueOf(largeScreen));
        b.appendQueryParameter("input_features", TextUtils.join(",", inputFeatures));
        b.appendQueryParameter("system_features", TextUtils.join(",", systemFeatures));
        b.appendQueryParameter("gl_es_version", String.valueOf(glEsVersion));
        // Key strings are fixed literals that differ from the field names (gl_es_2supported
        // against glEs2Supported), so renaming a field leaves the request unchanged.
        b.appendQueryParameter("gl_es_2supported", String.valueOf(glEs2Supported));
        b.appendQueryParameter("gl_es_3supported", String.valueOf(glEs3Supported));
        b.appendQueryParameter("supported_abis", TextUtils.join(",", supportedAbis));
        b.appendQueryParameter("cpu_processors", String.valueOf(cpuProcessors));
        b.appendQueryParameter("cpu_hardware", cpuHardware);
        b.appendQueryParameter("cpu_features", cpuFeatures);
        // totalMemory is a long and is sent unscaled, in whatever unit the caller stored.
        b.appendQueryParameter("total_memory", String.valueOf(totalMemory));
        b.appendQueryParameter("external_storage_state", externalStorageState);
        b.appendQueryParameter("network_location_enabled", String.valueOf(networkLocationEnabled));
        b.appendQueryParameter("network_connected", String.valueOf(networkConnected));
        b.appendQueryParameter("web_view_version_name", webViewVersionName);
        b.appendQueryParameter("web_view_version_code", String.valueOf(webViewVersionCode));
    }
}
