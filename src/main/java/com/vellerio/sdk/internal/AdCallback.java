package com.vellerio.sdk.internal;

/**
 * What an ad view reports about the ad it loads.
 */
public interface AdCallback {
    void onAdClicked();

    /**
     * Both outcomes pass the request, so its redirect log is at hand.
     */
    void onAdCompleted(AdRequestWrapper request);

    void onAdFailed(AdRequestWrapper request);
}
