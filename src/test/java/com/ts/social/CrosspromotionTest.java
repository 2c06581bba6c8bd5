/*
 * Robolectric tests for cross-promotion slots. A local StudioServer serves the ad list and images,
 * and TiddaUser1.strHost points the client at it. Results are read back from the crossad shared
 * preferences, from the htJson cache and from files in the app's file path. Fetching runs in the
 * background, so the tests poll with waitFor.
 */
package com.ts.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class CrosspromotionTest {
    /**
     * Polls every 50 ms for up to 200 tries, about 10 s, then asserts, so a timeout fails the test
     * instead of passing silently.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fetchFillsAFreeSlotWithTheNewGameAndItsImage() throws Exception {
        StudioServer server = new StudioServer();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        server.publishCrossAd("com.ts.colorrush", new byte[]{1});
        server.publishCrossAd("com.ts.newgame", png);
        TiddaUser1.strHost = server.host();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences pref = act.getSharedPreferences("crossad", Context.MODE_PRIVATE);

        Crosspromotion.getCrossAds(act);
        // A non-zero date_launch is used as the sign that the first fetch has finished.
        waitFor(() -> pref.getLong("date_launch", 0) != 0);
        assertEquals("2", pref.getString("stamp", ""));
        assertEquals(StudioServer.CROSS_AD_REFRESH_HOURS, pref.getInt("reftime", 0));
        assertEquals("com.ts.colorrush", Crosspromotion.getLaunchUrl(act, 1));

        int slot = 0;
        // Slots 2 to 4 are scanned because the test does not fix which freed slot takes the new
        // game; slot stays 0 if none did.
        for (int i = 2; i <= 4; i++) {
            if (new JSONObject(pref.getString("crossadjson" + i, "{}")).optString("url").equals("com.ts.newgame")) slot = i;
        }
        assertNotEquals("a slot the server no longer lists took the new game", 0, slot);
        assertNotEquals("this session keeps the old game", "com.ts.newgame", Crosspromotion.getLaunchUrl(act, slot));
        // getLaunchUrl answers from the htJson cache for the rest of the session; clearing the
        // cache forces the stored slot to be read again.
        Crosspromotion.htJson.clear();
        assertEquals("com.ts.newgame", Crosspromotion.getLaunchUrl(act, slot));
        File image = new File(TiddaUtility.getFilePath(act), "crossad" + slot + ".png");
        waitFor(() -> image.length() == png.length);

        Crosspromotion.updateClick(act, "2", 1);
        waitFor(() -> server.clicks("2") == 1);

        long launched = pref.getLong("date_launch", 0);
        Crosspromotion.getCrossAds(act);
        // A second fetch call inside reftime must leave date_launch unchanged; the 4.5 s sleep
        // gives a background fetch time to happen if one had started.
        Thread.sleep(4500);
        assertEquals("no new fetch before the refresh time", launched, pref.getLong("date_launch", 0));
        server.stop();
    }

    @Test
    public void checkFilesCopiesTheBundledAdsAndSeedsTheSlots() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Crosspromotion.CheckFiles(act);
        String dir = TiddaUtility.getFilePath(act);
        for (String f : Arrays.asList("crossad1.png", "crossad4.png", "adbar1.png", "adclose1.png", "crossadmain1.png")) {
            assertTrue(f, new File(dir, f).length() > 0);
        }
        // The bundled seed puts this game in slot 3.
        assertEquals("com.ts.dominoes", Crosspromotion.getLaunchUrl(act, 3));
    }
}
