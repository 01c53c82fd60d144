package com.jaltatro.groups.app;

/** Hints of the account forms. */
public final class StringIds
{
	public static final int account_length_hint = R.string.account_length_hint;
	public static final int password_length_hint = R.string.password_length_hint;
}
