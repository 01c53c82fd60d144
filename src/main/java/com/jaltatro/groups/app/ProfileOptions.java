/*
 * Collects one fixed integer id and two constants that both copy R.array.test_times.
 */
package com.jaltatro.groups.app;

public final class ProfileOptions
{

	public static final int mainString = 0x7f0a0000;
	public static final int test_times = R.array.test_times;
	public static final int optionsResId = R.array.test_times;

}
