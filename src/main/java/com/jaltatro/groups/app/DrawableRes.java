/*
 * Gives generated drawable ids short names in this package; defaultImage and default_image hold
 * the same id, and the list adapters decode defaultImage for their ImageLoader.
 */
package com.jaltatro.groups.app;

/** Images the screens show. */
public final class DrawableRes
{
	public static final int bbs_contest = R.drawable.bbs_contest;
	public static final int bbs_english = R.drawable.bbs_english;
	public static final int bbs_family = R.drawable.bbs_family;
	public static final int bbs_fun = R.drawable.bbs_fun;
	public static final int bbs_hobby = R.drawable.bbs_hobby;
	public static final int bbs_market = R.drawable.bbs_market;
	public static final int defaultImage = R.drawable.default_image;
	public static final int default_image = R.drawable.default_image;
}
