/*
 * Static helpers that send HTTP requests and return the response body as a string. get uses Apache
 * HttpClient, while the raw string POST and the multipart POST of form fields plus files use
 * HttpURLConnection. Each adds the X-OS header, treats status 200 to 399 as success and returns
 * null for any other status. get and the multipart post rethrow every failure unchanged through
 * sneakyThrow without declaring it, while the string post declares IOException.
 */
package com.jaltatro.groups.network;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnecter {
	
	/**
	 * Read timeouts in milliseconds: 10 seconds for the string post and 30 seconds for the
	 * multipart upload; get sets no timeout of its own.
	 */
	protected static final int TIME_OUT = 10 *1000;
	protected static final int TIME_OUT_UPIMG = 30 *1000;

	public static String get(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			setHeader(httpGet);
			HttpResponse httpResponse = httpClient.execute(httpGet);

			int statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {

				LogDebugger.println("HTTP GET:" + url);
				StringBuilder result = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity().getContent()
								, "UTF-8"));
				// Lines are appended without their line breaks, so a multi-line body comes back as
				// one line.
				String line = reader.readLine();
				while (line != null) {
					result.append(line);
					line = reader.readLine();
				}
				reader.close();

				LogDebugger.println("HTTP GET:" + url);
				LogDebugger.println("Response:" + result.toString());
				return result.toString();

			}
			return null;
		} catch (Throwable e) {
			throw HttpConnecter.<RuntimeException>sneakyThrow(e);
		}
	}

	public static String post(String url, String data) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setReadTimeout(TIME_OUT);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charsert", "UTF-8");
		setHeader(conn);
		BufferedOutputStream out = new BufferedOutputStream(conn
				.getOutputStream());
		// getBytes() with no argument encodes data with the platform default charset.
		out.write(data.getBytes());
		out.flush();
		out.close();

		int statusCode = conn.getResponseCode();

		LogDebugger.println("HTTP responseCode:" + statusCode);

		if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
			LogDebugger.println("HTTP POST:" + url);

			InputStreamReader is = new InputStreamReader(conn.getInputStream(), "UTF-8");
			StringBuilder result = new StringBuilder();
			int ch;
			// Reads one char at a time from the UTF-8 decoder, so multi-byte characters arrive
			// whole.
			while ((ch = is.read()) != -1) {
				result.append((char) ch);
			}

			LogDebugger.println("HTTP POST:" + url);
			LogDebugger.println("Response string:" + result.toString());

			return result.toString();
		}

		return null;
	}

	
	public static String post(String url, List<NameValuePair> params,
			List<File> files) {

		final String NEWLINE = "\r\n";
		final String PREFIX = "--";

		final String CHARSET = "UTF-8";

		// A random UUID makes it unlikely that the boundary appears inside any field value or file
		// body.
		final String BOUNDARY = UUID.randomUUID().toString();
		final String MP_BOUNDARY = PREFIX + BOUNDARY;
		// The closing delimiter is the boundary with -- on both sides, which ends the multipart
		// body.
		final String END_MP_BOUNDARY = PREFIX + BOUNDARY + PREFIX + NEWLINE;

		HttpURLConnection conn;

		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setReadTimeout(TIME_OUT_UPIMG);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data" + ";boundary=" + BOUNDARY);
			setHeader(conn);

			StringBuilder sb = new StringBuilder();

			if (params != null) {

				// Each text field becomes its own part: boundary line, headers, a blank line, then
				// the value and a line break.
				for (NameValuePair param : params) {
					sb.append(MP_BOUNDARY);
					sb.append(NEWLINE);
					sb.append("Content-Disposition:"
							+ " form-data; name=\"" + param.getName() + "\"\r\n");
					sb.append("Content-Type:" + " text/plain"
							+ "; charset=" + CHARSET + NEWLINE);
					sb.append("Content-Transfer-Encoding:"
							+ " 8bit" + NEWLINE);
					sb.append(NEWLINE);
					sb.append(param.getValue());
					sb.append(NEWLINE);

				}
			}

			DataOutputStream outStream = new DataOutputStream(conn
					.getOutputStream());
			outStream.write(sb.toString().getBytes());

			if (files != null) {

				int i = 0;
				for (File file : files) {
					StringBuilder fileHeader = new StringBuilder();
					fileHeader.append(MP_BOUNDARY);
					fileHeader.append(NEWLINE);

					// Parts are named file0, file1 and so on in list order; with two files they
					// are file0 and file1, and filename carries each file's own name.
					fileHeader.append("Content-Disposition" + ": form-data; name=\"file"+(i++)+"\"; filename=\""
							+ file.getName() + "\"" + NEWLINE);
					fileHeader.append("Content-Type"
							+ ": application/octet-stream; charset=" + CHARSET
							+ NEWLINE);
					fileHeader.append(NEWLINE);
					outStream.write(fileHeader.toString().getBytes());
					InputStream is = new FileInputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copied in 1024-byte chunks, so a large file is never held in memory whole.
					while ((len = is.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					is.close();

					outStream.write(NEWLINE.getBytes());
				}

			}

			// Written even when both lists are null, so an empty request is still a closed
			// multipart body.
			outStream.write(END_MP_BOUNDARY.getBytes());
			outStream.flush();

			int statusCode = conn.getResponseCode();

			if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
				LogDebugger.println("HTTP POST:" + u.toString());

				InputStreamReader is = new InputStreamReader(conn.getInputStream(), "UTF-8");
				StringBuilder result = new StringBuilder();
				int ch;
				while ((ch = is.read()) != -1) {
					result.append((char) ch);
				}

				LogDebugger.println("HTTP POST:" + u.toString());
				LogDebugger.println("Response:" + result.toString());

				return result.toString();
			}

		} catch (Throwable e) {
			throw HttpConnecter.<RuntimeException>sneakyThrow(e);
		}

		return null;
	}

	/**
	 * Both overloads add the same X-OS header, one for each client type.
	 */
	private static void setHeader(HttpURLConnection connection) {
		connection.setRequestProperty("X-OS", "0");
	}

	private static void setHeader(HttpRequestBase request) {
		request.setHeader("X-OS", "0");
	}

	// rethrows any throwable unchanged, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is checked at run time. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e), since the
		// method never returns normally.
		throw (T) thrown;
	}
}
