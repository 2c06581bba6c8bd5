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
        // Action 0 is ACTION_DOWN. Every touch-down reports a click, including the start of a
        // scroll.
        if (motionEvent.getAction() == 0) {
            this.adView.getAdCallback().onAdClicked();
        }
        // Returns false so the WebView still receives and handles the event.
        return false;
    }
}
