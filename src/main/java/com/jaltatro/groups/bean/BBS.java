/*
 * Plain topic record whose getters and setters store and return values with no checks, so null
 * strings and any int pass through.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A forum topic as a board lists it (bbs?cmd=3). */
public class BBS extends Entity {

	private String bbs_id;
	private String title;
	/**
	 * Stays 0 until setComments is called.
	 */
	private int comments;

	public String getBbs_id() {
		return bbs_id;
	}

	public void setBbs_id(String bbs_id) {
		this.bbs_id = bbs_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}
}
