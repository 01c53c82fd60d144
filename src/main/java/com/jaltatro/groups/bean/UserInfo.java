/*
 * Holds one user record as a mutable bean: twenty-seven String fields and an int _id, each read
 * and written only through its own getter and setter. There is no validation, conversion or
 * cross-field rule, and values pass in and out unchanged, so a null that is set is a null that is
 * returned. No constructor is declared, so the implicit one leaves every String null and _id at 0
 * until setters run, and the setters can be called in any order. toString prints the String fields
 * as one line of text.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/**
 * Extends Entity, so an instance can be passed wherever an Entity is expected; beyond that it adds
 * only accessors and a toString override.
 */
public class UserInfo extends Entity {
	
	/**
	 * Every field except _id is a String, even ones that look numeric or temporal such as level,
	 * lastMoney, reg_time and lastLogin, so callers must parse or compare them as text themselves.
	 */
	private String userid;
	private String sex;
	private String reg_time;
	private String props1;
	private String props2;
	private String props3;
	private String passwd;
	private String phone;
	private String phoneType;
	private String enname;
	private String codeFrom;
	private String codeNum;
	private String record;
	private String nickname;
	private String birthday;
	private String level;
	private String comefrom;
	private String clt1;
	private String clt2;
	private String signature;
	private String headImg;
	private String version;
	private String testTime;
	private String lastMoney;
	private String lastLogin;
	
	/**
	 * obj and retcode are declared apart from the profile fields but are handled the same way:
	 * plain String properties with a getter, a setter and a place in toString.
	 */
	private String obj;
	private String retcode;
	
	/**
	 * _id is the only primitive field, so it starts at 0 rather than null, and a 0 cannot be told
	 * apart from a value that was never set.
	 */
	private int _id;

	public String getBirthday() {
		return birthday;
	}

	public String getClt1() {
		return clt1;
	}

	public String getClt2() {
		return clt2;
	}

	public String getCodeFrom() {
		return codeFrom;
	}

	public String getCodeNum() {
		return codeNum;
	}

	public String getComefrom() {
		return comefrom;
	}

	public String getEnname() {
		return enname;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public String getLastMoney() {
		return lastMoney;
	}

	public String getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public String getObj() {
		return obj;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public String getProps1() {
		return props1;
	}

	public String getProps2() {
		return props2;
	}

	public String getProps3() {
		return props3;
	}

	public String getRecord() {
		return record;
	}

	public String getReg_time() {
		return reg_time;
	}

	public String getRetcode() {
		return retcode;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getTestTime() {
		return testTime;
	}

	public String getUserid() {
		return userid;
	}

	public String getVersion() {
		return version;
	}

	public int get_id() {
		return _id;
	}

	/**
	 * Each setter from here on overwrites its field with the argument as passed, null or empty
	 * included, so setting the same field twice keeps only the last value.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setClt1(String clt1) {
		this.clt1 = clt1;
	}

	public void setClt2(String clt2) {
		this.clt2 = clt2;
	}

	public void setCodeFrom(String codeFrom) {
		this.codeFrom = codeFrom;
	}

	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}

	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setProps1(String props1) {
		this.props1 = props1;
	}

	public void setProps2(String props2) {
		this.props2 = props2;
	}

	public void setProps3(String props3) {
		this.props3 = props3;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Accepts any int, including zero or a negative one; nothing here checks range or uniqueness.
	 */
	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * Builds "UserInfo [name=value, ...]" by concatenation in a fixed order that differs from the
	 * declaration order and leaves out _id. A null field prints as the text null, so an instance
	 * with only userid set to u1 gives userid=u1 and null for every other entry.
	 */
	@Override
	public String toString() {
		return "UserInfo [birthday=" + birthday + ", clt1=" + clt1 + ", clt2="
				+ clt2 + ", codeFrom=" + codeFrom + ", codeNum=" + codeNum
				+ ", comefrom=" + comefrom + ", enname=" + enname + ", headImg="
				+ headImg + ", lastLogin=" + lastLogin + ", lastMoney="
				+ lastMoney + ", level=" + level + ", nickname=" + nickname
				+ ", passwd=" + passwd + ", phone=" + phone + ", phoneType="
				+ phoneType + ", props1=" + props1 + ", props2=" + props2
				+ ", props3=" + props3 + ", record=" + record + ", reg_time="
				+ reg_time + ", sex=" + sex + ", signature=" + signature
				+ ", testTime=" + testTime + ", userid=" + userid + ", version="
				+ version + ", obj=" + obj + ", retcode=" + retcode + "]";
	}

}
