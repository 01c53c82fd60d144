/*
 * Holds four fixed integer ids as named constants and has no behavior.
 */
package com.jaltatro.groups.app;

public final class DrawableIds
{

	public static final int iconA = 0x7f08000f;
	public static final int iconB = 0x7f080002;
	public static final int iconC = 0x7f08000e;
	public static final int iconD = 0x7f080018;
}
