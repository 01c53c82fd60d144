/*
 * Exposes two fixed integer ids and two values copied from R.raw fields as named constants.
 */
package com.jaltatro.groups.app;

public final class Res
{

	public static final int primaryColor = 0x7f050001;
	public static final int accentColor = 0x7f050003;
	public static final int recorderTestSound = R.raw.recorder_test_sound;
	public static final int prompt_sound = R.raw.prompt_sound;

}
