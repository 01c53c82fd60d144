package com.jaltatro.groups.bean;

/**
 * The envelope of the network/HTTPRequest calls: {status, data, message}. Status 200 is a good answer;
 * HTTPRequest itself makes 500 (server fault) and 400 (no network). data carries the payload as text.
 */
public class JSONBase {

	private String status;
	private String data;
	private String message;

	public boolean isOk() {
		return "200".equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
