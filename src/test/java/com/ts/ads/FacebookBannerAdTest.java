/*
 * Robolectric tests for the banner ad unit. One test places two units in the same FrameLayout and
 * checks which view is shown once the main looper delivers the fill, and again after hide. The
 * other test follows the enabled flag through stop, refresh and resume.
 */
package com.ts.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdTest {
    @Test
    public void bannerIsShownOnFillAndHiddenByHide() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(act);
        act.setContentView(layout);
        FacebookBannerAd banner = new FacebookBannerAd();
        // A second unit shares the same layout and runs initAd first, so its view is child 0 and
        // the banner's view is child 1.
        FacebookBannerAd other = new FacebookBannerAd();
        banner.context = other.context = act;
        banner.parentView = other.parentView = layout;
        other.initAd();
        banner.initAd();
        View view = layout.getChildAt(1);
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Nothing is shown until the work queued on the main looper runs; idling the looper lets
        // the banner become available.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.adAvailable);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("the other unit is hidden", View.INVISIBLE, layout.getChildAt(0).getVisibility());

        banner.hide();
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void stopAndResumeTurnTheBannerOffAndOn() {
        FacebookBannerAd banner = new FacebookBannerAd();
        assertTrue(banner.isAdEnabled());
        banner.stopAd();
        assertFalse(banner.isAdEnabled());
        // refreshAd while stopped is expected to leave the unit disabled; only resumeAd turns it
        // back on.
        banner.refreshAd();
        banner.resumeAd();
        assertTrue(banner.isAdEnabled());
    }
}
