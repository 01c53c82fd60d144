package com.jaltatro.groups.app;

public final class ProfileOptions
{

	public static final int mainString = 0x7f0a0000;

}
