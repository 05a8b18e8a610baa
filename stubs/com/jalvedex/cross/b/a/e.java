// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.b.a;

/** The ad record that a banner hands to its delegate; the stand-in banner's ad has no data. */
public class e {
}
