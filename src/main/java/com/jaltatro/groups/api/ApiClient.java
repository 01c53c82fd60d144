package com.jaltatro.groups.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The model parsers' access to the web API: reads a reply stream and keeps the session cookie.
 * (Its anonymous and inner classes stand in their own files, ApiClient$1..6 and
 * ApiClient$FlushedInputStream, so this class declares none.)
 */
public class ApiClient {

	private static String appCookie;

	public static void cleanCookie() {
		appCookie = "";
	}

	public static String convertStreamToString(InputStream inputStream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = inputStream.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
