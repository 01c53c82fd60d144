/*
 * Static helpers that show a toast. show, showText and showToast all give the same short toast,
 * showError gives a long one, and showResource first looks up a string resource by id.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ToastUtil {

	/**
	 * Private, so the class is never instantiated.
	 */
	private ToastUtil() {
	}

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showError(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showResource(Context context, int resId) {
		show(context, context.getString(resId));
	}
}
