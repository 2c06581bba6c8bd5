package com.vellerio.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import com.vellerio.sdk.internal.ag;
import com.vellerio.sdk.internal.ai;
import com.vellerio.sdk.internal.ak;
import com.vellerio.sdk.internal.am;
import com.vellerio.sdk.internal.dq;
import com.vellerio.sdk.internal.fb;
import com.vellerio.sdk.internal.p;
import com.vellerio.sdk.internal.r;
import com.vellerio.sdk.internal.t;
import com.vellerio.sdk.internal.v;

public final class VelleRioSdk {

    private VelleRioSdk() {
    }

    /**
     * Disable previously enabled custom cpm.
     */
    public static void disableCustomCpm() {
        p manager = p.b;
        dq log = dq.a;

        // The log call comes before the change is handed on, so the request is recorded even if it
        // then fails.
        dq.e("VelleRioSdk.disableCustomCpm() called");

        p.a((fb) r.a);
    }

    /**
     * Disable and stop using custom keywords.
     */
    public static void disableCustomKeywords() {
        p manager = p.b;
        dq log = dq.a;

        dq.e("VelleRioSdk.disableCustomKeywords() called");

        p.a((fb) t.a);
    }

    /**
     * Disable and stop using fallback url.
     */
    public static void disableFallbackUrl() {
        p manager = p.b;
        dq log = dq.a;

        dq.e("VelleRioSdk.disableFallbackUrl() called");

        p.a((fb) v.a);
    }

    /**
     * This method should be called to enable remote logging.
     */
    public static void enableRemoteLogging() {
        p manager = p.b;
        p.b();
    }

    /**
     * Prepares ad for presentation.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void prepareAd() {
        p manager = p.b;
        // Same as prepareAd(listener) with a null listener, so no callbacks are delivered.
        p.a(null, false);
    }

    /**
     * Prepares ad for presentation.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void prepareAd(@NonNull AdStateListener listener) {
        p manager = p.b;
        p.a(listener, false);
    }

    /**
     * Shows the ad prepared by {@link VelleRioSdk#prepareAd()}.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static void showAd() {
        p manager = p.b;
        // Shows the ad readied by prepareAd. No listener is passed here.
        p.a((AdStateListener) null);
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
        p manager = p.b;
        // Passes null where startFromActivity passes its activity. Otherwise both entry points
        // forward the same arguments.
        p.a(application, configKey, timeout, testMode, null);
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
        p manager = p.b;
        // The Application is taken from the activity, and the activity itself is also passed on.
        // The primitive timeout is boxed to match start().
        p.a(application, configKey, Long.valueOf(timeoutBetweenAds), testMode, activity);
    }

    /**
     * Use the provided custom cpm.
     */
    public static void useCustomCpm(@NonNull String cpmValue) {
        p manager = p.b;
        dq log = dq.a;

        // The value is written into the log message as-is.
        dq.e("VelleRioSdk.useCustomCpm(" + cpmValue + ") called");

        p.a((fb) new ag(cpmValue));
    }

    /**
     * Use the provided custom fallback url.
     */
    public static void useCustomFallbackUrl(@NonNull String fallbackUrl) {
        p manager = p.b;
        dq log = dq.a;

        // The URL is written into the log message unmodified.
        dq.e("VelleRioSdk.useCustomFallbackUrl(" + fallbackUrl + ") called");

        p.a((fb) new ai(fallbackUrl));
    }

    /**
     * Use the provided custom keywords.
     */
    public static void useCustomKeywords(@NonNull String keywordsValue) {
        p manager = p.b;
        dq log = dq.a;

        dq.e("VelleRioSdk.useCustomKeywords(" + keywordsValue + ") called");

        p.a((fb) new ak(keywordsValue));
    }

    /**
     * Return to using the default fallback url.
     */
    public static void useDefaultFallbackUrl() {
        p manager = p.b;
        dq log = dq.a;

        dq.e("VelleRioSdk.useDefaultFallbackUrl() called");

        p.a((fb) am.a);
    }
}
