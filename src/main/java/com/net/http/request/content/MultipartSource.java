package com.net.http.request.content;

import java.util.List;

/** The boundary, the framing bytes and the parts of a multipart body. */
public interface MultipartSource {

	String getBoundary();

	byte[] getPreamble();

	byte[] getEpilogue();

	List getParts();
}
