/*
 * Runs one blocking HttpURLConnection exchange for a NetRequest and always returns an HttpResult.
 * The result holds either the status and the body read through StringParser, or the exception that
 * stopped the exchange. Parameters are form-encoded once. For GET they are appended to the URL,
 * and for POST they are written as the body in the request's charset. RequestManager calls execute
 * on its pool threads, and no per-request state lives in the class.
 */
package com.net.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import android.content.Context;

import com.net.http.parser.StringParser;
import com.net.http.request.HttpMethod;
import com.net.http.request.NetRequest;
import com.net.http.response.HttpResult;

/**
 * Makes and runs the app's HTTP requests. execute() is synchronous: call it off the main thread,
 * or hand the request to {@link com.net.http.core.RequestManager}.
 */
public final class NetRequestFactory {

	/** Logs each request's URL while true. */
	public static boolean debug = true;

	/**
	 * The one instance; it holds no fields, so the pool threads can share it.
	 */
	private static final NetRequestFactory instance = new NetRequestFactory();

	private NetRequestFactory() {
	}

	/** The one factory; it needs nothing of the caller's context. */
	public static NetRequestFactory getInstance(Context context) {
		return instance;
	}

	/**
	 * Alias of getInstance; the context is not used.
	 */
	public static NetRequestFactory from(Context context) {
		return getInstance(context);
	}

	public static NetRequestFactory create(Context context) {
		return getInstance(context);
	}

	/**
	 * Never throws. Any failure, including an unknown charset name in encodeParams, is kept as the
	 * result's exception, and the status stays 0 if no response was read.
	 */
	public HttpResult execute(NetRequest request) {
		HttpResult result = new HttpResult();
		HttpURLConnection connection = null;
		try {
			String body = encodeParams(request);
			String url = request.getUrl();
			if (request.getMethod() == HttpMethod.Get && body.length() > 0) {
				// Example: a URL ending in "login?v=2" with params {id=u1, passwd=p 1} becomes
				// "login?v=2&id=u1&passwd=p+1".
				url += (url.indexOf('?') < 0 ? "?" : "&") + body;
			}
			if (debug) {
				// Only the URL is printed, so a POST body never reaches this log.
				System.out.println("request: " + url.replaceAll("passwd=[^&]*", "passwd=***")); // 日志中隐藏密码
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Both values are in milliseconds: 15 s to connect and 30 s between reads.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod(request.getMethod() == HttpMethod.Post ? "POST" : "GET");
			if (request.getMethod() == HttpMethod.Post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + request.getCharset());
				// The body must be written before getResponseCode, which completes the request.
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes(request.getCharset()));
				out.close();
			}
			int status = connection.getResponseCode();
			result.setStatus(status);
			// Status 400 and above reads the error stream, so the server's error text still
			// becomes the body.
			InputStream input = status >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
			StringParser parser = new StringParser();
			parser.setConfig(request);
			result.setBody((String) parser.parse(input, connection.getContentLength(), request.getCharset()));
		} catch (Exception e) {
			result.setException(e);
		} finally {
			// Runs on success and on failure, so each exchange releases its connection.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	/**
	 * LinkedHashMap keeps insertion order on the wire. Null params give "". Example: {id=a&b,
	 * n=null} gives "id=a%26b&n=null", because String.valueOf turns a null value into "null".
	 */
	private static String encodeParams(NetRequest request) throws Exception {
		StringBuilder builder = new StringBuilder();
		if (request.getParams() != null) {
			for (Iterator it = request.getParams().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), request.getCharset())).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), request.getCharset()));
			}
		}
		return builder.toString();
	}
}
