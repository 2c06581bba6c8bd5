/*
 * Immutable value holding every SDK setting: tag id, show interval, auto-show and prepare flags,
 * keywords, CPM, fallback, base and direct-link urls, policy flag, count-down and retry count. The
 * public constructor fills defaults for all but the first three. Any other change is made by
 * building a new instance with copy$default. equals, hashCode and toString cover all thirteen
 * fields.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class SdkConfiguration {
    public final long countDownTime;
    public final String cpm;
    public final String defaultBaseUrl;
    public final boolean prepareAdAfterImpression;
    public final boolean showAdsAutomatically;
    public final String keywords;
    public final String tagId;
    /**
     * Milliseconds that must be strictly exceeded between two shown ads.
     */
    public final long minimumAdShowInterval;
    /**
     * May be null; the DefaultAdTag sentinel value marks a disabled fallback.
     */
    public final String fallbackUrl;
    public final String baseUrl;
    public final String directLinkUrl;
    public final boolean respectPlayStorePolicy;
    public final int maxRetryCount;

    /**
     * Null is rejected for tagId and the three url fields; keywords, cpm and fallbackUrl may be
     * null.
     */
    private SdkConfiguration(String tagId, long minimumAdShowInterval, boolean showAdsAutomatically, String keywords, String cpm, String fallbackUrl, String defaultBaseUrl, String baseUrl, String directLinkUrl, boolean respectPlayStorePolicy, boolean prepareAdAfterImpression, long countDownTime, int maxRetryCount) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(defaultBaseUrl, "defaultBaseUrl");
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(directLinkUrl, "directLinkUrl");
        this.tagId = tagId;
        this.minimumAdShowInterval = minimumAdShowInterval;
        this.showAdsAutomatically = showAdsAutomatically;
        this.keywords = keywords;
        this.cpm = cpm;
        this.fallbackUrl = fallbackUrl;
        this.defaultBaseUrl = defaultBaseUrl;
        this.baseUrl = baseUrl;
        this.directLinkUrl = directLinkUrl;
        this.respectPlayStorePolicy = respectPlayStorePolicy;
        this.prepareAdAfterImpression = prepareAdAfterImpression;
        this.countDownTime = countDownTime;
        this.maxRetryCount = maxRetryCount;
    }

    public SdkConfiguration(String tagId, long minimumAdShowInterval, boolean showAdsAutomatically) {
        // Defaults: no keywords, CPM or fallback; policy respected; no prepare after impression;
        // count-down 10000; 0 retries. SdkStartupTask may later override the urls, flags and
        // counts from a properties file.
        this(tagId, minimumAdShowInterval, showAdsAutomatically, null, null, null, "http://ads.example", "http://ads.example", "https://dashboard.example/api/directLink", true, false, 10000, 0);
    }

    // Each set bit of mask takes the matching value from the given configuration instead of the argument
    public static SdkConfiguration copy$default(SdkConfiguration configuration, String tagId, long minimumAdShowInterval, boolean showAdsAutomatically, String keywords, String cpm, String fallbackUrl, String defaultBaseUrl, String baseUrl, String directLinkUrl, boolean respectPlayStorePolicy, boolean prepareAdAfterImpression, long countDownTime, int maxRetryCount, int mask) {
        // Bit to field: 1 tagId, 2 interval, 4 showAds, 8 keywords, 16 cpm, 32 fallbackUrl, 64
        // defaultBaseUrl, 128 baseUrl, 256 directLinkUrl, 512 policy, 1024 prepare, 2048
        // countDown, 4096 maxRetry. A mask of 8191 keeps everything, and 8175 (no 16) replaces
        // only cpm.
        String newTagId = (mask & 1) != 0 ? configuration.tagId : tagId;
        long newMinimumAdShowInterval = (mask & 2) != 0 ? configuration.minimumAdShowInterval : minimumAdShowInterval;
        boolean newShowAdsAutomatically = (mask & 4) != 0 ? configuration.showAdsAutomatically : showAdsAutomatically;
        String newKeywords = (mask & 8) != 0 ? configuration.keywords : keywords;
        String newCpm = (mask & 16) != 0 ? configuration.cpm : cpm;
        String newFallbackUrl = (mask & 32) != 0 ? configuration.fallbackUrl : fallbackUrl;
        String newDefaultBaseUrl = (mask & 64) != 0 ? configuration.defaultBaseUrl : defaultBaseUrl;
        String newBaseUrl = (mask & 128) != 0 ? configuration.baseUrl : baseUrl;
        String newDirectLinkUrl = (mask & 256) != 0 ? configuration.directLinkUrl : directLinkUrl;
        boolean newRespectPlayStorePolicy = (mask & 512) != 0 ? configuration.respectPlayStorePolicy : respectPlayStorePolicy;
        boolean newPrepareAdAfterImpression = (mask & 1024) != 0 ? configuration.prepareAdAfterImpression : prepareAdAfterImpression;
        long newCountDownTime = (mask & 2048) != 0 ? configuration.countDownTime : countDownTime;
        int newMaxRetryCount = (mask & 4096) != 0 ? configuration.maxRetryCount : maxRetryCount;
        // The checks run after merging, so a null argument is fine when its bit is set, but a null
        // left in a required field throws here.
        Intrinsics.checkParameterIsNotNull(newTagId, "tagId");
        Intrinsics.checkParameterIsNotNull(newDefaultBaseUrl, "defaultBaseUrl");
        Intrinsics.checkParameterIsNotNull(newBaseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(newDirectLinkUrl, "directLinkUrl");
        return new SdkConfiguration(newTagId, newMinimumAdShowInterval, newShowAdsAutomatically, newKeywords, newCpm, newFallbackUrl, newDefaultBaseUrl, newBaseUrl, newDirectLinkUrl, newRespectPlayStorePolicy, newPrepareAdAfterImpression, newCountDownTime, newMaxRetryCount);
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise every field is compared, with strings
        // compared null-safely.
        if (this != other) {
            if (!(other instanceof SdkConfiguration)) {
                return false;
            }
            SdkConfiguration sdkConfiguration = (SdkConfiguration) other;
            if (!Intrinsics.areEqual(this.tagId, sdkConfiguration.tagId) || this.minimumAdShowInterval != sdkConfiguration.minimumAdShowInterval || this.showAdsAutomatically != sdkConfiguration.showAdsAutomatically || !Intrinsics.areEqual(this.keywords, sdkConfiguration.keywords) || !Intrinsics.areEqual(this.cpm, sdkConfiguration.cpm) || !Intrinsics.areEqual(this.fallbackUrl, sdkConfiguration.fallbackUrl) || !Intrinsics.areEqual(this.defaultBaseUrl, sdkConfiguration.defaultBaseUrl) || !Intrinsics.areEqual(this.baseUrl, sdkConfiguration.baseUrl) || !Intrinsics.areEqual(this.directLinkUrl, sdkConfiguration.directLinkUrl) || this.respectPlayStorePolicy != sdkConfiguration.respectPlayStorePolicy || this.prepareAdAfterImpression != sdkConfiguration.prepareAdAfterImpression || this.countDownTime != sdkConfiguration.countDownTime || this.maxRetryCount != sdkConfiguration.maxRetryCount) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all fields in constructor order with multiplier 31: strings add their hashCode or
        // 0 for null, longs add the xor of their upper and lower halves, and booleans add 1 or 0.
        String tagIdValue = this.tagId;
        int directLinkHash = 0;
        int tagIdHash = tagIdValue != null ? tagIdValue.hashCode() : 0;
        long interval = this.minimumAdShowInterval;
        // Example: for tag hash h and interval 30000 the upper 32 bits are zero, so this gives
        // h*31 + 30000.
        int withInterval = (tagIdHash * 31) + ((int) (interval ^ (interval >>> 32)));
        boolean showAds = this.showAdsAutomatically;
        // prepareAdFlag starts true and takes the field's value only when it is false, so it ends
        // up equal to prepareAdAfterImpression.
        boolean prepareAdFlag = true;
        if (showAds) {
            showAds = true;
        }
        int withShowAds = (withInterval * 31) + (showAds ? 1 : 0);
        String keywordsValue = this.keywords;
        int withKeywords = (withShowAds * 31) + (keywordsValue != null ? keywordsValue.hashCode() : 0);
        String cpmValue = this.cpm;
        int withCpm = (withKeywords * 31) + (cpmValue != null ? cpmValue.hashCode() : 0);
        String fallbackUrlValue = this.fallbackUrl;
        int withFallbackUrl = (withCpm * 31) + (fallbackUrlValue != null ? fallbackUrlValue.hashCode() : 0);
        String defaultBaseUrlValue = this.defaultBaseUrl;
        int withDefaultBaseUrl = (withFallbackUrl * 31) + (defaultBaseUrlValue != null ? defaultBaseUrlValue.hashCode() : 0);
        String baseUrlValue = this.baseUrl;
        int withBaseUrl = (withDefaultBaseUrl * 31) + (baseUrlValue != null ? baseUrlValue.hashCode() : 0);
        String directLinkUrlValue = this.directLinkUrl;
        if (directLinkUrlValue != null) {
            directLinkHash = directLinkUrlValue.hashCode();
        }
        int withDirectLinkUrl = (withBaseUrl * 31) + directLinkHash;
        boolean respectPolicy = this.respectPlayStorePolicy;
        if (respectPolicy) {
            respectPolicy = true;
        }
        int withRespectPolicy = (withDirectLinkUrl * 31) + (respectPolicy ? 1 : 0);
        boolean prepareAd = this.prepareAdAfterImpression;
        if (!prepareAd) {
            prepareAdFlag = prepareAd;
        }
        int withPrepareAd = (withRespectPolicy * 31) + (prepareAdFlag ? 1 : 0);
        long countDown = this.countDownTime;
        // maxRetryCount is added directly, and int overflow in the fold simply wraps.
        return (((withPrepareAd * 31) + ((int) (countDown ^ (countDown >>> 32)))) * 31) + this.maxRetryCount;
    }

    @Override
    public final String toString() {
        // Fields appear in constructor order, under the label Configuration.
        return "Configuration(tagId=" + this.tagId + ", minimumAdShowInterval=" + this.minimumAdShowInterval + ", showAdsAutomatically=" + this.showAdsAutomatically + ", keywords=" + this.keywords + ", cpm=" + this.cpm + ", fallbackUrl=" + this.fallbackUrl + ", defaultBaseUrl=" + this.defaultBaseUrl + ", baseUrl=" + this.baseUrl + ", directLinkUrl=" + this.directLinkUrl + ", respectPlayStorePolicy=" + this.respectPlayStorePolicy + ", prepareAdAfterImpression=" + this.prepareAdAfterImpression + ", countDownTime=" + this.countDownTime + ", maxRetryCount=" + this.maxRetryCount + ")";
    }
}
