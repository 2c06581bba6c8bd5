/*
 * Launches the app rather than testing it. It publishes one cross-promotion game to a local
 * StudioServer and points the game at it. It then starts AppActivity, runs the posted startup work
 * and prints the ad state. Last, it waits for the cross-promotion answer to land in the crossad
 * preferences and prints what was stored there.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.ts.nw.IncentiveAds;
import com.ts.social.TiddaAdUtility;
import com.ts.social.TiddaUser1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StudioServer;

/**
 * Not a test: the README's start command. Starts AppActivity under Robolectric with the studio
 * server stand-in on this machine, and prints what the started parts did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, so the app's own log lines appear between the
        // printed summary lines.
        ShadowLog.stream = System.out;
        StudioServer server = new StudioServer();
        // The url is a package name, and the server leaves out any entry whose url equals the code
        // the game sends. So this entry only shows when that code differs.
        server.publishCrossAd("com.ts.pyramids", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TiddaUser1.strHost = server.host();
        System.out.println("studio server stand-in at " + server.host());

        AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("AppActivity started: " + act.getTitle());
        System.out.println("Chartboost ready: " + TiddaAdUtility.bCBInitDone);
        System.out.println("rewarded video available: " + IncentiveAds.isAdAvailable());
        System.out.println("banner shown: " + (act.mFrameLayout.getChildAt(0).getVisibility() == View.VISIBLE));

        SharedPreferences pref = act.getSharedPreferences("crossad", Context.MODE_PRIVATE);
        // Waits for date_launch to turn non-zero, taken as the sign the answer was stored: up to
        // 100 polls of 100 ms, about 10 s. After that it prints whatever is there, defaults
        // included.
        for (int i = 0; i < 100 && pref.getLong("date_launch", 0) == 0; i++) Thread.sleep(100);
        System.out.println("cross-promotion stamp " + pref.getString("stamp", "") + ", refresh every "
                + pref.getInt("reftime", 0) + " h");
        // An empty string means nothing was stored in that slot.
        for (int i = 1; i <= 4; i++) System.out.println("  slot " + i + ": " + pref.getString("crossadjson" + i, ""));
        server.stop();
    }
}
