/*
 * Robolectric tests for saved game state in a SQLite file, the product list and rewarded videos.
 * The state test opens one file several times through open and checks four things: values survive
 * a reopen, saves after a load update a single row, a save without a load adds a row, and reset
 * empties the table. The video test counts completions through a shared listener.
 */
package com.ts.nw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ts.social.TiddaAdUtility;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Opens a store on the given file in the order the state test relies on: set the path, then
     * init, then getScore to load the saved row.
     */
    gameScore open(String path) {
        gameScore g = new gameScore();
        g.setPath(path);
        g.init();
        g.getScore();
        return g;
    }

    @Test
    public void gameStateIsKeptInOneRowAcrossLoads() {
        String path = new File(tmp.getRoot(), "score.sqlite").getPath();
        gameScore g = open(path);
        g.setAmount(500);
        g.setSound(true);
        g.level = 3;
        g.updateScore();

        gameScore again = open(path);
        assertEquals(500, again.getAmount());
        assertTrue(again.getSound());
        assertEquals(3, again.level);
        again.setAmount(750);
        again.updateScore();

        gameScore third = open(path);
        assertEquals(750, third.getAmount());
        // Two saves that each follow a load leave one row, so a loaded store updates its row
        // rather than inserting another.
        assertEquals(1, third.recID.size());

        gameScore unread = new gameScore();
        unread.setPath(path);
        unread.updateScore();
        assertEquals("a save with no load before it adds a row", 2, open(path).recID.size());
        third.resetScore();
        gameScore cleared = open(path);
        cleared.getScore();
        assertEquals(0, cleared.getAmount());
        assertTrue("every row is gone", cleared.recID.isEmpty());
    }

    @Test
    public void skuListHoldsTheProductAndLooksItUp() {
        MySKU.initSKU();
        assertTrue(MySKU.getAll().contains("com.ts.numpuzzle.10"));
        assertEquals(10, MySKU.valueForSKU("com.ts.numpuzzle.10").getQuantity());
        assertNull(MySKU.valueForSKU("com.ts.numpuzzle.99"));
    }

    @Test
    public void rewardedVideoCompletesThroughEachNetwork() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ends = {0};
        TiddaAdUtility.initChartboost(act, "app", "sig");
        IncentiveAds.init(act, "vungle");
        // Each finished video bumps the counter, so ends[0] tracks how many completions were
        // reported.
        IncentiveAds.listner = () -> ends[0]++;
        // The looper is idled twice, before and after the availability checks, so the SDK work
        // queued by both setups has run before the first showAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TiddaAdUtility.bCBInitDone);
        assertTrue(IncentiveAds.isAdAvailable());
        shadowOf(Looper.getMainLooper()).idle();

        // Each showAd is expected to be served by the next network in a fixed order and to finish
        // at once, so the counter rises by one per call, up to three.
        IncentiveAds.showAd();
        assertEquals("Chartboost", 1, ends[0]);
        IncentiveAds.showAd();
        assertEquals("Heyzap", 2, ends[0]);
        IncentiveAds.showAd();
        assertEquals("Vungle", 3, ends[0]);
        assertTrue(IncentiveAds.isAdViewCompleted());
        assertSame(act, IncentiveAds.theActivity);

        // A fourth call finds no network left: the counter stays at 3 and no ad is reported
        // available.
        IncentiveAds.showAd();
        assertEquals("nothing left to show", 3, ends[0]);
        assertFalse(IncentiveAds.isAdAvailable());
    }
}
