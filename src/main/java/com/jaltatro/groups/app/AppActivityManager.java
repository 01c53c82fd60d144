package com.jaltatro.groups.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open screens, so that the app can close them all (log out, exit). */
public final class AppActivityManager {

	private static final AppActivityManager instance = new AppActivityManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	private AppActivityManager() {
	}

	public static AppActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The screen opened last that is still open, or null. */
	public Activity currentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(instance.activities)) {
			activity.finish();
		}
		instance.activities.clear();
	}

	/** Ends the user's session, as AppContext.clearSession does, and forgets the stored login. */
	public static void clearSession() {
		if (AppContext.instance != null) {
			AppContext.instance.clearSession();
			PrefsHelper.setUserId(AppContext.instance, null);
			PrefsHelper.setPassword(AppContext.instance, null);
		}
	}

	/** Closes every screen and ends the app's process. */
	public static void exitApp(Context context) {
		finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
