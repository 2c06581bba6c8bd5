package com.ts.nw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ts.social.TiddaUtility;
import com.ts.support.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TimeAlarm;

/**
 * The gift notification: an alarm that TimeAlarm receives, and the notification it posts.
 */
public class ScoreWrapper
{
	/**
	 * Sets the gift alarm to go off after the given hours and minutes, replacing an earlier one.
	 */
	public static void scheduledNotification(int hours, int minutes, Context context)
	{
		Intent intent = new Intent(context, TimeAlarm.class);
		// Request code 0 with the same intent yields the same PendingIntent, so
		// FLAG_UPDATE_CURRENT replaces the earlier alarm rather than adding one.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// 60L makes the math long. For example, 2 h 30 min is 150 minutes, which is 9,000,000 ms.
		long delay = (hours * 60L + minutes) * 60 * 1000;
		// Since API 19, set is inexact, so the alarm may go off somewhat late.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pIntent);
	}

	/**
	 * Posts the gift notification; tapping it opens the game.
	 */
	public static void checkMaxBonus(Context context, Intent paramIntent)
	{
		Intent intent = new Intent(context, AppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String msg = "Your free coins are waiting!";
		TiddaUtility.showFutureNotification(context, context.getString(R.string.app_name), pIntent, R.drawable.icon1, msg, msg);
	}
}
