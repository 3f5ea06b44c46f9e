package com.tellato.garmelia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one HTTP call and returns the response body as a String, or null when the call fails.
 */
public class ServiceHandler {

	/** Method 1 is a GET, the only call that the app makes. */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("ServiceHandler", "Call failed: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
