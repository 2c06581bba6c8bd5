package com.ts.social;

/**
 * Told when a rewarded video has been watched to the end.
 */
public interface listnerCompleted
{
	/**
	 * Called by TiddaAdUtility's Chartboost delegate when a rewarded video completes.
	 */
	void onAdEnd();
}
