/*
 * Plain record of one reply's author, content and add time as strings; setters store values
 * unchecked, and unset fields read as null.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A reply to a topic (comment?cmd=3). */
public class BBSDetailCommentBean extends Entity {

	private String author;
	private String content;
	private String addtime;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
