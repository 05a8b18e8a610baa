/*
 * Holds one static listener and forwards phone state changes to it; setting a listener replaces
 * the previous one, and with none set, changes are dropped.
 */
package cn.brirovia.alarmalert.utils;

import cn.brirovia.alarmalert.PhoneListener;

public class PhoneStateUtil {
	private static PhoneListener sphoneListener;
	
	public static void setPhoneListener(PhoneListener phoneListener) {
		sphoneListener = phoneListener;
	}
	
	public static void release() {
		sphoneListener = null;
	}

	public static void phoneStateChange(int phoneState) {
		if(sphoneListener != null)
			sphoneListener.phoneStateChange(phoneState);
	}
}
