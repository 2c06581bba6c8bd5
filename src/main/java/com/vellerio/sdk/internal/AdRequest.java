/*
 * Builds the ad url once, at construction, from the current SdkCore configuration and the given
 * params. The path segment ad is appended to baseUrl. The fixed parameters follow, then whatever
 * deviceInfo appends, then the optional values.
 */
package com.vellerio.sdk.internal;

import android.net.Uri;

/**
 * The ad url: the configuration's baseUrl with the request parameters, and the custom cpm,
 * keywords and fallback url while they are set.
 */
public final class AdRequest {
    final String url;

    public AdRequest(AdRequestParams params) {
        // The configuration is read only here, so a later change to baseUrl does not alter a
        // request that has already been built.
        SdkConfiguration config = SdkCore.getConfig();
        Uri.Builder b = Uri.parse(config.baseUrl).buildUpon().appendPath("ad")
                .appendQueryParameter("tag_id", params.tagId)
                .appendQueryParameter("sdk_version", params.sdkVersion)
                .appendQueryParameter("app_version", params.appVersion)
                .appendQueryParameter("app_name", params.appName)
                .appendQueryParameter("package_name", params.packageName)
                .appendQueryParameter("device_model", params.deviceModel)
                .appendQueryParameter("platform", params.platform)
                .appendQueryParameter("install_id", params.installId)
                .appendQueryParameter("device_id", params.deviceId)
                .appendQueryParameter("advertising_id", params.advertisingId);
        params.deviceInfo.appendTo(b);
        // Each optional value is added only when it is non-null, so an unset cpm leaves no cpm
        // parameter in the url.
        if (config.cpm != null) b.appendQueryParameter("cpm", config.cpm);
        if (config.keywords != null) b.appendQueryParameter("keywords", config.keywords);
        if (config.fallbackUrl != null) b.appendQueryParameter("fallback_url", config.fallbackUrl);
        // The url is fixed from here on; toString and AdRequestWrapper read it.
        this.url = b.build().toString();
    }

    @Override
    public String toString() {
        return "AdRequest(url=" + url + ")";
    }
}
