/*
 * Activity that shows a promotion banner centred over a dimmed background, with a close button and
 * a frame. onCreate sizes the banner from the display, starts a background thread that loads the
 * close image and posts it to the main thread, and builds a RelativeLayout holding the banner, the
 * close button and the frame. The close button, the back key and a banner click all exit through
 * close(), which clears the layout, finishes the activity and calls the static close delegate
 * once.
 */
package com.jalvedex.cross.internal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvedex.cross.b.b;
import com.jalvedex.cross.d.e;
import com.jalvedex.cross.d.f;
import com.jalvedex.cross.promotion.BannerAdView;
import com.jalvedex.cross.promotion.CrossPromotion;

import java.io.InputStream;
import java.net.URLConnection;

public class FullADActivity extends Activity {
	private BannerAdView bannerView = null;
	private ImageView closeButton = null;
	private RelativeLayout rootLayout = null;
	private int closeButtonSize = 26;
	private float screenWidth = 480;
	private float screenHeight = 800;
	private float adWidth =  750;
	private float adHeight = 450;
	private float offsetX;
	private float offsetY;
	private int bannerStyle = 6;
	private b borderView;
	private boolean isPortrait = false;
	private boolean imageRotated = false;
	Bitmap closeBitmap = null;
	Handler handler;

	/**
	 * imageRotated records whether the shown image is turned 90 degrees. Portrait turns the given
	 * image each time, as it is always the unturned one; going back to landscape turns it by -90.
	 */
	private void setCloseImage(Bitmap closeBitmap) {
		if (closeButton != null && closeBitmap != null) {
			boolean doRotate = false;
			int degree = 0;
			if (isPortrait) {
				doRotate = true;
				degree = 90;
				imageRotated = true;
			} else if(!isPortrait && imageRotated){
				doRotate = true;
				degree = -90;
				imageRotated = false;
			}

			Bitmap theCloseBitmap = closeBitmap;
			if (doRotate)
				theCloseBitmap = e.a(closeBitmap, degree);
			closeButton.setImageBitmap(theCloseBitmap);
		}
	}

	/**
	 * Static, so it outlives the activity instance; close() calls it and then clears it, so each
	 * delegate that is set is notified at most once.
	 */
	private static CrossPromotion.CloseDelegate closeDelegate = null;
	private RelativeLayout.LayoutParams borderLayoutParams;
	private RelativeLayout.LayoutParams adLayoutParams;
	private RelativeLayout.LayoutParams closeLayoutParams;
	public static void setCloseDelegate(CrossPromotion.CloseDelegate delegate) {
		closeDelegate = delegate;
	}

	public static RelativeLayout getRootLayout(FullADActivity fullADActivity) {
		return fullADActivity.rootLayout;
	}

