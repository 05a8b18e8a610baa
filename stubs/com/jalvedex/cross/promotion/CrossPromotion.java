// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.promotion;

public class CrossPromotion {
	/** Told once when the full-screen ad closes. */
	public interface CloseDelegate {
		void closed();
	}
}
