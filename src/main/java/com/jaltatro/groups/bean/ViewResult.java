/*
 * Carries one result record as a mutable bean of thirty String fields, each with a plain getter
 * and setter; with only the implicit constructor, every field starts as null. Besides identifiers
 * and text such as result_id, userid, serier_id, title and result_1 to result_3, it holds
 * timestamps (addtime, endtime, replytime, resulttime) and a set of separate date parts (year,
 * month, date, day, hours, minutes, seconds, nanos, time, timezoneOffset), all as text. Nothing
 * ties these fields together: setting addtime does not fill the date parts, or the reverse, and no
 * value is parsed or checked.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/**
 * Extends Entity and declares no behaviour of its own beyond accessors and the toString override.
 */
public class ViewResult extends Entity{
	
	/**
	 * addtime is declared apart from the other timestamps but is an ordinary String property like
	 * them.
	 */
	private String addtime;
	
	/**
	 * Identifiers such as result_id, userid and serier_id hold text, so "042" and "42" stay
	 * distinct values. serier_id keeps its spelling in its accessor names, getSerier_id and
	 * setSerier_id.
	 */
	private String result_id;
	private String userid;
	private String level;
	private String serier_id;
	private String title;
	private String endtime;
	private String replytime;
	/**
	 * There are three result slots and no count field, so an unused slot simply stays null.
	 */
	private String result_1;
	private String result_2;
	private String result_3;
	/**
	 * Flags such as ifRead and isCheck are Strings, not booleans, so any text can be stored in
	 * them; an unset flag is null, which is neither true nor false.
	 */
	private String ifRead;
	private String whoSend;
	private String pic;
	private String isCheck;
	private String checkUser;
	private String fileName;
	
	/**
	 * speed and resulttime are also text, so any arithmetic or time comparison needs the caller to
	 * parse them first.
	 */
	private String speed;
	private String resulttime;
	
	/**
	 * Each date part is stored on its own as text. For example, month can be set to "13" while
	 * year stays null, because no setter checks the range or checks it against time or the other
	 * parts.
	 */
	private String date;
	private String day;
	private String hours;
	private String minutes;
	private String month;
	private String nanos;
	private String seconds;
	private String time;
	private String timezoneOffset;
	private String year;
	/**
	 * content is the last field declared, and it is also the last one printed by toString.
	 */
	private String content;
	
	/**
	 * The getters below are in alphabetical order, unlike the fields; each returns its field's
	 * current value, or null if it was never set.
	 */
	public String getAddtime() {
		return addtime;
	}
	public String getCheckUser() {
		return checkUser;
	}
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public String getDay() {
		return day;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getFileName() {
		return fileName;
	}
	public String getHours() {
		return hours;
	}
	public String getIfRead() {
		return ifRead;
	}
	public String getIsCheck() {
		return isCheck;
	}
	public String getLevel() {
		return level;
	}
	public String getMinutes() {
		return minutes;
	}
	public String getMonth() {
		return month;
	}
	public String getNanos() {
		return nanos;
	}
	public String getPic() {
		return pic;
	}
	public String getReplytime() {
		return replytime;
	}
	public String getResult_1() {
		return result_1;
	}
	public String getResult_2() {
		return result_2;
	}
	public String getResult_3() {
		return result_3;
	}
	public String getResult_id() {
		return result_id;
	}
	public String getResulttime() {
		return resulttime;
	}
	public String getSeconds() {
		return seconds;
	}
	public String getSerier_id() {
		return serier_id;
	}
	public String getSpeed() {
		return speed;
	}
	public String getTime() {
		return time;
	}
	public String getTimezoneOffset() {
		return timezoneOffset;
	}
	public String getTitle() {
		return title;
	}
	public String getUserid() {
		return userid;
	}
	public String getWhoSend() {
		return whoSend;
	}
	public String getYear() {
		return year;
	}
	/**
	 * The setters are also alphabetical. Each overwrites its field with the argument as given,
	 * without validation, so a later call replaces an earlier one.
	 */
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setCheckUser(String checkUser) {
		this.checkUser = checkUser;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public void setIfRead(String ifRead) {
		this.ifRead = ifRead;
	}
	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setNanos(String nanos) {
		this.nanos = nanos;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}
	public void setResult_1(String result_1) {
		this.result_1 = result_1;
	}
	public void setResult_2(String result_2) {
		this.result_2 = result_2;
	}
	public void setResult_3(String result_3) {
		this.result_3 = result_3;
	}
	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}
	public void setResulttime(String resulttime) {
		this.resulttime = resulttime;
	}
	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}
	public void setSerier_id(String serier_id) {
		this.serier_id = serier_id;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTimezoneOffset(String timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setWhoSend(String whoSend) {
		this.whoSend = whoSend;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Concatenates "ViewResult [" with name=value pairs for all thirty fields in declaration
	 * order, then "]". A null field prints as null, so an empty instance gives addtime=null,
	 * result_id=null and so on through content=null.
	 */
	@Override
	public String toString() {
		return "ViewResult [addtime=" + addtime + ", result_id=" + result_id
				+ ", userid=" + userid + ", level=" + level + ", serier_id="
				+ serier_id + ", title=" + title + ", endtime=" + endtime
				+ ", replytime=" + replytime + ", result_1=" + result_1
				+ ", result_2=" + result_2 + ", result_3=" + result_3
				+ ", ifRead=" + ifRead + ", whoSend=" + whoSend + ", pic=" + pic
				+ ", isCheck=" + isCheck + ", checkUser=" + checkUser
				+ ", fileName=" + fileName + ", speed=" + speed
				+ ", resulttime=" + resulttime + ", date=" + date + ", day="
				+ day + ", hours=" + hours + ", minutes=" + minutes + ", month="
				+ month + ", nanos=" + nanos + ", seconds=" + seconds + ", time="
				+ time + ", timezoneOffset=" + timezoneOffset + ", year=" + year
				+ ", content=" + content + "]";
	}

}
