/*
 * Plain record of one topic's id, title, author, add time and content, all kept as strings with no
 * checks; each reads as null until its setter runs.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A forum topic as bbs?cmd=2 gives it. */
public class BBSDetailBean extends Entity {

	private String bbs_id;
	private String title;
	private String author;
	/**
	 * Kept as the text it was given; nothing here parses or formats it.
	 */
	private String addtime;
	private String content;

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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
