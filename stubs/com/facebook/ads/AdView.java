// Stand-in for the Facebook Audience Network banner, which is not rebuilt here. loadAd fills the
// banner asynchronously, on the main thread, and tells the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            public void run() {
                // Never calls onError, unlike the SDK.
                if (listener != null) listener.onAdLoaded(AdView.this);
            }
        });
    }
}
