package com.jaltatro.groups.app;

public final class Res
{

	public static final int primaryColor = 0x7f050001;
	public static final int accentColor = 0x7f050003;

}
