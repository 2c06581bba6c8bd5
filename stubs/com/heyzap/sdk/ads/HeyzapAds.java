// Stand-in for the Heyzap ad SDK, which is not rebuilt here (see IncentivizedAd).
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
    static OnIncentiveResultListener incentiveListener;

    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public static void start(String publisherId, Activity activity) {
    }

    public static void setOnIncentiveResultListener(OnIncentiveResultListener listener) {
        incentiveListener = listener;
    }
}
