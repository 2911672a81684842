/*
 * Checks that starting the game activity drops a notification created beforehand and schedules the
 * configured ones: a daily alarm at hour 12 and a weekly Saturday alarm at hour 20. Firing both
 * alarms must post notifications 101 and 102 with the configured texts.
 */
package com.fendedor.unity.localnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.thirdparty.localnotification.WydLocalNotification;
import com.unity3d.player.UnityPlayer;
import com.zenretro.bombspeedtw.GameTestBase;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class LocalNotificationTest extends GameTestBase {

	@Test
	public void gameCreateReplacesEarlierNotificationsWithTheConfiguredOnes() throws Exception {
		// The plug-in is called before any game activity exists, so Unity's current activity is
		// set to a plain Robolectric activity first.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
		new WydLocalNotification(0L).createNotification("{\"Code\":\"55\",\"Time\":\"08:00\",\"Title\":\"old\"}");
		Activity game = startGame(new Intent());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Two alarms rather than three show that the earlier code 55 notification was not kept
		// once the game started.
		assertEquals(2, scheduled.size());
		Calendar at = Calendar.getInstance();
		for (ScheduledAlarm alarm : scheduled) {
			at.setTimeInMillis(alarm.getTriggerAtMs());
			// The alarms are told apart by interval. A one-day interval must fire at hour 12; any
			// other must repeat every seven days, on a Saturday at hour 20.
			boolean daily = alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY;
			assertEquals(daily ? 12 : 20, at.get(Calendar.HOUR_OF_DAY));
			if (!daily) {
				assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
				assertEquals(Calendar.SATURDAY, at.get(Calendar.DAY_OF_WEEK));
			}
			alarms.fireAlarm(alarm);
		}
		// Lets the work queued by firing the alarms run before the posted notifications are
		// checked.
		idle();
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).size());
		Notification weekend = shadowOf(manager).getNotification(102);
		assertEquals("Bomb Speed", weekend.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Weekend race starts now!", weekend.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Your energy is full!", shadowOf(manager).getNotification(101).extras.getString(Notification.EXTRA_TEXT));
	}
}
