// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.promotion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.jalvedex.cross.b.a.e;
import com.jalvedex.cross.internal.FullADActivity;

/**
 * A placeholder banner: one solid rounded shape. A click tells the delegate; once shown in a
 * FullADActivity it makes that overlay visible, as the library's banner does when its ad is loaded.
 */
public class BannerAdView extends View {
	public interface Delegate {
		void bannerWasClicked(BannerAdView bannerAdView, e ad);
	}

	private final GradientDrawable shape = new GradientDrawable();
	private Delegate del;

	public BannerAdView(Context context, int style, boolean rounded, boolean portrait) {
		super(context);
		shape.setColor(Color.rgb(0x1E, 0x88, 0xE5));
		setBackground(shape);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (del != null)
					del.bannerWasClicked(BannerAdView.this, new e());
			}
		});
	}

	public void setRoundX(int radius) {
		shape.setCornerRadius(radius);
	}

	public void setDel(Delegate del) {
		this.del = del;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getContext() instanceof FullADActivity)
			FullADActivity.getRootLayout((FullADActivity) getContext()).setVisibility(VISIBLE);
	}
}
