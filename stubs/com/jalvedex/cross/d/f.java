// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.d;

import java.net.MalformedURLException;
import java.net.URL;

public class f {
	/** The URL that a request opens; null for an address that is not one. */
	public static URL l(String address) {
		try {
			return new URL(address);
		} catch (MalformedURLException ex) {
			e.a(ex, "bad address " + address);
			return null;
		}
	}
}
