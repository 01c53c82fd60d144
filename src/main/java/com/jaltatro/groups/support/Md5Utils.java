/*
 * Returns the MD5 of a string as 32 uppercase hex characters, or null if hashing fails.
 */
package com.jaltatro.groups.support;

import java.security.MessageDigest;

public final class Md5Utils {

	public final static String md5(String param) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		try {
			// Uses the platform default charset, so non-ASCII input hashes by that encoding.
			byte[] bytes = param.getBytes();

			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			byte[] cryptBytes = messageDigest.digest();
			int j = cryptBytes.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = cryptBytes[i];
				// High nibble first: byte 0x3C gives '3' then 'C'. The & 0xf drops the
				// sign-extended bits of negative bytes.
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}

			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
