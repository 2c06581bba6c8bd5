/*
 * On any broadcast, reads the gift-notification setting from the usage database and schedules a
 * notification when it is enabled.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.ScoreWrapper;
import com.ts.utility.usageDB;

public class BootReceiver extends BroadcastReceiver {    
	public void onReceive( Context arg0, Intent arg1) {
		usageDB.dbPath = Utility.dbPath;
	   	String strTheme = usageDB.getValue("giftnotification", "1");
        
        // The setting defaults to "1", so a missing value still schedules. A non-numeric value
        // makes parseInt throw.
        if(Integer.parseInt(strTheme) == 1)
        {
        	ScoreWrapper.scheduledNotification(3, 0, arg0);
        }
	} 
}
