/*
 * Reads ring, mode, volume and duration settings from private SharedPreferences, and reads and
 * writes two display settings. Each ring setting lives in its own preferences file, named by the
 * first constant of a pair, under the key named by the second. The getters reread storage on every
 * call and keep the result in a field, so those fields hold only the last value read. ringname and
 * durationtime are static, so all instances share them.
 */
package cn.brirovia.alarmalert.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AlarmringUtil {
	private final String RINGNAME = "ringname";
	private final String RINGNAMEVALUE = "ringnamevalue";

	private final String RINGBOX = "ringbox";
	private final String RINGBOXVALUE = "ringboxvalue";
	private final String RINGVOLUME = "ringvolume";
	private final String RINGVOLUMEVALUE = "ringvolumevalue";

	private final String SHOCK = "shock";
	private final String SHOCKVALUE = "shockmodelvalue";
	
	private final String SILENT = "silent";
	private final String SILENTVALUE = "silentmodevalue";
	
	private final String DURATION = "duration";
	private final String DURATIONVALUE = "durationvalue";
	
	private Context context;

	private static long durationtime;
	private static String ringname;
	private boolean check;
	private boolean ringboxstate;
	private int ringprogress;
	private boolean silentcheck;

	public AlarmringUtil(Context context) {
		this.context = context;
	}

	public String getringname() {
		SharedPreferences shared = context.getSharedPreferences(RINGNAME,
				Context.MODE_PRIVATE);
		// Missing values fall back to defaults: the string default here, true for the three flags,
		// 7 for volume and 45 for duration.
		ringname = shared.getString(RINGNAMEVALUE, "default");
		return ringname;
	}

	public boolean getsilentmode() {
		SharedPreferences shared = context.getSharedPreferences(SILENT,
				Context.MODE_PRIVATE);
		silentcheck = shared.getBoolean(SILENTVALUE, true);
		return silentcheck;
	}

	public boolean getshockmodel() {
		SharedPreferences shared = context.getSharedPreferences(SHOCK,
				Context.MODE_PRIVATE);
		check = shared.getBoolean(SHOCKVALUE, true);
		return check;
	}

	public int getseekbarvolume() {
		SharedPreferences shared = context.getSharedPreferences(RINGVOLUME,
				Context.MODE_PRIVATE);
		ringprogress = shared.getInt(RINGVOLUMEVALUE, 7);
		return ringprogress;
	}

	public boolean getringbox() {
		SharedPreferences shared = context.getSharedPreferences(RINGBOX,
				Context.MODE_PRIVATE);
		ringboxstate = shared.getBoolean(RINGBOXVALUE, true);
		return ringboxstate;
	}
	
	public long getduration() {
		SharedPreferences shared = context.getSharedPreferences(DURATION,
				Context.MODE_PRIVATE);
		durationtime = shared.getLong(DURATIONVALUE, 45);
		return durationtime;
	}

	// for baby style
	private static final String BABYSTYLE = "cn.brirovia.alarmalert_preferences";
	/**
	 * BABYSTYLE matches the file name Android's default preferences use for a package named
	 * cn.brirovia.alarmalert, so these values share that file.
	 */
	private static final String BABYSTYLEvalue = "baby_style";
	public String getbabystyle() {
		return context.getSharedPreferences(BABYSTYLE, Context.MODE_PRIVATE)
		.getString(BABYSTYLEvalue, "blue");
	}
	
	private static final String BABYMOVESPEED = "babyspeed";
	private static final String DEFAULT = "default";
	public void setmovespeed(int progress) {
		SharedPreferences shared = context.getSharedPreferences(BABYSTYLE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  shared.edit();
		// Move speed is stored in the same file as the style. commit writes synchronously, and
		// getmovespeed returns 5 until this method has first been called.
		editor.putInt(BABYMOVESPEED, progress);
		editor.commit();
	}
	
	public int getmovespeed() {
		return context.getSharedPreferences(BABYSTYLE, Context.MODE_PRIVATE)
		.getInt(BABYMOVESPEED, 5);
	}
}
