/*
 * Schedules and cancels the broadcast that fires an alarm, through the system AlarmManager.
 */
package cn.brirovia.alarmalert.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmUtil {
	public static void enableAlarm(Context context, int alarmId, long time) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setAction("cn.brirovia.alarmalert.action.ALARM_ALERT");
		intent.putExtra("alarm_id", alarmId);
		intent.putExtra("alarm_time", time);

		// Every call uses request code 0 and the same action, and Android ignores extras and flags
		// when it matches PendingIntents, so all alarms share one PendingIntent and scheduling one
		// replaces any alarm still pending.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// RTC_WAKEUP reads time as wall-clock milliseconds and wakes the device when it fires.
		am.set(AlarmManager.RTC_WAKEUP, time, operation);
	}

	public static void disableAlarm(Context context, int alarmId) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setAction("cn.brirovia.alarmalert.action.ALARM_ALERT");
		intent.putExtra("alarm_id", alarmId);

		// This matches the PendingIntent made by enableAlarm whatever alarmId is, so it cancels
		// the single pending alarm.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(operation);
	}
}
