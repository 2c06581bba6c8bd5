/*
 * Gathers hardware, display, network, feature and WebView facts from whichever Activity the
 * ActivityTracker reports as current. Nearly every getter fetches that Activity again on each
 * call. Most getters fall back to false, empty, zero or a sentinel when no Activity exists, but
 * the GL checks throw. deviceInfo is assembled once by DeviceInfoCollector through the static
 * companion accessors. CPU details come from a cached list of text lines supplied by
 * CpuInfoProvider.
 */
package com.vellerio.sdk.internal

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics

class DeviceInfoProvider(private val activityTracker: ActivityTracker) {
    /**
     * Built on first access and then fixed, so later changes of Activity do not alter it; the cast
     * assumes the collector returns a DeviceInfo.
     */
    val deviceInfo: DeviceInfo by lazy { DeviceInfoCollector(this).invoke() as DeviceInfo }
    /**
     * CPU description lines, read once; the unchecked cast relies on CpuInfoProvider returning
     * strings.
     */
    @Suppress("UNCHECKED_CAST")
    private val cpuInfo by lazy { CpuInfoProvider.INSTANCE.invoke() as List<String> }

    /**
     * Asks the tracker again on each call, so two calls within one getter may see different
     * Activities.
     */
    private fun activity(): Activity? {
        return activityTracker.tracker.getCurrentActivity()
    }

    private fun resources(): Resources? {
        return activity()?.resources
    }

    private fun configuration(): Configuration? {
        return resources()?.configuration
    }

    /**
     * Returns the OpenGL ES version with the major number in the high 16 bits and the minor in the
     * low 16, so 0x30001 means 3.1. It throws rather than returning a default when there is no
     * Activity or no configuration info.
     */
    private fun getGlEsVersion(): Int {
        (activity()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.deviceConfigurationInfo?.let {
            return it.reqGlEsVersion
        }

        throw RuntimeException("No activityManager")
    }

    val isTelevision: Boolean get() {
        return activity()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEVISION) == true
    }

    // Wi-Fi connected or connecting
    private val hasActiveNetwork: Boolean get() {
        // Only the Wi-Fi network is checked, so mobile data counts as no network; a missing
        // manager and any exception both give false.
        return try {
            val connectivityManager = activity()?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val state = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
            return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
        }catch(ex: Exception) { false }

    }

    /**
     * Null when there is no Activity, window manager or default display; otherwise the metrics are
     * filled from the display.
     */
    private val displayMetrics: DisplayMetrics? get() {
        val metrics = DisplayMetrics()
        activity()?.windowManager?.defaultDisplay?.let { display ->
            display.getMetrics(metrics)
        } ?: return null

        return metrics
    }

    /**
     * Diagonal in inches, from pixels divided by dpi on each axis. For example, 1200x1920 px at
     * 213 dpi gives about 5.6 by 9.0 inches, a 10.6-inch diagonal, so true. The threshold is 7
     * inches, and having no metrics gives false.
     */
    val isLargeScreen: Boolean get() {
        var isLargeScreen = false
        displayMetrics?.let {
            val x = Math.pow((it.widthPixels / it.xdpi).toDouble(), 2.0);
            val y = Math.pow((it.heightPixels / it.ydpi).toDouble(), 2.0);
            isLargeScreen = Math.sqrt(x + y) >= 7;
        }

        return isLargeScreen
    }

