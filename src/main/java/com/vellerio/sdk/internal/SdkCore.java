/*
 * Process-wide static hub of the ad SDK, holding the configuration, the retry counter, the started
 * flag and shared helpers such as the ad manager, device IDs, activity tracker, device-info
 * scanner and config store. A static initializer builds the single instance, which fills the
 * helpers that need no Android context; initActivityTracking later builds the context-bound ones.
 * start validates parameters and runs the init task only while the started flag, set by
 * markStarted, is false. prepareAd and showAd queue tasks on a background thread through
 * ThreadDispatcher, and buildAdRequest gathers the stored values into one request.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SdkCore {
  /**
   * Assigned inside the private constructor, which only the static initializer calls, so it is set
   * once the class loads.
   */
  public static SdkCore INSTANCE = null;
  private static GoogleApiHolder googleApiHolder = null;
  private static DeviceIds deviceIds = null;
  private static AdManager adManager = null;
  private static ActivityTracker activityTracker;
  private static ConfigStore configStore;
  private static DeviceInfoProvider deviceScanner;
  private static String versionName;
  private static String appName;
  static final String SDK_VERSION = "1.0";
  /**
   * Volatile so that a write on one thread, such as a task queued by enqueueBlock, is seen by
   * reads on other threads.
   */
  private static volatile boolean started;
  private static volatile int retryCount;
  /**
   * Usually read through getConfig, which throws while this is still null.
   */
  public static volatile SdkConfiguration config;
  private final ThreadDispatcher dispatcher = ThreadDispatcher.INSTANCE;

  /**
   * versionName starts as "unknown" until setVersionName replaces it; appName stays null until
   * setAppName.
   */
  private SdkCore() {
    INSTANCE = this;
    googleApiHolder = new GoogleApiHolder();
    deviceIds = new DeviceIds();
    adManager = new AdManager();
    versionName = "unknown";
  }

  public static final SdkConfiguration getConfig() {
    SdkConfiguration sdkConfiguration = config;
    if (sdkConfiguration != null) {
      return sdkConfiguration;
    }
    // Throws when config was never set, so the return null below is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("config");
    return null;
  }

  static  {
    // Runs once at class load, so getAdManager, getDeviceIds and getGoogleApiHolder return built
    // objects before any other method runs.
    new SdkCore();
  }

    public static final int getRetryCount() {
    return retryCount;
  }

    public static final void setRetryCount(int i) {
    retryCount = i;
  }

  public static final AdManager getAdManager() {
    return adManager;
  }

    public static final String getAppName() {
    return appName;
  }

    public static final void setAppName(String str) {
    appName = str;
  }

    public static final String getVersionName() {
    return versionName;
  }

    public static final void setVersionName(String str) {
    versionName = str;
  }

  public static final GoogleApiHolder getGoogleApiHolder() {
    return googleApiHolder;
  }

    public static final DeviceIds getDeviceIds() {
    return deviceIds;
  }

  /**
   * Must run before buildAdRequest and getConfigStore, which fail while their fields are
   * unset. The tracker is built before DeviceInfoProvider because that constructor takes it.
   */
  public static final void initActivityTracking(Application app, Activity launcherActivity) {
    Context applicationContext = app.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "app.applicationContext");
    // The tracker gets the ad manager, the application context and the launcher activity; the
    // config store below uses the base context instead.
    activityTracker = new ActivityTracker(adManager, applicationContext, launcherActivity);
    ActivityTracker activityTracker2 = activityTracker;
    if (activityTracker2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
    }
    deviceScanner = new DeviceInfoProvider(activityTracker2);
    Context baseContext = app.getBaseContext();
    Intrinsics.checkExpressionValueIsNotNull(baseContext, "app.baseContext");
    configStore = new ConfigStore(baseContext);
    ActivityTracker activityTracker3 = activityTracker;
    if (activityTracker3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
    }
    Intrinsics.checkParameterIsNotNull(app, "app");
    // Lifecycle callbacks are only available from API 14 on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // Keeping the registered callbacks on the tracker records whether registration happened:
      // null marks a device below API 14.
      activityTracker3.registeredCallbacks = activityTracker3.lifecycleCallbacks;
      app.registerActivityLifecycleCallbacks(activityTracker3.registeredCallbacks);
    } else {
      activityTracker3.registeredCallbacks = null;
    }
  }

  public static final void start(Application app, SdkConfiguration sdkConfiguration, Activity launcherActivity) {
    Function0<Unit> block = new InitSdkTask(app, sdkConfiguration, launcherActivity);
    // Any Throwable from the init task is logged, not passed on to the host app.
    if (!started) {
      try {
        block.invoke();
      } catch (Throwable e) {
        SdkLog.error("VelleRioSDK", "Exception occurred", e);
      }
    } else {
      SdkLog.warnMessage("VelleRioSDK already started");
    }
  }

  /**
   * Each missing parameter is logged on its own before giving up, so one call reports every gap;
   * an empty tagId counts as missing. Example: tagId "" with a null interval logs two errors, then
   * the final "Unable to start" message.
   */
  public static final void start(Application app, String tagId, Long minimumAdShowInterval, Boolean showAdsAutomatically, Activity launcherActivity) {
    SdkConfiguration sdkConfiguration = null;
    Function2<Application, SdkConfiguration, Unit> block = new InitSdkWithApplication(launcherActivity);
    Intrinsics.checkParameterIsNotNull(block, "block");
    if (app == null) {
      SdkLog.errorMessage("Missing param: app");
    }
    if (tagId == null || tagId.length() == 0) {
      SdkLog.errorMessage("Missing tagId param");
      tagId = null;
    }
    if (minimumAdShowInterval == null) {
      SdkLog.errorMessage("Missing param: minimumAdShowInterval");
    }
    if (showAdsAutomatically == null) {
      SdkLog.errorMessage("Missing param: showAdsAutomatically");
    }
    if (!(tagId == null || minimumAdShowInterval == null || showAdsAutomatically == null)) {
      sdkConfiguration = new SdkConfiguration(tagId, minimumAdShowInterval.longValue(), showAdsAutomatically.booleanValue());
    }
    if (app == null || sdkConfiguration == null) {
      SdkLog.errorMessage("Unable to start SDK due to missing params");
    } else {
      block.invoke(app, sdkConfiguration);
    }
  }

  /**
   * Queues a ShowAdRequest on the background thread and returns at once; the listener may be null.
   */
  public static void showAd(AdStateListener adStateListener) {
    SdkLog.debug("VelleRioSdk.showAd() called");
    enqueueBlock(new ShowAdRequest(adStateListener));
  }

    /**
     * Queues a ConnectionCheckTask with showWhenReady and the listener; the log only says whether
     * a listener was given.
     */
    public static void prepareAd(AdStateListener adStateListener, boolean showWhenReady) {
    SdkLog.debug("VelleRioSdk.prepareAd() called " + (adStateListener != null ? "with" : "without") + " listener, showWhenReady = " + showWhenReady);
    enqueueBlock(new ConnectionCheckTask(showWhenReady, adStateListener));
  }

    public static final void setConfig(SdkConfiguration sdkConfiguration) {
    Intrinsics.checkParameterIsNotNull(sdkConfiguration, "<set-?>");
    config = sdkConfiguration;
  }

  /**
   * Background counterpart of dispatchBlock, which runs its block on the main thread.
   */
  public static void enqueueBlock(Function0<Unit> block) {
    Intrinsics.checkParameterIsNotNull(block, "block");
    ThreadDispatcher.runInBackground(block);
  }

  /**
   * Only resets ErrorReporter; started, config and retryCount keep their values.
   */
  public static void resetSdk() {
    ErrorReporter.INSTANCE.reset();
  }

  /**
   * Prepares without showing; AdStateNotifier calls this after an ad closes.
   */
  public static void prepareAdAutomatic(AdStateListener adStateListener) {
      prepareAd(adStateListener, false);
  }

  public static void dispatchBlock(Function0<Unit> block) {
    Intrinsics.checkParameterIsNotNull(block, "block");
    ThreadDispatcher.runOnMainThread(block);
  }

  public static void showAdWithoutListener() {
    showAd(null);
  }

    /**
     * Before markStarted, logs and skips the block; after it, exceptions from the block are
     * logged, not thrown.
     */
    public static final void runIfStarted(Function0<Unit> block) {
    if (started) {
      try {
        block.invoke();
      } catch (Throwable e) {
        SdkLog.error("VelleRioSDK", "Exception occurred", e);
      }
    } else {
      SdkLog.errorMessage("VelleRioSDK not started - Call VelleRioSdk.start() first");
    }
  }

  /**
   * Needs setConfig and initActivityTracking first, since getConfig and the deviceScanner check
   * throw otherwise. A missing install ID, token or advertising ID becomes an empty string, so
   * every ID field is non-null.
   */
  public static AdRequest buildAdRequest() {
    String sdkVersion = SDK_VERSION;
    String appVersion = versionName;
    String tagId = getConfig().tagId;
    String appName = SdkCore.appName;
    String packageName = SdkCore.appName;
    String deviceModel = Build.MODEL;
    String installId = deviceIds.cachedUuid;
    if (installId == null) {
      installId = "";
    }
    String deviceId = GoogleApiHolder.getToken();
    if (deviceId == null) {
      deviceId = "";
    }
    String advertisingId = deviceIds.cachedAdvertisingId;
    if (advertisingId == null) {
      advertisingId = "";
    }
    DeviceInfoProvider deviceScanner2 = deviceScanner;
    if (deviceScanner2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("deviceScanner");
    }
    DeviceInfo deviceInfo = deviceScanner2.getDeviceInfo();
    AdRequestParams params = new AdRequestParams(sdkVersion, appVersion, tagId, appName, packageName, deviceModel, "android", installId, deviceId, advertisingId, deviceInfo);
    return new AdRequest(params);
  }

    /**
     * Nothing in this class clears started, so later start calls only warn.
     */
    public static final void markStarted() {
    started = true;
  }

  /**
   * Throws until initActivityTracking has built the store.
   */
  public static final ConfigStore getConfigStore() {
    ConfigStore store = configStore;
    if (store == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configStore");
    }
    return store;
  }

    public static final ActivityTracker getActivityTracker() {
    ActivityTracker activityTracker2 = activityTracker;
    if (activityTracker2 != null) {
      return activityTracker2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
    return null;
  }
}
