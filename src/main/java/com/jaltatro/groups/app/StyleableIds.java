/*
 * Groups fixed integer ids into nine arrays of one to nine entries each, plus CircleFlowIndicator,
 * which refers to the same array object as R.styleable.CircleFlowIndicator. The arrays are public
 * and final, but final only pins the reference, so any caller can still change their entries.
 */
package com.jaltatro.groups.app;

public final class StyleableIds
{
	public static final int attrSetA[] = {
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
	};

	public static final int attrSetB[] = {
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014
	};
	
	public static final int attrSetC[] = {
		0x7f010007
    };

	public static final int attrSetD[] = {
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
	};
	
	public static final int attrSetE[] = {
		0x7f010008, 0x7f010009, 0x7f01000a
    };
	
	public static final int attrSetF[] = {
		0x7f010000, 0x7f010001, 0x7f010002
    };
	
	public static final int attrSetG[] = {
		0x7f01000b
    };
	
	public static final int attrSetH[] = {
		0x7f01001a, 0x7f01001b, 0x7f01001c
    };
	
	public static final int attrSetI[] = {
		0x7f010015
    };

	public static final int[] CircleFlowIndicator = R.styleable.CircleFlowIndicator;

}
