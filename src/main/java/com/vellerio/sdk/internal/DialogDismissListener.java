/*
 * When the ad's dialog is dismissed, disposes the loader's ad and then tells the listener the ad
 * closed. The listener is found through the ad view's callback, but only when that callback is an
 * AdViewCallback.
 */
package com.vellerio.sdk.internal;

import android.content.DialogInterface;

import com.vellerio.sdk.AdStateListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final AdLoader adLoader;

    public DialogDismissListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AdCallback adCallback;
        AdCallback adCallback2;
        AdLoader adLoader = this.adLoader;
        AdContentView adContentView = adLoader.adView;
        // The listener must be read before disposeAd, because disposal sets adView to null and the
        // listener could no longer be found.
        AdStateListener adStateListener = null;
        if (adContentView != null) {
            adCallback2 = adContentView.getAdCallback();
        } else {
            adCallback2 = null;
        }
        if (!(adCallback2 instanceof AdViewCallback)) {
            adCallback = null;
        } else {
            adCallback = adCallback2;
        }
        AdViewCallback adViewCallback = (AdViewCallback) adCallback;
        if (adViewCallback != null) {
            adStateListener = adViewCallback.listener;
        }
        // Disposal runs even when no listener was found.
        adLoader.disposeAd();
        if (adStateListener != null) {
            adStateListener.onAdClosed();
        }
    }
}
