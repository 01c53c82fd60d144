/*
 * One form field of a multipart body. createHeader must run before getTotalLength reports a size.
 */
package com.net.http.request.content.multipart;

import java.io.IOException;

/** One part of a multipart body; header holds the part's whole bytes once createHeader ran. */
public class ContentPart {

	/**
	 * Holds the boundary line, the disposition, the value and CRLF in one array.
	 */
	public byte[] header;

	private final String disposition;
	private final byte[] body;

	public ContentPart(String name, String value) {
		this.disposition = "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n";
		// getBytes uses the platform default charset, not a request charset.
		this.body = value.getBytes();
	}

	public void createHeader(byte[] boundaryLine) {
		byte[] head = disposition.getBytes();
		// Example: a 10-byte boundary line, name "a" (a 44-byte disposition) and value "xy" give
		// 10+44+2+2 = 58 bytes.
		header = new byte[boundaryLine.length + head.length + body.length + 2];
		System.arraycopy(boundaryLine, 0, header, 0, boundaryLine.length);
		System.arraycopy(head, 0, header, boundaryLine.length, head.length);
		System.arraycopy(body, 0, header, boundaryLine.length + head.length, body.length);
		header[header.length - 2] = '\r';
		header[header.length - 1] = '\n';
	}

	public long getTotalLength() throws IOException {
		// Returns -1 until createHeader has run.
		return header == null ? -1L : header.length;
	}
}
