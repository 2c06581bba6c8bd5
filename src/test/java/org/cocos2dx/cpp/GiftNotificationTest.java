/*
 * Checks the gift reminder. BootReceiver reads the giftnotification value from the usage table in
 * the SQLite file at Utility.dbPath and schedules an alarm that fires TimeAlarm. TimeAlarm posts a
 * notification whose tap opens AppActivity. Each test points Utility.dbPath at its own file in a
 * temporary folder, so no stored setting leaks between tests.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class GiftNotificationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Creates a new database holding one usage row with key giftnotification. The value is part of
     * the file name, so a second call in one test writes a new file instead of failing on the
     * existing table.
     */
    void storeSetting(String value) throws Exception {
        Utility.dbPath = new File(tmp.getRoot(), "usage" + value + ".sqlite").getPath();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(Utility.dbPath, null);
        db.execSQL("create table usage (key text primary key, value text)");
        db.execSQL("insert into usage values ('giftnotification', ?)", new Object[]{value});
        db.close();
    }

    @Test
    public void bootSchedulesTheGiftAlarmWhenNothingIsStored() {
        // This file does not exist, so the receiver finds no stored setting and still schedules
        // the alarm.
        Utility.dbPath = new File(tmp.getRoot(), "none.sqlite").getPath();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // Three hours is 3*60*60*1000 = 10,800,000 ms; the 5000 ms delta covers the time between
        // scheduling and reading the clock here.
        assertEquals(3 * 60 * 60 * 1000L, in, 5000);
        assertEquals(TimeAlarm.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootFollowsTheStoredSetting() throws Exception {
        storeSetting("0");
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms().getNextScheduledAlarm());

        // Same alarm shadow as above: with 0 stored nothing was scheduled, and storing 1 then
        // yields an alarm.
        storeSetting("1");
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheGiftNotificationThatOpensTheGame() {
        new TimeAlarm().onReceive(app, new Intent(app, TimeAlarm.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification posted under id 0.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("Egypt Slot", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(com.ts.support.R.drawable.icon1, n.getSmallIcon().getResId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
    }
}
