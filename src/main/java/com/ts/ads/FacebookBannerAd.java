/*
 * Wraps a Facebook Audience Network banner in the TiddaAds interface. initAd builds the banner,
 * adds it hidden to parentView and requests an ad. A successful load sets adAvailable and shows
 * the banner, and a failure clears adAvailable. stopAd and resumeAd only toggle bStop, which
 * refreshAd and isAdEnabled check.
 */
package com.ts.ads;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAd extends TiddaAds implements AdListener{

	private AdView mBanner = null;
	boolean bStop = false;
	
	@Override
	public boolean isAdEnabled()
	{
		return !bStop;
	}
	
	@Override
	public	void refreshAd()
	{
		// The banner is created only in initAd, so initAd must run before this.
		if(bStop == false)
		{
			mBanner.loadAd();
		}	
	}

	@Override
	public	void showAd()
	{
		// Other views are hidden first so that only this banner shows at the front.
		HideAllView();	
		mBanner.bringToFront();
        mBanner.setVisibility(View.VISIBLE);
		
	}
		
	
	
	
	@Override
	public	void stopAd()
	{
		bStop = true;
	}

	@Override
	public	void resumeAd()
	{
		bStop = false;
	}

	@Override
	public	void hide()
	{
		if(mBanner != null)
		{
			mBanner.setVisibility(View.INVISIBLE);
		}			
	}
	
	@Override
	public	void initAd()
	{
		boolean isTablet = false;
		// isTablet is fixed at false, so the height-50 banner size is the one used.
		mBanner = new AdView(context, "YOUR_FACEBOOK_PLACEMENT_ID", isTablet? AdSize.BANNER_HEIGHT_90:AdSize.BANNER_HEIGHT_50);
		mBanner.setAdListener(this);
		parentView.addView(mBanner, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBanner.setVisibility(View.INVISIBLE);
        mBanner.setBackgroundColor(Color.TRANSPARENT);
		mBanner.loadAd();
	}
	
	@Override
	public void onAdClicked(Ad arg0) {
		
	}

	@Override
	public void onAdLoaded(Ad arg0) {
		Log.d("FB ad", "ad fetched");
		adAvailable = true;
		showAd();
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
		Log.d("FB ad", "ad fetch failed : " + arg1.getErrorMessage());
		adAvailable = false;
	}	
}
