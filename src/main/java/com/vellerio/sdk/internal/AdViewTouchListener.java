/*
 * Watches touches on the ad's WebView and reports each touch-down, including one that starts a
 * scroll, as an ad click.
 */
package com.vellerio.sdk.internal;

import android.view.MotionEvent;
import android.view.View;

final class AdViewTouchListener implements View.OnTouchListener {

    final AdContentView adView;

    AdViewTouchListener(AdContentView adContentView) {
        this.adView = adContentView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch-down reports a click, including the start of a scroll.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.adView.getAdCallback().onAdClicked();
        }
        // Returning false leaves the event unconsumed, so the WebView still handles taps and
        // scrolling.
        return false;
    }
}
