/*
 * When the ad's dialog is shown, stops redirect validation on the ad view and notifies the
 * listener that the ad opened. The listener is reached through the view's AdViewCallback, if both
 * exist.
 */
package com.vellerio.sdk.internal;

import android.content.DialogInterface;

import com.vellerio.sdk.AdStateListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    final AdLoader adLoader;

    public DialogShowListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AdCallback adCallback;
        AdLoader loader = this.adLoader;
        AdContentView adContentView = loader.adView;
        if (adContentView != null) {
            // Redirect validation applies only while the ad is loading. From the moment the dialog
            // appears it is off.
            adContentView.setValidateRedirects(false);
        }
        if (adContentView != null) {
            adCallback = adContentView.getAdCallback();
        } else {
            adCallback = null;
        }
        AdViewCallback adViewCallback = (AdViewCallback) (!(adCallback instanceof AdViewCallback) ? null : adCallback);
        if (adViewCallback != null) {
            AdStateListener listener = adViewCallback.listener;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }
}
