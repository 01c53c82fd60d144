package com.jaltatro.groups.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Small string helpers. */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** URL-encodes a value (UTF-8) for a query or path. */
	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/** A JSON reply fit for the log: the value of its "passwd" field is hidden. */
	public static String hidePassword(String json) {
		return json.replaceAll("\"passwd\":\"[^\"]*\"", "\"passwd\":\"***\"");
	}

	/** A message ready to go in a URL (the SMS service takes it as a path segment). */
	public static String wrapMessage(String message) {
		return encode(message).replace("+", "%20");
	}

	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}
}
