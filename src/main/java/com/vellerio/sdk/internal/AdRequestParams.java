/*
 * An immutable holder of the values AdRequest writes as query parameters. The fields are
 * package-private so AdRequest can read them directly.
 */
package com.vellerio.sdk.internal;

/**
 * What an ad request tells the ad server about the app and the device.
 */
public final class AdRequestParams {
    final String sdkVersion;
    final String appVersion;
    final String tagId;
    final String appName;
    final String packageName;
    final String deviceModel;
    final String platform;
    final String installId;
    final String deviceId;
    final String advertisingId;
    final DeviceInfo deviceInfo;

    /**
     * Ten positional Strings followed by deviceInfo; callers must follow this order, which differs
     * from the url's, where tag_id comes first.
     */
    public AdRequestParams(String sdkVersion, String appVersion, String tagId, String appName, String packageName, String deviceModel, String platform, String installId, String deviceId, String advertisingId, DeviceInfo deviceInfo) {
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
        this.tagId = tagId;
        this.appName = appName;
        this.packageName = packageName;
        this.deviceModel = deviceModel;
        this.platform = platform;
        this.installId = installId;
        this.deviceId = deviceId;
        this.advertisingId = advertisingId;
        this.deviceInfo = deviceInfo;
    }
}
