// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class e {
	private static final String TAG = "cross";

	public static Bitmap a(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static InputStream b(URLConnection conn) throws IOException {
		return conn.getInputStream();
	}

	public static byte[] b(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = stream.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	public static void a(String fileName, byte[] bytes) throws IOException {
		try (OutputStream out = new FileOutputStream(fileName)) {
			out.write(bytes);
		}
	}

	public static void a(Exception ex, String message) {
		Log.e(TAG, message, ex);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}

	/** dp to pixels. */
	public static int a(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
