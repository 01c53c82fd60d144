/*
 * A Runnable that, when run, shows a fixed, non-cancelable error alert. The positive button hands
 * the stored report to ErrorReportListener and the negative button goes to ExitConfirmListener.
 */
package com.jaltatro.groups.support;

import android.app.AlertDialog;
import android.content.Context;

/** The crash dialog: mail the error report, or exit. */
public final class ErrorDialog implements Runnable {

	private final Context context;
	private final String report;

	public ErrorDialog(Context context, String report) {
		this.context = context;
		this.report = report;
	}

	@Override
	public void run() {
		// setCancelable(false) keeps BACK from dismissing the dialog, so the user must choose one
		// of the two buttons.
		new AlertDialog.Builder(context).setTitle("应用程序错误").setMessage("很抱歉，程序出现异常。您可以发送错误报告帮助我们改进。")
				.setCancelable(false).setPositiveButton("发送报告", new ErrorReportListener(report, context))
				.setNegativeButton("退出", new ExitConfirmListener(context)).show();
	}
}
