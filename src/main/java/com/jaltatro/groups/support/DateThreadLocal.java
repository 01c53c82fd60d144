/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, because that class is not thread-safe.
 */
package com.jaltatro.groups.support;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal {

	protected Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
