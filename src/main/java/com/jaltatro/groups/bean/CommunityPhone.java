package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

/** A number of the community phone book: its group (type), name, number and how often it was dialled. */
public class CommunityPhone extends Entity {

	private String type;
	private String name;
	private String number;
	private int call_number;

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getCall_number() {
		return call_number;
	}

	public void setCall_number(int call_number) {
		this.call_number = call_number;
	}
}
