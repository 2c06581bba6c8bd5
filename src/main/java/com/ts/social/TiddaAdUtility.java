package com.ts.social;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/**
 * Starts Chartboost and passes on what it reports: bCBInitDone once it is ready, and listnerRV
 * when a rewarded video completes.
 */
public class TiddaAdUtility
{
	/**
	 * Holds one listener at a time; a new assignment replaces the old one.
	 */
	public static listnerCompleted listnerRV = null;
	public static boolean bCBInitDone = false;

	public static void initChartboost(Activity act, String appId, String appSignature)
	{
		Chartboost.setDelegate(new ChartboostDelegate()
		{
			@Override
			public void didInitialize()
			{
				bCBInitDone = true;
			}

			@Override
			public void didCompleteRewardedVideo(String location, int reward)
			{
				// A completed video with no listener set is dropped.
				if(listnerRV != null)
				{
					listnerRV.onAdEnd();
				}
			}
		});
		// The delegate is set before starting, so it is in place before didInitialize can fire.
		Chartboost.startWithAppId(act, appId, appSignature);
	}
}
