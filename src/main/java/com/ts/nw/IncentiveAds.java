/*
 * Serves rewarded videos in priority order: Chartboost's "Achievements" location once
 * TiddaAdUtility.bCBInitDone is set, then Heyzap incentivized ads, then Vungle. init must run
 * first. It stores the activity that Heyzap display and Vungle init use, starts both SDKs, and
 * routes Chartboost's reward callback through TiddaAdUtility.listnerRV to the static listner. The
 * static bVideoAdComplete flag records whether a Heyzap or Vungle view counted as complete, and
 * their callbacks then call listner.onAdEnd. showAd and isAdAvailable swallow every exception.
 */
package com.ts.nw;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.ts.social.TiddaAdUtility;
import com.ts.social.listnerCompleted;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class IncentiveAds 
{
	/**
	 * The caller sets this to hear that a rewarded view ended; each network callback skips it
	 * while it is null.
	 */
	public static listnerCompleted listner = null;
	static Activity theActivity =  null;
	/**
	 * The single instance the static methods use to reach the private per-network helpers.
	 */
	public static IncentiveAds incentive = new IncentiveAds();
	/**
	 * Set by the Heyzap completion callback and by Vungle's onVideoView; showAd resets it before
	 * each Heyzap or Vungle attempt.
	 */
	static boolean   bVideoAdComplete = false;
	public static int   VideoAdIncentive = 0;
	private static int ad = 0;
	
	public static void init(Activity activity, String strID)
	{
		 theActivity =  activity;		 
		 incentive.initHeyzap();
		 incentive.initVungle(strID);	 
		 TiddaAdUtility.listnerRV =  new listnerCompleted() 
		 {					
			@Override
			public void onAdEnd() 
			{
				
				if(IncentiveAds.listner !=  null)
				{
					Log.e("CB video1", "video1 CB ad end1");
					IncentiveAds.listner.onAdEnd();
				}
			}
		};
		 
		 // Pre-caching happens here only if Chartboost is already initialised; otherwise
		 // isAdAvailable requests the cache later.
		 if(TiddaAdUtility.bCBInitDone == true)
		 {
			 Chartboost.cacheRewardedVideo("Achievements");
		 }

		
	}
	
	
	public static void showAd()
	{
		if(TiddaAdUtility.bCBInitDone == true && Chartboost.hasRewardedVideo("Achievements"))
	   {
			  Chartboost.showRewardedVideo("Achievements");
	   } 
	   else
	   {
			// Cleared so a completion from an earlier view can't reward this one.
			bVideoAdComplete = false;
			try
			{
				if(IncentivizedAd.isAvailable() == true )
				{
					IncentivizedAd.display(theActivity);
					Log.e("video1", "video1 heyzap");
				}
				else if(incentive.isVungleAdavailable() == true)
				{
					// The Vungle listener is set just before each play so that onVideoView updates
					// the flag for this view.
					incentive.setVungleListner();					
					incentive. showVungleVideoAds();
					Log.e("video1", "video1 vungle");
				}				
			}
			catch (Exception e) {
			}
	 }
	 
	}
	
	public static boolean isAdViewCompleted()
	{
		return bVideoAdComplete;
	}
	
	
	public static boolean isAdAvailable()
	{
		boolean bRet = false;
		try 
		{
			if(TiddaAdUtility.bCBInitDone == true )
			{
				bRet =  Chartboost.hasRewardedVideo("Achievements");
				// A Chartboost miss also starts a cache request so a later check can succeed;
				// Heyzap and then Vungle are tried meanwhile.
				if(bRet == false)
				{
					Chartboost.cacheRewardedVideo("Achievements");
				}
			}
			if(bRet == false)
			{
				bRet = IncentivizedAd.isAvailable();
				if(bRet == false)
				{
					bRet = incentive.isVungleAdavailable();
					if(bRet == true)
					{
						Log.e("video1", "video1 vungle avai");
					}
					else
					{
						Log.e("video1", "video1 ad not avail");
					}
				}
				else
				{
					Log.e("video1", "video1 heyzap avai");
				}
			}
		} catch (Exception e) {
		}		
		return bRet;
	}
	
	private void initVungle(String strID)
	{
		// initialize the Publisher SDK
		final VunglePub vunglePub = VunglePub.getInstance(); 
		// Global settings: sound on, auto-rotate, incentivized, and the back button not enabled at
		// once.
		vunglePub.init(theActivity, strID);			

       // configure the global ad settings
       final AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
       globalAdConfig.setSoundEnabled(true);
       globalAdConfig.setOrientation(Orientation.autoRotate);
       globalAdConfig.setIncentivized(true);
       globalAdConfig.setBackButtonImmediatelyEnabled(false);
	}

	
	


	void setVungleListner()
	{
		VunglePub vungle = VunglePub.getInstance(); 
		vungle.setEventListeners(new EventListener() {
			
		       @Override
		       public void onAdEnd(final boolean wasSuccessfulView) 
		       {
		    	  	Log.e("video1", "video1 vungle adend");
		           	// wasSuccessfulView is not consulted; the reward depends on the flag that
		           	// onVideoView set.
		           	if( bVideoAdComplete == true && listner !=  null)
		           	{
		           		Log.e("video1", "video1 vungle adend1");
		           		listner.onAdEnd();
		           	}	

		       }
		       
		       
		       
		       @Override
		       public void onAdPlayableChanged(boolean isAdPlayable) {
		       } 
		       
		       @Override
		       public void onAdStart() {
		       }
		       
		       @Override
		       public void onAdUnavailable(String reason) {
		       }
		       
		       @Override
		       public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		           // view state of ad
		    	   bVideoAdComplete = isCompletedView;
		    	   
		    	   if(bVideoAdComplete == false)
		    	   {		    		   
		    		   // more than 90% watched counts as a completed view
		    		   int per = (int)((float)watchedMillis/((float)videoDurationMillis)*100);
		    		   Log.d("video1", "video1 viewed " + per);
		    		   if(per > 90)
		    		   {
		    			   bVideoAdComplete = true;
		    		   }
		    		   
		    	   }

		       }
		   });
		
		
	}

	
	private boolean isVungleAdavailable()
	{
		final VunglePub vunglePub = VunglePub.getInstance();
		return vunglePub.isAdPlayable();
	}
	
	
	private void showVungleVideoAds()
	{
		final VunglePub vunglePub = VunglePub.getInstance(); 
		// Per-play config that repeats the incentive, sound and back-button settings for this
		// play.
		final AdConfig overrideConfig = new AdConfig();
		overrideConfig.setIncentivized(true);	   
		overrideConfig.setSoundEnabled(true);
		overrideConfig.setBackButtonImmediatelyEnabled(false);
		vunglePub.playAd(overrideConfig);
	}
	
	private void initHeyzap()
	{
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", theActivity);
		
		// Fetched right after start so isAvailable can already be true at the first check.
		IncentivizedAd.fetch();
		
		
		
        // Setup Incentive event handler
        HeyzapAds.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() { 
      	    // Triggered when an ad is successfully completed
      	    @Override
      	    public void onComplete(String tag) {
      	      bVideoAdComplete = true;
      	    	
      	    	Log.e("video1", "video1 heyzap adend");
            	// The flag was set on the line above, so this fires whenever a listener is
            	// registered.
            	if(bVideoAdComplete == true && listner !=  null)
            	{
            		Log.e("video1", "video1 heyzap adend1");
            		listner.onAdEnd();
            	}
            	
            	// The next ad is fetched after both complete and incomplete views, so a later
            	// showAd has one ready.
            	IncentivizedAd.fetch();
      	    }
      	    
      	    // Triggered when an ad is not fully completed
      	    @Override
      	    public void onIncomplete(String tag) { 
      	    	bVideoAdComplete = false;
      	    	IncentivizedAd.fetch(); 
      	    }
      	});
		
	}
	
	
	
}
