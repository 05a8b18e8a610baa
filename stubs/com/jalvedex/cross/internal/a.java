// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.internal;

public class a {
	/** The ad server's base address: the system property cross.host, by default this machine. */
	public static String HOST = System.getProperty("cross.host", "http://localhost:8080");
}
