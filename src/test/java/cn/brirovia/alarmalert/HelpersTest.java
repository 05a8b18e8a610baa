/*
 * Exercises the app's helper classes under Robolectric with the application context. AlarmUtil is
 * checked through the shadow AlarmManager. AlarmringUtil and PreferenceUtil are checked for their
 * defaults and then for values written to SharedPreferences. PhoneStateUtil is checked for its
 * single static listener, and SaveUtil for its static bean list. Because PhoneStateUtil and
 * SaveUtil hold static state, what a test observes depends on the order of its own calls.
 */
package cn.brirovia.alarmalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.brirovia.alarmalert.db.AlarmBean;
import cn.brirovia.alarmalert.utils.AlarmUtil;
import cn.brirovia.alarmalert.utils.AlarmringUtil;
import cn.brirovia.alarmalert.utils.PhoneStateUtil;
import cn.brirovia.alarmalert.utils.PreferenceUtil;
import cn.brirovia.alarmalert.utils.SaveUtil;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The shadow records every alarm set through the system AlarmManager, so tests can read the
	 * trigger time, type and wrapped PendingIntent directly.
	 */
	private final ShadowAlarmManager alarms = shadowOf(
			(AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void enableAlarmSchedulesTheBroadcastAndASecondReplacesIt() {
		// The assertions below require the second call to replace the first rather than add to it:
		// only one alarm remains, with id 2 and 2000 ms. So the PendingIntent that enableAlarm
		// builds must match across different ids.
		AlarmUtil.enableAlarm(context, 1, 1000L);
		AlarmUtil.enableAlarm(context, 2, 2000L);

		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(2000L, alarm.getTriggerAtMs());
		// getSavedIntent unwraps the broadcast Intent inside the PendingIntent, so its action and
		// its alarm_id and alarm_time extras can be compared.
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("cn.brirovia.alarmalert.action.ALARM_ALERT", intent.getAction());
		assertEquals(2, intent.getIntExtra("alarm_id", 0));
		assertEquals(2000L, intent.getLongExtra("alarm_time", 0));
	}

	@Test
	public void disableAlarmLeavesNonePending() {
		AlarmUtil.enableAlarm(context, 1, 1000L);
		// Disabling the id that was just enabled has to cancel the same PendingIntent, leaving the
		// shadow with nothing scheduled.
		AlarmUtil.disableAlarm(context, 1);

		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void ringSettingsGiveDefaultsThenStoredValues() {
		// The first block of asserts runs with nothing stored, so it pins the defaults: "default",
		// true, true, 7, true and 45. The second block reuses the same instance, so each getter
		// must see values committed after construction.
		AlarmringUtil util = new AlarmringUtil(context);
		assertEquals("default", util.getringname());
		assertTrue(util.getsilentmode());
		assertTrue(util.getshockmodel());
		assertEquals(7, util.getseekbarvolume());
		assertTrue(util.getringbox());
		assertEquals(45L, util.getduration());

		// Each setting lives in its own preferences file under its own key, for example file
		// "duration" with key "durationvalue". These names must match the ones AlarmringUtil
		// reads, or the second block gets the defaults back.
		context.getSharedPreferences("ringname", Context.MODE_PRIVATE).edit().putString("ringnamevalue", "bell").commit();
		context.getSharedPreferences("silent", Context.MODE_PRIVATE).edit().putBoolean("silentmodevalue", false).commit();
		context.getSharedPreferences("shock", Context.MODE_PRIVATE).edit().putBoolean("shockmodelvalue", false).commit();
		context.getSharedPreferences("ringvolume", Context.MODE_PRIVATE).edit().putInt("ringvolumevalue", 3).commit();
		context.getSharedPreferences("ringbox", Context.MODE_PRIVATE).edit().putBoolean("ringboxvalue", false).commit();
		context.getSharedPreferences("duration", Context.MODE_PRIVATE).edit().putLong("durationvalue", 90L).commit();
		assertEquals("bell", util.getringname());
		assertFalse(util.getsilentmode());
		assertFalse(util.getshockmodel());
		assertEquals(3, util.getseekbarvolume());
		assertFalse(util.getringbox());
		assertEquals(90L, util.getduration());
	}

	@Test
	public void babyStyleComesFromTheDefaultPreferencesAndMoveSpeedIsKept() {
		// From target 24 on Android refuses to open preferences world-readable.
		context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Baby style comes from the default SharedPreferences, while move speed is written by
		// setmovespeed. The fresh instance at 113 reads 9, which shows the value is stored rather
		// than held in the instance.
		AlarmringUtil util = new AlarmringUtil(context);
		assertEquals("blue", util.getbabystyle());
		assertEquals(5, util.getmovespeed());

		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("baby_style", "pink").commit();
		util.setmovespeed(9);
		assertEquals("pink", util.getbabystyle());
		assertEquals(9, new AlarmringUtil(context).getmovespeed());
	}

	@Test
	public void tipFlagsAreStoredAndReadBack() {
		// With nothing stored, the getters give -1, false and false.
		PreferenceUtil prefs = new PreferenceUtil(context);
		assertEquals(-1, prefs.getlastday());
		assertFalse(prefs.gettoday());
		assertFalse(prefs.getnotip());

		prefs.setlastday(12);
		prefs.settoday(true);
		prefs.setnotip(true);
		// A new PreferenceUtil reads back 12, true and true, which proves each setter writes
		// through to storage.
		PreferenceUtil again = new PreferenceUtil(context);
		assertEquals(12, again.getlastday());
		assertTrue(again.gettoday());
		assertTrue(again.getnotip());
	}

	@Test
	public void phoneStateGoesToTheOneListenerUntilReleased() {
		final List<Integer> first = new ArrayList<Integer>();
		final List<Integer> second = new ArrayList<Integer>();
		// State 9 arrives before any listener is set and must be dropped without failing, since
		// neither list records it.
		PhoneStateUtil.phoneStateChange(9);
		PhoneStateUtil.setPhoneListener(first::add);
		PhoneStateUtil.phoneStateChange(1);
		// Setting a second listener replaces the first, so first only ever receives 1. After
		// release, 3 reaches neither list.
		PhoneStateUtil.setPhoneListener(second::add);
		PhoneStateUtil.phoneStateChange(2);
		PhoneStateUtil.release();
		PhoneStateUtil.phoneStateChange(3);

		assertEquals(List.of(1), first);
		assertEquals(List.of(2), second);
	}

	@Test
	public void alarmListHoldsBeansForTheProcess() {
		AlarmBean bean = new AlarmBean();
		// beanlist is static and may already hold beans, so the test checks the last element by
		// identity rather than the size of the list.
		SaveUtil.beanlist.add(bean);

		assertSame(bean, SaveUtil.beanlist.get(SaveUtil.beanlist.size() - 1));
	}
}
