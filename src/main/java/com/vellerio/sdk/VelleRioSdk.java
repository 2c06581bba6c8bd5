package com.vellerio.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import com.vellerio.sdk.internal.CpmOverride;
import com.vellerio.sdk.internal.DefaultCpmRestorer;
import com.vellerio.sdk.internal.ErrorReporter;
import com.vellerio.sdk.internal.FallbackUrlDisabler;
import com.vellerio.sdk.internal.FallbackUrlOverride;
import com.vellerio.sdk.internal.KeywordsOverride;
import com.vellerio.sdk.internal.KeywordsRestorer;
import com.vellerio.sdk.internal.RestoreFallbackUrl;
import com.vellerio.sdk.internal.SdkCore;
import com.vellerio.sdk.internal.SdkLog;

public final class VelleRioSdk {

    private VelleRioSdk() {
    }

    /**
     * Disable previously enabled custom cpm.
     */
    public static void disableCustomCpm() {
        // The log call comes before the change is handed on, so the request is recorded even if it
        // then fails.
        SdkLog.debug("VelleRioSdk.disableCustomCpm() called");

        SdkCore.runIfStarted(DefaultCpmRestorer.INSTANCE);
    }

    /**
     * Disable and stop using custom keywords.
     */
    public static void disableCustomKeywords() {
        SdkLog.debug("VelleRioSdk.disableCustomKeywords() called");

        SdkCore.runIfStarted(KeywordsRestorer.INSTANCE);
    }

    /**
     * Disable and stop using fallback url.
     */
    public static void disableFallbackUrl() {
        SdkLog.debug("VelleRioSdk.disableFallbackUrl() called");

        SdkCore.runIfStarted(FallbackUrlDisabler.INSTANCE);
    }

    /**
     * This method should be called to enable remote logging.
     */
    public static void enableRemoteLogging() {
        ErrorReporter.INSTANCE.enableRemoteLogging();
    }

    /**
     * Prepares ad for presentation.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void prepareAd() {
        // Same as prepareAd(listener) with a null listener, so no callbacks are delivered.
        SdkCore.prepareAd(null, false);
    }

    /**
     * Prepares ad for presentation.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void prepareAd(@NonNull AdStateListener listener) {
        SdkCore.prepareAd(listener, false);
    }

    /**
     * Shows the ad prepared by {@link VelleRioSdk#prepareAd()}.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void showAd() {
        // Shows the ad readied by prepareAd. No listener is passed here.
        SdkCore.showAd(null);
    }

    /**
     * Initializes the SDK instance with required parameters.
     *
     * @param application Reference to the current application instance.
     * @param configKey   Config key.
     * @param timeout     Timeout between ads.
     * @param testMode    Whether test ad or not.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void start(@NonNull Application application, @NonNull String configKey, @NonNull Long timeout, @NonNull Boolean testMode) {
        // Passes null where startFromActivity passes its activity. Otherwise both entry points
        // forward the same arguments.
        SdkCore.start(application, configKey, timeout, testMode, null);
    }

    /**
     * Initializes the SDK instance with required parameters.
     *
     * @param activity          Reference to the current activity instance.
     * @param configKey         Config key.
     * @param timeoutBetweenAds Timeout between ads.
     * @param testMode          Whether test ad or not.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void startFromActivity(@NonNull Activity activity,
                                         @NonNull String configKey,
                                         long timeoutBetweenAds,
                                         @NonNull Boolean testMode) {
        Application application = activity.getApplication();
        // The Application is taken from the activity, and the activity itself is also passed on.
        // The primitive timeout is boxed to match start().
        SdkCore.start(application, configKey, Long.valueOf(timeoutBetweenAds), testMode, activity);
    }

    /**
     * Use the provided custom cpm.
     */
    public static void useCustomCpm(@NonNull String cpmValue) {
        // The value is written into the log message as-is.
        SdkLog.debug("VelleRioSdk.useCustomCpm(" + cpmValue + ") called");

        SdkCore.runIfStarted(new CpmOverride(cpmValue));
    }

    /**
     * Use the provided custom fallback url.
     */
    public static void useCustomFallbackUrl(@NonNull String fallbackUrl) {
        // The URL is written into the log message unmodified.
        SdkLog.debug("VelleRioSdk.useCustomFallbackUrl(" + fallbackUrl + ") called");

        SdkCore.runIfStarted(new FallbackUrlOverride(fallbackUrl));
    }

    /**
     * Use the provided custom keywords.
     */
    public static void useCustomKeywords(@NonNull String keywordsValue) {
        SdkLog.debug("VelleRioSdk.useCustomKeywords(" + keywordsValue + ") called");

        SdkCore.runIfStarted(new KeywordsOverride(keywordsValue));
    }

    /**
     * Return to using the default fallback url.
     */
    public static void useDefaultFallbackUrl() {
        SdkLog.debug("VelleRioSdk.useDefaultFallbackUrl() called");

        SdkCore.runIfStarted(RestoreFallbackUrl.INSTANCE);
    }
}
