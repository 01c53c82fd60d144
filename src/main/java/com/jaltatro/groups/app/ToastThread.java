package com.jaltatro.groups.app;

import android.content.Context;
import android.os.Looper;

import com.jaltatro.groups.support.ToastUtil;

final class ToastThread extends Thread {
	
	ToastThread(AppOwner owner, Context context, String text) {
		this.owner = owner;
		this.context = context;
		this.text = text;
	}

	@Override
	public final void run() {
		// The helper is called off the main thread, so this thread needs its own Looper
		Looper.prepare();
		ToastUtil.show(context, text);
		Looper.loop();
	}

	final AppOwner owner;
	private final Context context;
	private final String text;

}
