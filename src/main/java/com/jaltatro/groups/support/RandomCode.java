/*
 * Returns a random six-digit decimal string from 100000 to 999999, so it never has a leading zero.
 */
package com.jaltatro.groups.support;

import java.util.Random;

public final class RandomCode {

	public static String generate() {
		Random rnd = new Random();
		int n = 100000 + rnd.nextInt(900000);

		return new StringBuilder().append(n).toString();
	}

}
