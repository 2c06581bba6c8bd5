// Stand-in for the Chartboost ad SDK, which is not rebuilt here. It reports its start and fills a
// rewarded video asynchronously, on the main thread, and reports each video shown as completed.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<String>();
    private static ChartboostDelegate delegate;

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        handler.post(new Runnable() {
            public void run() {
                if (delegate != null) delegate.didInitialize();
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        handler.post(new Runnable() {
            public void run() {
                cached.add(location);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (cached.remove(location) && delegate != null) {
            // Reports completion at once, before returning; real Chartboost does so after the
            // video plays.
            delegate.didCompleteRewardedVideo(location, 1);
        }
    }
}
