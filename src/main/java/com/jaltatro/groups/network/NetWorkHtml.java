/*
 * Downloads a URL with a plain GET and returns the body as text: getHtml opens the connection and
 * hands its stream to readInputStream, which drains the stream into a byte array.
 */
package com.jaltatro.groups.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetWorkHtml {

	public static String getHtml(String path) throws IOException {
		URL url = new URL(path);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		// Only connecting is limited to 5 seconds; no read timeout is set here.
		conn.setConnectTimeout(5000);

		InputStream in = conn.getInputStream();
		byte[] data = readInputStream(in);

		// The bytes are decoded as GB2312 whatever charset the server declares.
		return new String(data, "gb2312");

	}

	public static byte[] readInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = in.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		in.close();
		return bos.toByteArray();
	}
}
