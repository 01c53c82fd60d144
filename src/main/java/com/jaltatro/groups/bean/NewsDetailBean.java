/*
 * Plain record of one news item's picture, title, keyword, add time and content, all strings kept
 * exactly as set and null until then.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A news item as p?cmd=2 gives it. */
public class NewsDetailBean extends Entity {

	/**
	 * Held as text only; nothing here loads or checks it.
	 */
	private String pic;
	private String title;
	private String keyword;
	/**
	 * Not parsed here.
	 */
	private String addtime;
	private String content;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
