/*
 * Entity holding a user id, set id and level as text, plus an int _id; the class defines only
 * setters, and its fixed serialVersionUID of 1 is what deserialization compares.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

// 已提交评阅的答题记录（KJDB）
public class AnsRecords extends Entity {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String setid;
	private String lev;

	private int _id;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setSetid(String setid) {
		this.setid = setid;
	}

	public void setLev(String lev) {
		this.lev = lev;
	}
}
