/*
 * Static logging switch: each method writes only while on is true, the tagged ones to the Android
 * log at their level and the others to standard out.
 */
package com.jaltatro.groups.network;

import android.util.Log;

public class LogDebugger {
	
	/**
	 * Private and never reassigned in this class, so every method here logs.
	 */
	private static boolean on = true;
	
	public static void debug(String tag, String msg) {
		if (on)
			Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (on)
			Log.e(tag, msg);
	}
	
	public static void exception(String msg) {
		if (on)
			System.out.println(msg);
	}
	
	public static void exception(String msg, Exception e) {
		if (on) {
			System.out.println(msg);
			e.printStackTrace();
		}
	}

	public static void info(String tag, String msg) {
		if (on)
			Log.i(tag, msg);
	}

	public static void print(String msg) {
		if (on)
			System.out.print(msg);
	}

	public static void println(String msg) {
		if (on)
			System.out.println(msg);
	}

	public static void warn(String tag, String msg) {
		if (on)
			Log.w(tag, msg);
	}
	
}
