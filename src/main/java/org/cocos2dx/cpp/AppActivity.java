package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ts.ads.FacebookBannerAd;
import com.ts.nw.IncentiveAds;
import com.ts.social.Crosspromotion;
import com.ts.social.TiddaAdUtility;

/**
 * The game's start. The cocos2d-x engine that draws the game is not part of this project, so this
 * activity only sets the Java side going: ads, rewarded video and cross-promotion.
 */
public class AppActivity extends Activity {
	FrameLayout mFrameLayout;
	FacebookBannerAd banner = new FacebookBannerAd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout is both the content view and the parent of the banner.
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);

		TiddaAdUtility.initChartboost(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		IncentiveAds.init(this, "YOUR_VUNGLE_APP_ID");

		// context and parentView are set before initAd, which adds the banner view to parentView.
		banner.context = this;
		banner.parentView = mFrameLayout;
		banner.initAd();

		Crosspromotion.getCrossAds(this);
	}
}
