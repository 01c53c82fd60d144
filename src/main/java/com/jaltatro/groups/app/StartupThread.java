package com.jaltatro.groups.app;

import android.content.Context;
import android.os.Looper;

import com.jaltatro.groups.support.ToastUtil;

final class StartupThread extends Thread {
	
	StartupThread(AppOwner owner, Context context, String key) {
		this.owner = owner;
		this.context = context;
		this.key = key;
	}

	@Override
	public final void run() {
		// The helper is called off the main thread, so this thread needs its own Looper
		Looper.prepare();
		ToastUtil.show(context, key);
		Looper.loop();
	}

	final AppOwner owner;
	private final Context context;
	private final String key;

}
