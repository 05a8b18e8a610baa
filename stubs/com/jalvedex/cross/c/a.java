// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** An HTTP GET whose outcome goes to aK. */
public class a implements Runnable {
	public interface a_2 {
		/** Status 200: the body is ready to read from conn. */
		void a(URLConnection conn);

		/** Any other status, or -1 where the connection failed. */
		void a(URLConnection conn, int statusCode);
	}

	public a_2 aK;
	private final URL url;

	public a(URL url) {
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		int status = -1;
		try {
			conn = (HttpURLConnection) url.openConnection();
			status = conn.getResponseCode();
		} catch (IOException | RuntimeException ex) {
			com.jalvedex.cross.d.e.a(ex, "request failed: " + url);
		}
		if (status == HttpURLConnection.HTTP_OK)
			aK.a(conn);
		else
			aK.a(conn, status);
	}
}
