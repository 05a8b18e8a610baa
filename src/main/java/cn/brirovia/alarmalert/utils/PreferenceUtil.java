/*
 * Persists three values in private SharedPreferences: an int day and two flags. Each getter and
 * setter pair uses its own file and key. Every call opens the file anew, so an instance holds no
 * state beyond its Context.
 */
package cn.brirovia.alarmalert.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

	private final static String LASTTIPDAYKEY = "LASTTIPDAYKEY";
	private final static String LASTTIPDAYVALUE = "LASTTIPDAYVALUE";
	
	private final static String TODAYTIPKEY = "TODAYTIPKEY";
	private final static String TODAYTIPVALUE = "TODAYTIPVALUE";
	
	private final static String NOTIPKEY = "NOTIPKEY";
	private final static String NOTIPVALUE = "NOTIPVALUE";
	
	private Context context;
	public PreferenceUtil(Context context) {
		super();
		this.context = context;
	}
	
	public int getlastday() {
		SharedPreferences preference = context.getSharedPreferences(LASTTIPDAYKEY, Context.MODE_PRIVATE);
		// -1 is returned until setlastday has stored a day.
		return preference.getInt(LASTTIPDAYVALUE, -1);
	}
	
	public void setlastday(int day) {
		SharedPreferences preference = context.getSharedPreferences(LASTTIPDAYKEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putInt(LASTTIPDAYVALUE, day);
		// commit writes to storage synchronously before returning, so a getter called next sees
		// the new value, even from another instance.
		edit.commit();
	}
	
	public boolean gettoday() {
		SharedPreferences preference = context.getSharedPreferences(TODAYTIPKEY, Context.MODE_PRIVATE);
		// Both flags read false until first set; ProDialog reads and writes the flag behind
		// getnotip.
		return preference.getBoolean(TODAYTIPVALUE, false);
	}
	
	public void settoday(boolean flag) {
		SharedPreferences preference = context.getSharedPreferences(TODAYTIPKEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putBoolean(TODAYTIPVALUE, flag);
		edit.commit();
	}
	
	public boolean getnotip() {
		SharedPreferences preference = context.getSharedPreferences(NOTIPKEY, Context.MODE_PRIVATE);
		return preference.getBoolean(NOTIPVALUE, false);
	}
	
	public void setnotip(boolean flag) {
		SharedPreferences preference = context.getSharedPreferences(NOTIPKEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putBoolean(NOTIPVALUE, flag);
		edit.commit();
	}
}
