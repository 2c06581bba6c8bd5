/*
 * Hands each received broadcast's context and intent to ScoreWrapper.checkMaxBonus.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.ScoreWrapper;

public class TimeAlarm extends BroadcastReceiver {
	public TimeAlarm() {
	}
   
	public void onReceive( Context context, Intent paramIntent) {
		ScoreWrapper.checkMaxBonus(context, paramIntent);
	}
}
