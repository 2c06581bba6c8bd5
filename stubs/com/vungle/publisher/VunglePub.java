// Stand-in for the Vungle publisher SDK, which is not rebuilt here. init fills one video
// asynchronously, on the main thread; playAd plays it to the end, tells the listeners, and fills again.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdConfig globalAdConfig = new AdConfig();
    private EventListener[] listeners = new EventListener[0];
    private boolean playable = false;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        fill();
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd(AdConfig config) {
        if (!playable) return;
        playable = false;
        // Ignores config and reports a full 30-second view at once; real Vungle plays first.
        int duration = 30000;
        for (EventListener l : listeners) {
            l.onAdPlayableChanged(false);
            l.onAdStart();
            l.onVideoView(true, duration, duration);
            l.onAdEnd(true);
        }
        fill();
    }

    private void fill() {
        handler.post(new Runnable() {
            public void run() {
                playable = true;
                for (EventListener l : listeners) l.onAdPlayableChanged(true);
            }
        });
    }
}
