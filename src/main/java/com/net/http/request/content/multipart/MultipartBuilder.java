package com.net.http.request.content.multipart;

/** Makes a fresh boundary and the bytes that open each part and close the body. */
public class MultipartBuilder {

	private final String boundary = "----" + Long.toHexString(System.nanoTime());

	public String getBoundary() {
		return boundary;
	}

	public byte[] getPreamble() {
		return ("--" + boundary + "\r\n").getBytes();
	}

	public byte[] getEpilogue() {
		return ("--" + boundary + "--\r\n").getBytes();
	}
}
