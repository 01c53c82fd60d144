/*
 * Lists network kinds, each with a distinct single-bit code: 1, 2, 4 and 8.
 */
package com.net.http.network;

public enum NetworkType {

	None(1),
	Mobile(2),
	Wifi(4),
	Other(8);
	
	public int code;
	
	private NetworkType(int code) {
		this.code = code;
	}
}
