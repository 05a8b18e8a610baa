/*
 * Tests FullADActivity, the full-screen ad overlay, against an HttpServer on loopback that serves
 * a single close-button image. The activity requests that image from a.HOST, writes it to the file
 * cache given by a.a(), and shows it on the close button. A second load that finds the file in the
 * cache makes no request. Layout is checked in pixels under mdpi qualifiers, where one dp is one
 * pixel. A counter checks that every way of closing calls the static close delegate exactly once.
 */
package com.jalvedex.cross.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Serves stubs/server, the stand-in ad server, on loopback and points a.HOST at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class FullADActivityTest {
	/**
	 * The same path is used on the server and inside the cache folder.
	 */
	private static final String PATH = "/images/xpromt/images/closeBanner.png";
	private final AtomicInteger served = new AtomicInteger();
	private final AtomicInteger closed = new AtomicInteger();
	private HttpServer server;
	/**
	 * The handler reads status on each request, so a test can switch to 404 partway through to
	 * prove that later loads skip the server.
	 */
	private int status = HttpURLConnection.HTTP_OK;
	private byte[] image;
	/**
	 * The cache file for PATH is deleted before each test, so the first load has to fetch from the
	 * server.
	 */
	private final File cached = new File(com.jalvedex.cross.a.a.a().a(PATH));

	@Before
	public void serve() throws Exception {
		// The expected bytes are read from the same file the server sends, so the cached copy can
		// be compared byte for byte.
		image = Files.readAllBytes(new File("stubs/server" + PATH).toPath());
		cached.delete();
		// Port 0 lets the system choose a free port, and a.HOST is then built from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			served.incrementAndGet();
			byte[] body = exchange.getRequestURI().getPath().equals(PATH) ? image : new byte[0];
			// In HttpServer a length of -1 means no body, while 0 would mean chunked. Paths other
			// than PATH therefore get headers only.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		a.HOST = "http://localhost:" + server.getAddress().getPort();
		// The close delegate is static on FullADActivity, so each test sets it again with its own
		// counter.
		FullADActivity.setCloseDelegate(closed::incrementAndGet);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private FullADActivity start(boolean portrait) {
		Intent intent = new Intent().putExtra("isFull", true).putExtra("isPortrait", portrait);
		return Robolectric.buildActivity(FullADActivity.class, intent).setup().get();
	}

	/** Waits for the loader thread's posted image, or its log line on failure. */
	private Bitmap closeImage(FullADActivity activity) throws InterruptedException {
		// Child 1 of the root layout is the close button.
		ImageView close = (ImageView) FullADActivity.getRootLayout(activity).getChildAt(1);
		// Polls for up to 500 × 10 ms, about 5 s. It stops as soon as the image arrives or
		// something is logged under "cross" on the failure path. Idling the main looper each time
		// runs the image update that the loader thread posted.
		for (int i = 0; i < 500 && close.getDrawable() == null && ShadowLog.getLogsForTag("cross").isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return close.getDrawable() == null ? null : ((BitmapDrawable) close.getDrawable()).getBitmap();
	}

	private static RelativeLayout.LayoutParams params(FullADActivity activity, int child) {
		return (RelativeLayout.LayoutParams) FullADActivity.getRootLayout(activity).getChildAt(child).getLayoutParams();
	}

	@Test
	public void showsBannerBorderAndServedCloseImageThenTheCachedOne() throws Exception {
		FullADActivity activity = start(false);
		RelativeLayout root = FullADActivity.getRootLayout(activity);
		assertEquals(View.VISIBLE, root.getVisibility());
		// The banner's id 1 is what the close button's ALIGN_TOP rule refers to at 337.
		assertEquals(1, root.getChildAt(0).getId());
		RelativeLayout.LayoutParams banner = params(activity, 0);
		// These values equal centring 750×450 on 854×480: (854−750)/2 = 52 and (480−450)/2 = 15.
		assertArrayEquals(new int[] {750, 450, 52, 15},
				new int[] {banner.width, banner.height, banner.leftMargin, banner.topMargin});
		RelativeLayout.LayoutParams border = params(activity, 2);
		// The border is the banner plus 7 px on every side: 764 = 750 + 14, and the margins are
		// 52−7 = 45 and 15−7 = 8.
		assertArrayEquals(new int[] {764, 464, 45, 8},
				new int[] {border.width, border.height, border.leftMargin, border.topMargin});
		assertEquals(1, params(activity, 1).getRules()[RelativeLayout.ALIGN_TOP]);

		Bitmap fromServer = closeImage(activity);
		assertEquals(44, fromServer.getWidth());
		assertArrayEquals(image, Files.readAllBytes(cached.toPath()));
		assertEquals(1, served.get());

		// With the server now answering 404, a second activity still shows the 44 px image and
		// served stays at 1, so the image came from the cache.
		status = HttpURLConnection.HTTP_NOT_FOUND;
		assertEquals(44, closeImage(start(false)).getWidth());
		assertEquals(1, served.get());
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp-port-mdpi")
	public void portraitSwapsSizeAndOffsetsAndTurnsTheImage() throws Exception {
		FullADActivity activity = start(true);
		RelativeLayout.LayoutParams banner = params(activity, 0);
		// In portrait the size and margins swap for the 480×854 screen.
		assertArrayEquals(new int[] {450, 750, 15, 52},
				new int[] {banner.width, banner.height, banner.leftMargin, banner.topMargin});
		// In portrait the close button aligns to the banner's bottom instead of its top.
		assertEquals(1, params(activity, 1).getRules()[RelativeLayout.ALIGN_BOTTOM]);

		Bitmap turned = closeImage(activity);
		// The turned bitmap is 28 wide and 44 high, so the served image's 44 px width becomes its
		// height.
		assertEquals(28, turned.getWidth());
		assertEquals(44, turned.getHeight());
	}

	@Test
	public void missingCloseImageLeavesTheButtonEmptyAndTheAdRunning() throws Exception {
		status = HttpURLConnection.HTTP_NOT_FOUND;
		FullADActivity activity = start(false);

		// With 404 from the start, the button gets no drawable, the activity keeps running and no
		// cache file is written.
		assertNull(closeImage(activity));
		assertFalse(activity.isFinishing());
		assertFalse(cached.exists());
	}

	@Test
	public void closeButtonBackKeyAndBannerClickCloseItTellingTheDelegateOnce() throws Exception {
		// how selects the way of closing: 0 clicks the close button, 1 presses back, and 2 clicks
		// the banner.
		for (int how = 0; how < 3; how++) {
			closed.set(0);
			FullADActivity.setCloseDelegate(closed::incrementAndGet);
			FullADActivity activity = start(false);
			closeImage(activity);
			RelativeLayout root = FullADActivity.getRootLayout(activity);
			if (how == 0)
				root.getChildAt(1).performClick();
			else if (how == 1)
				assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			else
				root.getChildAt(0).performClick();
			// A further back press after closing must not call the delegate again, as the count of
			// 1 below shows.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

			assertTrue(activity.isFinishing());
			assertEquals(1, closed.get());
			// Closing removes every view from the root layout.
			assertEquals(0, root.getChildCount());
		}
	}
}
