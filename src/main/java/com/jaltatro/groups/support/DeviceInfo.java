/*
 * Reads the device ID from TelephonyManager. The result can be null, and the call needs the
 * phone-state permission.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

	/**
	 * 获取设备的唯一ID
	 */
	public static String getDeviceId(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		tm.getSubscriberId();

		// 注意 String 的可能为空值
		return tm.getDeviceId();

	}

}
