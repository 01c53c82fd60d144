/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat, so no formatter is shared across
 * threads.
 */
package com.jaltatro.groups.support;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {

	protected Object initialValue() {		
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
