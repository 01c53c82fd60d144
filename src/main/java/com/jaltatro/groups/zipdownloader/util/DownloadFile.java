/*
 * Streams the body of an HTTP request to url into the file target, creating dir first if it does
 * not exist. Any status other than 200 throws an IOException before target is opened. The copy
 * goes through an 8 KB buffer until the stream ends.
 */
package com.jaltatro.groups.zipdownloader.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把 url 的内容下载到 target（dir 为其所在目录）。
 */
public final class DownloadFile {

	private DownloadFile() {
	}

	public static void download(String url, File target, File dir) throws IOException {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The connection waits up to 15 s to connect and 30 s per read before it throws a timeout.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("下载失败: HTTP " + code + " " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			// disconnect runs on every path, including the IOException thrown for a non-200
			// status.
			conn.disconnect();
		}
	}
}
