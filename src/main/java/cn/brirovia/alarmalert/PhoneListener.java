package cn.brirovia.alarmalert;

/**
 * Told of phone-state changes by PhoneStateUtil. The app's screens implement it and hand it in.
 */
public interface PhoneListener {
	void phoneStateChange(int phoneState);
}
