/*
 * Wraps Android SharedPreferences across two stores. The user name, which is also served as the
 * user id and file prefix, lives in a private file named 3E_Android_App alongside the password.
 * getPreference, setPreference and their aliases use the app's default preferences instead. When a
 * key is absent, the getters return the caller's default, or null for the name and the password.
 */
package com.jaltatro.groups.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper
{

	public static String getUserName(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("3E_Android_App", Context.MODE_PRIVATE);
		return preferences.getString("userName", null);
	}

	public static boolean setUserName(Context context, String str)
	{
		SharedPreferences preferences = context.getSharedPreferences("3E_Android_App", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("userName", str);
		// commit writes synchronously, but its result is ignored, so this method returns true even
		// if the write failed.
		editor.commit();
		return true;
	}

	public static String getPassword(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("3E_Android_App", Context.MODE_PRIVATE);
		return preferences.getString("password", null);
	}

	public static boolean setPassword(Context context, String str)
	{
		SharedPreferences preferences = context.getSharedPreferences("3E_Android_App", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("password", str);
		editor.commit();
		return true;
	}

	public static String getPreference(Context context, String key, String value)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(key, value);
	}

	public static boolean setPreference(Context context, String key, String value)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// Unlike setUserName and setPassword, this returns the real outcome of commit.
		return editor.commit();
	}


	/** The logged-in user's id, kept under the same key that getUserName reads. */
	public static String getUserId(Context context)
	{
		return getUserName(context);
	}

	public static boolean setUserId(Context context, String userId)
	{
		// Writing the id replaces the stored user name, which AppSession uses for both its local
		// lookup and its login request.
		return setUserName(context, userId);
	}

	public static String getString(Context context, String key, String value)
	{
		return getPreference(context, key, value);
	}

	public static String get(Context context, String key, String value)
	{
		// get and getString are identical forwards to getPreference.
		return getPreference(context, key, value);
	}

	public static boolean put(Context context, String key, String value)
	{
		return setPreference(context, key, value);
	}

	/** The prefix of the user's answer zips: the user id. */
	public static String getFilePrefix(Context context)
	{
		return getUserId(context);
	}
}
