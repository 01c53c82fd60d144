/*
 * Keeps one shared modal loading dialog, built on demand for the calling activity and reused while
 * that activity stays the same. show gives a non-cancelable dialog, showWithCancelListener a
 * cancelable one with a cancel listener. dismissDialog hides it and clears the shared reference,
 * so the next call builds a new one.
 */
package com.jaltatro.groups.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.jaltatro.groups.app.R;

public final class LoadingDialog extends Dialog {
    private static LoadingDialog instance = null;

    private LoadingDialog(Context context, boolean isCancelable) {
	super(context, R.style.loading_dialog);
	setContentView(R.layout.loading_dialog);
	setCanceledOnTouchOutside(false);
	setCancelable(isCancelable);
	// The cast requires an Activity context; any other context throws ClassCastException.
	setOwnerActivity((Activity) context);

	getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static void show(Activity activity) {
	// 缓存的对话框属于别的(可能已结束的) Activity 时重建
	if (instance == null || instance.getOwnerActivity() != activity)
	    instance = new LoadingDialog(activity, false);
	instance.show();
    }

    public static void showWithCancelListener(Activity activity,
	    DialogInterface.OnCancelListener cancelListener) {
	if (instance == null) {
	    instance = new LoadingDialog(activity, true);
	    instance.setOnCancelListener(cancelListener);
	} else if (!activity.equals(instance.getContext())) {
	    instance.dismiss();
	    instance = new LoadingDialog(activity, true);
	    instance.setOnCancelListener(cancelListener);
	}

	instance.show();
    }

    public static void dismissDialog() {
	if (instance != null && instance.isShowing()) {
	    instance.dismiss();
	}
	// 已被取消的对话框也不再留着
	instance = null;
    }
}
