/*
 * Gives three generated string ids short names in this package; each equals the R.string field of
 * the same name.
 */
package com.jaltatro.groups.app;

/** Strings the screens show. */
public final class StringRes
{
	public static final int network_unavailable = R.string.network_unavailable;
	public static final int progress_message = R.string.progress_message;
	public static final int progress_title = R.string.progress_title;
}