    /**
     * Returns the sentinel when the WebView package is not installed or no Activity exists.
     */
    private fun getWebViewVersionName(): String {
        return activity()?.packageManager?.let {
            try {
                it.getPackageInfo("com.google.android.webview", 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                "no_web_view"
            }
        } ?: "no_web_view"
    }

    val inputFeatures: List<String> get() {
        val featureList = mutableListOf<String>()
        // Any keyboard type other than none counts as hardware; at most one navigation entry is
        // added, because the navigation value equals only one constant.
        if (configuration() != null) {
            if (configuration()?.keyboard != Configuration.KEYBOARD_NOKEYS) featureList.add("HARDWARE_KEYBOARD")
            if (configuration()?.navigation == Configuration.NAVIGATION_TRACKBALL) featureList.add("NAVIGATION_TRACKBALL")
            if (configuration()?.navigation == Configuration.NAVIGATION_DPAD) featureList.add("NAVIGATION_DPAD")
            if (configuration()?.navigation == Configuration.NAVIGATION_WHEEL) featureList.add("NAVIGATION_WHEEL")
        }

        return featureList
    }

    /**
     * Same lookup as the version name, with -1 as the sentinel.
     */
    private fun getWebViewVersionCode(): Int {
        return activity()?.packageManager?.let {
            try {
                it.getPackageInfo("com.google.android.webview", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                -1
            }
        } ?: -1
    }

    /**
     * Constants from newer API levels are plain strings, and hasSystemFeature returns false for
     * any name the device does not declare.
     */
    val systemFeatures: List<String> get() {
        val features = listOf(PackageManager.FEATURE_APP_WIDGETS, PackageManager.FEATURE_AUDIO_OUTPUT,
            PackageManager.FEATURE_AUTOMOTIVE, PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_BLUETOOTH_LE,
            PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT, PackageManager.FEATURE_CONSUMER_IR,
            PackageManager.FEATURE_DEVICE_ADMIN, PackageManager.FEATURE_ETHERNET, PackageManager.FEATURE_FAKETOUCH,
            PackageManager.FEATURE_FINGERPRINT, PackageManager.FEATURE_GAMEPAD, PackageManager.FEATURE_HIFI_SENSORS,
            PackageManager.FEATURE_LIVE_TV, PackageManager.FEATURE_LIVE_WALLPAPER, PackageManager.FEATURE_LOCATION,
            PackageManager.FEATURE_LOCATION_GPS, PackageManager.FEATURE_LOCATION_NETWORK, PackageManager.FEATURE_LEANBACK,
            PackageManager.FEATURE_MICROPHONE, PackageManager.FEATURE_NFC, PackageManager.FEATURE_PRINTING,
            PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE,
            PackageManager.FEATURE_SENSOR_BAROMETER, PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_GYROSCOPE,
            PackageManager.FEATURE_SENSOR_HEART_RATE, PackageManager.FEATURE_SENSOR_LIGHT, PackageManager.FEATURE_SENSOR_PROXIMITY,
            PackageManager.FEATURE_SENSOR_STEP_COUNTER, PackageManager.FEATURE_SENSOR_STEP_DETECTOR,
            PackageManager.FEATURE_SENSOR_RELATIVE_HUMIDITY, PackageManager.FEATURE_SIP, PackageManager.FEATURE_SIP_VOIP,
            PackageManager.FEATURE_TELEPHONY, PackageManager.FEATURE_TOUCHSCREEN, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH,
            PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, PackageManager.FEATURE_USB_ACCESSORY, PackageManager.FEATURE_USB_HOST,
            PackageManager.FEATURE_VERIFIED_BOOT, PackageManager.FEATURE_VR_MODE, PackageManager.FEATURE_WATCH,
            PackageManager.FEATURE_WEBVIEW, PackageManager.FEATURE_WIFI, PackageManager.FEATURE_WIFI_DIRECT)

        // Without an Activity, every feature is filtered out, giving an empty list.
        return features.filter { activity()?.packageManager?.hasSystemFeature(it) ?: false }
    }

    /**
     * 0x20000 is version 2.0 in the packed form; both checks throw whenever getGlEsVersion does.
     */
    val isGlEs2Supported: Boolean get() {
        return getGlEsVersion() >= 0x20000
    }

    val isGlEs3Supported: Boolean get() {
        return getGlEsVersion() >= 0x30000
    }

    /**
     * Counts every cached line containing processor; the match is case-sensitive, unlike the two
     * lookups below.
     */
    val cpuProcessors: Int get() {
        return cpuInfo.count { it.contains("processor") }
    }

    /**
     * Takes the trimmed text between the first and second colon of the first line containing
     * features in any case, so "Features : neon vfp" gives "neon vfp". With no such line, the ":"
     * default splits into two empty parts and yields an empty string.
     */
    val cpuFeatures: String get() {
        return (cpuInfo.firstOrNull { it.toLowerCase().contains("features") } ?: ":").split(":")[1].trim()
    }

    val cpuHardware: String get() {
        return (cpuInfo.firstOrNull { it.toLowerCase().contains("hardware") } ?: ":").split(":")[1].trim()
    }

    /**
     * Without an ActivityManager, MemoryInfo stays unfilled and its default of 0 is returned; the
     * value is in bytes.
     */
    val totalMemory: Long get() {
        val manager = activity()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val mi = ActivityManager.MemoryInfo()
        manager?.getMemoryInfo(mi)

        return mi.totalMem
    }

    val isNetworkLocationEnabled: Boolean get() {
        val resolver = activity()?.contentResolver ?: return false

        // A comma-separated list such as "gps,network" returns true on the exact network entry; a
        // null or empty setting, or no match, gives false.
        val providers = Settings.Secure.getString(resolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        if (!TextUtils.isEmpty(providers)) {
            val arr = TextUtils.split(providers, ",")
            for (i in arr.indices) {
                if (LocationManager.NETWORK_PROVIDER == arr[i]) {
                    return true
                }
            }

            return false
        }

        return false
    }

    /**
     * Static access for DeviceInfoCollector, which collects each value in Java.
     */
    companion object {
        @JvmStatic fun getActivity(p: DeviceInfoProvider) = p.activity()
        @JvmStatic fun getResources(p: DeviceInfoProvider) = p.resources()
        @JvmStatic fun getConfiguration(p: DeviceInfoProvider) = p.configuration()
        @JvmStatic fun isTelevision(p: DeviceInfoProvider) = p.isTelevision
        @JvmStatic fun isLargeScreen(p: DeviceInfoProvider) = p.isLargeScreen
        @JvmStatic fun getInputFeatures(p: DeviceInfoProvider) = p.inputFeatures
        @JvmStatic fun getSystemFeatures(p: DeviceInfoProvider) = p.systemFeatures
        /**
         * Passes on the RuntimeException when no Activity is present.
         */
        @JvmStatic fun getGlEsVersion(p: DeviceInfoProvider) = p.getGlEsVersion()
        @JvmStatic fun isGlEs2Supported(p: DeviceInfoProvider) = p.isGlEs2Supported
        @JvmStatic fun isGlEs3Supported(p: DeviceInfoProvider) = p.isGlEs3Supported
        @JvmStatic fun countCpuProcessors(p: DeviceInfoProvider) = p.cpuProcessors
        @JvmStatic fun getCpuFeatures(p: DeviceInfoProvider) = p.cpuFeatures
        @JvmStatic fun getCpuHardware(p: DeviceInfoProvider) = p.cpuHardware
        @JvmStatic fun getTotalMemory(p: DeviceInfoProvider) = p.totalMemory
        @JvmStatic fun isNetworkLocationEnabled(p: DeviceInfoProvider) = p.isNetworkLocationEnabled
        /**
         * Despite its name, this returns hasActiveNetwork, which reflects only the Wi-Fi state.
         */
        @JvmStatic fun isNetworkConnected(p: DeviceInfoProvider) = p.hasActiveNetwork
        @JvmStatic fun getWebViewVersionCode(p: DeviceInfoProvider) = p.getWebViewVersionCode()
        @JvmStatic fun getWebViewVersionName(p: DeviceInfoProvider) = p.getWebViewVersionName()
    }
}
