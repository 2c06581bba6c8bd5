/*
 * Starts AppActivity under Robolectric against a local StudioServer and checks what its startup
 * left behind: the Chartboost init flag set, a rewarded video available, a visible first child in
 * mFrameLayout, and a crossadmain1.png file in the app's file directory.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ts.nw.IncentiveAds;
import com.ts.social.TiddaAdUtility;
import com.ts.social.TiddaUser1;
import com.ts.social.TiddaUtility;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsTheGamesPartsGoing() throws Exception {
        StudioServer server = new StudioServer();
        // Set before the activity is built, so any server call made during startup goes to the
        // local server.
        TiddaUser1.strHost = server.host();
        AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The stubbed ad SDKs post their start and fills to the main looper, so the flags checked
        // below only turn true once this runs those tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TiddaAdUtility.bCBInitDone);
        assertTrue(IncentiveAds.isAdAvailable());
        View banner = act.mFrameLayout.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(new File(TiddaUtility.getFilePath(act), "crossadmain1.png").exists());
        server.stop();
    }
}
