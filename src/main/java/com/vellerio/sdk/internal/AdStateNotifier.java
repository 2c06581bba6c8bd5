/*
 * Wraps an optional AdStateListener: each callback logs, forwards to the wrapped listener when it
 * is not null, then applies the SDK's own follow-up through static SdkCore state. A load resets
 * the retry counter and may show the ad at once, a close may prepare the next ad, and an error
 * retries until the shared count reaches maxRetryCount.
 */
package com.vellerio.sdk.internal;

import com.vellerio.sdk.AdStateListener;

final class AdStateNotifier implements AdStateListener {
  private final AdStateListener listener;

  public AdStateNotifier(AdStateListener adStateListener) {
    this.listener = adStateListener;
  }

  @Override
  public final void onAdLoaded() {
    SdkLog.debug("Internals: Ad loaded");
    SdkCore.setRetryCount(0);
    AdStateListener adStateListener = this.listener;
    if (adStateListener != null) {
      adStateListener.onAdLoaded();
    }
    if (SdkCore.getAdManager().getShowWhenReady()) {
      SdkLog.debug("Showing already prepared ad...");
      SdkCore.showAd(this);
    }
  }

  @Override
  public final void onAdOpened() {
    SdkLog.debug("Internals: Ad shown to the user");
    AdStateListener adStateListener = this.listener;
    if (adStateListener != null) {
      adStateListener.onAdOpened();
    }
  }

  @Override
  public final void onAdClicked() {
    SdkLog.debug("Internals: Ad Clicked");
    AdStateListener adStateListener = this.listener;
    if (adStateListener != null) {
      adStateListener.onAdClicked();
    }
  }

  @Override
  public final void onAdClosed() {
    SdkLog.debug("Internals: Ad closed");
    AdStateListener adStateListener = this.listener;
    if (adStateListener != null) {
      adStateListener.onAdClosed();
    }
    if (SdkCore.getConfig().prepareAdAfterImpression) {
      SdkLog.debug("Preparing next ad...");
      SdkCore.prepareAdAutomatic(this);
    }
  }

  @Override
  public final void onAdError() {
    SdkLog.debug("Internals: Ad error occurred");
    AdStateListener adStateListener = this.listener;
    if (adStateListener != null) {
      adStateListener.onAdError();
    }
    // With maxRetryCount 2, errors seen at counts 0 and 1 retry and raise it to 1 and 2; a third
    // error only logs.
    if (SdkCore.getRetryCount() < SdkCore.getConfig().maxRetryCount) {
      SdkLog.debug("Internals: Retrying (attempt " + (SdkCore.getRetryCount() + 1) + " of " + SdkCore.getConfig().maxRetryCount + ')');
      SdkCore.setRetryCount(SdkCore.getRetryCount() + 1);
      // The retry reuses the ad manager's current showWhenReady flag, unlike the automatic prepare
      // after a close, which passes false.
      SdkCore.prepareAd(this, SdkCore.getAdManager().getShowWhenReady());
      return;
    }
    SdkLog.debug("Internals: Max Retry count exceeded");
  }
}
