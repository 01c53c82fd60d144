/*
 * Holds one advice record as a mutable bean of fourteen String fields. It can be filled field by
 * field through setters, or mostly at once through the thirteen-argument constructor. That
 * constructor sets every field except sendtime, which stays null until setSendtime is called. No
 * field is validated or derived from another, and toString prints all fourteen in declaration
 * order.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/**
 *批改意见查询实体
 */
public class ViewTeacherAdviceBean extends Entity{

	private String advice_id;
	private String root_id;
	private String userid;
	private String level;
	private String comefrom;
	private String title;
	private String content;
	private String ifRead;
	private String whoSend;
	private String type;
	private String result_id;
	private String ischeck;
	private String sendtime;
	private String time;
	
	/**
	 * The no-argument constructor leaves all fourteen fields null, for callers that fill the bean
	 * through setters.
	 */
	public ViewTeacherAdviceBean(){
		
	}
	
	/**
	 * Assigns thirteen fields by position. Because every argument is a String, swapping two of
	 * them, such as userid and level, still compiles and silently stores each value in the other
	 * field. sendtime has no parameter here.
	 */
	public ViewTeacherAdviceBean(String advice_id, String root_id,
			String userid, String level, String comefrom, String title,
			String content, String ifRead, String whoSend, String type,
			String result_id, String ischeck, String time) {
		// Runs Entity's no-argument constructor before any field is assigned; Java would insert
		// the same call if it were left out.
		super();
		this.advice_id = advice_id;
		this.root_id = root_id;
		this.userid = userid;
		this.level = level;
		this.comefrom = comefrom;
		this.title = title;
		this.content = content;
		this.ifRead = ifRead;
		this.whoSend = whoSend;
		this.type = type;
		this.result_id = result_id;
		this.ischeck = ischeck;
		this.time = time;
	}
	/**
	 * The getters and setters below are alphabetical and simply return or overwrite a field. A
	 * setter accepts null, and a later call replaces an earlier value.
	 */
	public String getAdvice_id() {
		return advice_id;
	}
	public String getComefrom() {
		return comefrom;
	}
	public String getContent() {
		return content;
	}
	public String getIfRead() {
		return ifRead;
	}
	public String getIscheck() {
		return ischeck;
	}
	public String getLevel() {
		return level;
	}
	public String getResult_id() {
		return result_id;
	}
	public String getRoot_id() {
		return root_id;
	}
	public String getSendtime() {
		return sendtime;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUserid() {
		return userid;
	}
	public String getWhoSend() {
		return whoSend;
	}
	public void setAdvice_id(String advice_id) {
		this.advice_id = advice_id;
	}
	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIfRead(String ifRead) {
		this.ifRead = ifRead;
	}
	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}
	public void setRoot_id(String root_id) {
		this.root_id = root_id;
	}
	/**
	 * This is the only way to give sendtime a value, since neither constructor sets it.
	 */
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setWhoSend(String whoSend) {
		this.whoSend = whoSend;
	}
	/**
	 * Lists all fourteen fields in declaration order, sendtime included, so a bean built by the
	 * long constructor shows sendtime=null until setSendtime runs.
	 */
	@Override
	public String toString() {
		return "ViewTeacherAdviceBean [advice_id=" + advice_id + ", root_id="
				+ root_id + ", userid=" + userid + ", level=" + level
				+ ", comefrom=" + comefrom + ", title=" + title + ", content="
				+ content + ", ifRead=" + ifRead + ", whoSend=" + whoSend
				+ ", type=" + type + ", result_id=" + result_id + ", ischeck="
				+ ischeck + ", sendtime=" + sendtime + ", time=" + time + "]";
	}

}
