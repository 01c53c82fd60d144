/*
 * Plain record of one listed news item: its pid, title, content and icon, all strings stored and
 * returned unchanged, and null until set.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A news item as a section lists it (p?cmd=1). */
public class News extends Entity {

	private String pid;
	private String title;
	private String content;
	private String icon;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