	/**
	 * Views are removed and the banner reference dropped before finish(); the delegate runs after
	 * finish() has been requested.
	 */
	final void close() {
		if (rootLayout != null)
			rootLayout.removeAllViews();
		bannerView = null;
		finish();
		if(closeDelegate != null) {
			closeDelegate.closed();
			closeDelegate = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created on the main thread during onCreate, so Runnables posted to it from the loader
		// thread run on the main thread, where views may be touched.
		handler = new Handler();
		boolean isFullScreen = true;
		Bundle bundle = getIntent().getExtras();

		// With no extras the window is full screen and landscape; when extras exist, a missing
		// isFull or isPortrait reads as false.
		if (bundle != null){
			isFullScreen = bundle.getBoolean("isFull");
			isPortrait = bundle.getBoolean("isPortrait");
		}

		if(isPortrait)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if(isFullScreen)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// After the swap screenWidth is always the longer side, so the sizing below is the same in
		// both orientations.
		if (screenWidth < screenHeight) {
			float w = screenWidth;
			screenWidth = screenHeight;
			screenHeight = w;
		}

		// The banner spans 750/854 of the long side at a 750:450 aspect. For a 480x800 display:
		// screenWidth 800, adWidth 702.6, adHeight 421.5, offsetX 48.7, offsetY 29.2, which
		// centres it.
		adWidth = 750*screenWidth/854;
		adHeight = 450*adWidth/750;
		offsetX = (screenWidth - adWidth)/2;
		offsetY = (screenHeight - adHeight)/2;
		rootLayout = new RelativeLayout(this);

		if (bannerView == null)
			bannerView = new BannerAdView(this, 10, true, isPortrait);

		bannerView.setRoundX(20);

		closeButton = new ImageView(this);

		borderView = new b(this, bannerStyle);

		// The close image loads off the main thread. Either branch decodes the bytes that cache.b
		// returns for the image path and posts setCloseImage; the first branch first runs a
		// request and writes its response bytes to the file name cache.a gives.
		new Thread() {
			public void run() {
				String url = a.HOST + "/images/xpromt/images/closeBanner.png";
				final com.jalvedex.cross.a.a cache = com.jalvedex.cross.a.a.a();
				if (!cache.c("/images/xpromt/images/closeBanner.png")) {
					final com.jalvedex.cross.c.a request = new com.jalvedex.cross.c.a(f.l(url));
					request.aK = new com.jalvedex.cross.c.a.a_2() {

						@Override
						public void a(URLConnection conn) {
							try {
								InputStream stream = e.b(conn);
								byte[] bs;
								try {
									bs = e.b(stream);
								} finally {
									stream.close();
								}
								String fileName = cache.a("/images/xpromt/images/closeBanner.png");
								e.a(fileName, bs);

								byte[] buffer = cache.b("/images/xpromt/images/closeBanner.png");
								closeBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
								handler.post(new Runnable(){
									@Override
									public void run() {
										setCloseImage(closeBitmap);
									}});
							} catch (Exception e1) {
								// Any failure while reading, writing or decoding is only logged,
								// which leaves the button without an image.
								e.a(e1, "write image to file failed!");
							}
						}

						@Override
						public void a(
						URLConnection conn, int statusCode) {
							e.e(
							"FullAD close image url connection failed statuscode = " +
							statusCode);
						}};
						request.run();
				}
				else {
					byte[] buffer = cache.b("/images/xpromt/images/closeBanner.png");
					closeBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
					handler.post(new Runnable(){
						@Override
						public void run() {
							setCloseImage(closeBitmap);
						}});

				}
			}
		}
		.start();

		rootLayout.setVisibility(View.INVISIBLE);
		// 0x33000000 is black at alpha 0x33, a translucent dim over whatever shows through the
		// transparent window.
		rootLayout.setBackgroundColor(0x33000000);

		// the close button is aligned to the banner, which gets id 1 below
		if (!isPortrait) {
			// In landscape the banner is adWidth by adHeight. In portrait below, the two sizes and
			// the two offsets are swapped, which keeps it centred on the upright screen.
			adLayoutParams = new RelativeLayout.LayoutParams((int)adWidth, (int)adHeight);

			closeLayoutParams = new RelativeLayout.LayoutParams(
					e.a(this, closeButtonSize + 20), e.a(this, closeButtonSize + 20));
			// The close button sits at the banner's top-right corner with 5 pixel margins; in
			// portrait it takes the bottom-right corner.
			closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
			closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
			closeLayoutParams.topMargin = 5;
			closeLayoutParams.rightMargin = 5;

			// The frame is 14 larger each way; with its margins later set to the banner's minus 7,
			// it reaches 7 beyond the banner on every side.
			borderLayoutParams = new RelativeLayout.LayoutParams((int)adWidth+14, (int)adHeight+14);
			adLayoutParams.leftMargin = (int)offsetX;
			adLayoutParams.topMargin =(int)offsetY;
		}
		else {
			adLayoutParams = new RelativeLayout.LayoutParams((int)adHeight, (int)adWidth);

			closeLayoutParams = new RelativeLayout.LayoutParams(
					e.a(this, closeButtonSize + 20), e.a(this, closeButtonSize + 20));
			closeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
			closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
			closeLayoutParams.bottomMargin = 5;
			closeLayoutParams.rightMargin = 5;

			borderLayoutParams = new RelativeLayout.LayoutParams((int)adHeight+14, (int)adWidth+14);
			adLayoutParams.leftMargin = (int)offsetY;
			adLayoutParams.topMargin =(int)offsetX;
		}

		bannerView.setId(1);
		rootLayout.addView(bannerView, adLayoutParams);

		// The loader thread may already have set closeBitmap; otherwise the posted Runnable
		// applies it later.
		if (closeBitmap != null){
			setCloseImage(closeBitmap);
		}

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeButton.setImageResource(android.R.drawable.ic_menu_delete);
				close();
			}
		});

		closeButton.setScaleType(ImageView.ScaleType.CENTER);
		rootLayout.addView(closeButton, closeLayoutParams);
		borderLayoutParams.leftMargin = adLayoutParams.leftMargin - 7;
		borderLayoutParams.topMargin = adLayoutParams.topMargin - 7;
		// Added last, the frame is drawn above the banner and the close button.
		rootLayout.addView(borderView, borderLayoutParams);

		bannerView.setDel(new BannerDelegate());
		setContentView(rootLayout);
	}

	/**
	 * Both banner callbacks close the activity, so a click on the banner dismisses it.
	 */
	class BannerDelegate implements com.jalvedex.cross.promotion.BannerAdView.Delegate {
		public void bannerBeClicked(BannerAdView myBannerAdView, com.jalvedex.cross.b.a.e ad) {
			close();
		}

		public void bannerWasClicked(BannerAdView myBannerAdView, com.jalvedex.cross.b.a.e ad) {
			close();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// Back exits through close() so the delegate is notified, and the key is consumed; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();

			ret = true;
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
}
