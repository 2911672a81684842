/*
 * Sends a form-encoded POST with both timeouts at 10 seconds and returns the 200 answer as text,
 * using the downloader's readText.
 */
package com.privelix.passport.impl;

import cn.wyd.httpdown.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * POSTs a form-encoded body and returns the answer as UTF-8; any status but 200 throws.
	 */
	public static String post(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		// The method and headers must be set before getOutputStream, which commits the request.
		// The body is fully written and closed before getResponseCode waits for the answer.
		OutputStream os = connection.getOutputStream();
		os.write(body.getBytes("utf-8"));
		os.close();
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code + " from " + url);
		}
		InputStream is = connection.getInputStream();
		String text = Utils.readText(is);
		is.close();
		return text;
	}
}
