// Stand-in for the Heyzap ad SDK, which is not rebuilt here. A fetch fills one rewarded video
// asynchronously, on the main thread; display plays it and reports it as completed.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IncentivizedAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean available = false;

    public static void fetch() {
        handler.post(new Runnable() {
            public void run() {
                available = true;
            }
        });
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        if (!available) return;
        available = false;
        // Completes at once; real Heyzap reports after playback.
        if (HeyzapAds.incentiveListener != null) HeyzapAds.incentiveListener.onComplete("default");
    }
}
