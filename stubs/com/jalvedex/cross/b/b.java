// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The banner's border: a plain 7 px frame, transparent inside and not clickable. */
public class b extends View {
	public b(Context context, int style) {
		super(context);
		GradientDrawable frame = new GradientDrawable();
		frame.setColor(Color.TRANSPARENT);
		frame.setStroke(7, Color.WHITE);
		setBackground(frame);
	}
}
