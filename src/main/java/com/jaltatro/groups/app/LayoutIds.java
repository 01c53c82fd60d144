/*
 * Holds a single fixed integer id under a named constant.
 */
package com.jaltatro.groups.app;

public final class LayoutIds
{

	public static final int mainLayout = 0x7f040006;

}
