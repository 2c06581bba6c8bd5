/*
 * Startup step queued by InitSdkTask. It hands the SafetyNet check and the advertising-id read to
 * runIfClassesPresent along with the Play services classes each one needs. It then merges
 * overrides from a bundled properties file into the configuration, applies the stored base url and
 * marks the SDK started. When the stored url is older than the refresh interval, it also starts an
 * asynchronous fetch; this start still uses the old stored value.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import java.net.URL;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class SdkStartupTask extends Lambda implements Function0 {
    final InitSdkTask initTask;

    SdkStartupTask(InitSdkTask initSdkTask) {
        super(0);
        this.initTask = initSdkTask;
    }

    @Override
    public final Object invoke() {
        GoogleApiHolder googleApiHolder = SdkCore.getGoogleApiHolder();
        Context applicationContext = this.initTask.application.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "app.applicationContext");
        Intrinsics.checkParameterIsNotNull(applicationContext, "context");
        ClassGuardKt.runIfClassesPresent("SafetyTool.start", new GmsApi[]{GmsApi.GoogleApiClient, GmsApi.SafetyNetApi}, new SafetyNetCheckTask(googleApiHolder, applicationContext));
        DeviceIds deviceIds = SdkCore.getDeviceIds();
        Context advertisingContext = this.initTask.application.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(advertisingContext, "app.applicationContext");
        Intrinsics.checkParameterIsNotNull(advertisingContext, "context");
        ClassGuardKt.runIfClassesPresent("AdvertisingId", new GmsApi[]{GmsApi.AdvertisingIdClient}, new AdvertisingIdTask(deviceIds, advertisingContext));
        ConfigLoader configLoader = ConfigLoader.INSTANCE;
        SdkConfiguration sdkConfiguration = this.initTask.configuration;
        Intrinsics.checkParameterIsNotNull(sdkConfiguration, "config");
        // The file is looked up through this class loader; when it is absent, the passed
        // configuration is used unchanged.
        URL resource = configLoader.getClass().getClassLoader().getResource("vellerio_sdk_inner_config.properties");
        if (resource == null) {
            SdkLog.warn("Unable to locate vellerio_sdk_inner_config.properties file, using default values");
        } else {
            // Values from the bundled properties file override the matching configuration values
            HashMap values = ConfigLoader.loadKeyValueFile(resource);
            String respectPolicyValue = (String) values.get("respect.playstore.policy");
            // Each override applies only when its key exists; parseBoolean treats any text other
            // than true, in any case, as false.
            boolean respectPlayStorePolicy = respectPolicyValue != null ? Boolean.parseBoolean(respectPolicyValue) : sdkConfiguration.respectPlayStorePolicy;
            String prepareNextValue = (String) values.get("ad.preparenext.after.impression");
            boolean prepareAdAfterImpression = prepareNextValue != null ? Boolean.parseBoolean(prepareNextValue) : sdkConfiguration.prepareAdAfterImpression;
            String maxRetryValue = (String) values.get("max.retry.count");
            // A non-numeric max.retry.count or count.down.time throws NumberFormatException, which
            // ends this task before the SDK is marked started.
            int maxRetryCount = maxRetryValue != null ? Integer.parseInt(maxRetryValue) : sdkConfiguration.maxRetryCount;
            String defaultBaseUrl = (String) values.get("direct.link.default.base.url");
            if (defaultBaseUrl == null) {
                defaultBaseUrl = sdkConfiguration.defaultBaseUrl;
            }
            String directLinkUrl = (String) values.get("direct.link.url");
            if (directLinkUrl == null) {
                directLinkUrl = sdkConfiguration.directLinkUrl;
            }
            String countDownValue = (String) values.get("count.down.time");
            long countDownTime = countDownValue != null ? Long.parseLong(countDownValue) : sdkConfiguration.countDownTime;
            Intrinsics.checkExpressionValueIsNotNull(defaultBaseUrl, "defaultBaseUrl");
            Intrinsics.checkExpressionValueIsNotNull(directLinkUrl, "directLinkUrl");
            // Mask 191 is 1+2+4+8+16+32+128, so those fields keep their configured values, while
            // both url fields, both flags, countDownTime and maxRetryCount take the merged values.
            sdkConfiguration = SdkConfiguration.copy$default(sdkConfiguration, null, 0, false, null, null, null, defaultBaseUrl, null, directLinkUrl, respectPlayStorePolicy, prepareAdAfterImpression, countDownTime, maxRetryCount, 191);
        }
        SdkCore.setConfig(sdkConfiguration);
        SdkConfiguration currentConfiguration = SdkCore.getConfig();
        ConfigStore configStore = SdkCore.getConfigStore();
        // A missing fetch date reads as 0, which makes elapsed the full current epoch time.
        long fetchDate = configStore.preferences.getLong("base_url_fetch_date", 0);
        // When no base url is stored, the default configuration's defaultBaseUrl is used.
        String oldBaseUrl = configStore.preferences.getString("base_url", ConfigStore.getDefaults().defaultBaseUrl);
        long elapsed = System.currentTimeMillis() - fetchDate;
        // The stored base url is refreshed in the background once it is older than the refresh interval
        if (elapsed > ConfigStore.refreshInterval) {
            BaseUrlFetchCallback baseUrlFetchCallback = new BaseUrlFetchCallback(configStore);
            // The request targets the default directLinkUrl from ConfigStore.getDefaults, not the
            // file-merged value.
            Request request = new Request.Builder().url(ConfigStore.getDefaults().directLinkUrl).build();
            OkHttpClient client = new HttpClientBuilder().defaults().build();
            Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n …\n                .build()");
            // enqueue runs the call asynchronously and startup does not wait for it, so this start
            // keeps oldBaseUrl.
            client.newCall(request).enqueue(baseUrlFetchCallback);
        }
        Intrinsics.checkExpressionValueIsNotNull(oldBaseUrl, "oldBaseUrl");
        // Mask 8063 is 8191 minus 128, so only baseUrl is replaced, on the configuration read
        // after the file merge.
        SdkCore.setConfig(SdkConfiguration.copy$default(currentConfiguration, null, 0, false, null, null, null, null, oldBaseUrl, null, false, false, 0, 0, 8063));
        // The SDK is marked started only after the final configuration is in place.
        SdkCore.markStarted();
        SdkLog.debugMessage("Sample SDK started");
        String appName = SdkCore.getAppName();
        SdkLog.debug("Internals: Started SDK with appName = ", appName, " and config = ", SdkCore.getConfig());
        return Unit.INSTANCE;
    }
}
