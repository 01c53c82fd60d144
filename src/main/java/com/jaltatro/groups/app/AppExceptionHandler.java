/*
 * Holds one shared handler that writes an uncaught exception's stack trace into a string and
 * prints it to standard error. While a screen is still open, it then shows a toast from a helper
 * thread and posts an error dialog carrying the report to that screen's UI thread.
 */
package com.jaltatro.groups.app;

import android.app.Activity;

import com.jaltatro.groups.support.ErrorDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The app's handler of uncaught exceptions: tells the user and offers to mail the report. */
public final class AppExceptionHandler implements Thread.UncaughtExceptionHandler, AppOwner {

	private static final AppExceptionHandler instance = new AppExceptionHandler();

	private AppExceptionHandler() {
	}

	public static AppExceptionHandler getInstance() {
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter report = new StringWriter();
		ex.printStackTrace(new PrintWriter(report));
		System.err.println(report);
		Activity activity = AppActivityManager.getInstance().currentActivity();
		// With no open screen, only the printed trace remains.
		if (activity == null) {
			return;
		}
		new ToastThread(this, activity.getApplicationContext(), "很抱歉，程序出现异常。").start();
		activity.runOnUiThread(new ErrorDialog(activity, report.toString()));
	}
}
