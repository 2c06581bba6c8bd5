package com.vellerio.sdk;

/**
 * Callbacks for ad state changes, passed to VelleRioSdk.prepareAd.
 */
public interface AdStateListener {
    void onAdLoaded();

    void onAdError();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
