/*
 * Carries a reply's error code and message. OK() compares the code with the string "1", so a null
 * code or any other value, such as "0", counts as failure.
 */
package com.jaltatro.groups.model;

/** The outcome a reply reports: code 1 is success. */
public class Result extends Base {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorMessage;

	public boolean OK() {
		return "1".equals(errorCode);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
