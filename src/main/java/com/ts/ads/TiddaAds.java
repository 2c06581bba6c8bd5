package com.ts.ads;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad unit shown in parentView. Every unit created is kept, so that the one being shown can hide
 * the others.
 */
public abstract class TiddaAds
{
	/**
	 * Static, so it lists every unit created in this process. Units are added in the constructor.
	 */
	static List<TiddaAds> allAds = new ArrayList<TiddaAds>();

	public Context context;
	public ViewGroup parentView;
	public boolean adAvailable = false;

	public TiddaAds()
	{
		// Adds the unit before the subclass constructor runs, so it is listed even if that
		// constructor throws.
		allAds.add(this);
	}

	public abstract boolean isAdEnabled();
	public abstract void refreshAd();
	public abstract void showAd();
	public abstract void stopAd();
	public abstract void resumeAd();
	public abstract void hide();
	public abstract void initAd();

	public void HideAllView()
	{
		for(TiddaAds ad : allAds)
		{
			// Compares by identity, so the calling unit stays visible.
			if(ad != this)
			{
				ad.hide();
			}
		}
	}
}
