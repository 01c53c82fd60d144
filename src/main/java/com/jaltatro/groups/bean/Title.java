/*
 * Holds one test set as ten string fields fixed by the constructor. There are no setters, so an
 * instance never changes once built. Seven fields have getters; column, recommand and price are
 * only stored.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

// 一套试题（title.json 的一项）
public class Title extends Entity {

	private static final long serialVersionUID = 1L;

	private String column;
	private String name;
	private String recommand;
	private String update;
	private String price;
	private String setid;
	private String fileName;
	private String lev;
	private String cost;
	private String type;

	/**
	 * Arguments come in field order. All ten are strings, so two swapped arguments still compile
	 * and quietly land in the wrong fields.
	 */
	public Title(String column, String name, String recommand, String update, String price, String setid,
			String fileName, String lev, String cost, String type) {
		this.column = column;
		this.name = name;
		this.recommand = recommand;
		this.update = update;
		this.price = price;
		this.setid = setid;
		this.fileName = fileName;
		this.lev = lev;
		this.cost = cost;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getUpdate() {
		return update;
	}

	public String getSetid() {
		return setid;
	}

	public String getFileName() {
		return fileName;
	}

	public String getLev() {
		return lev;
	}

	public String getCost() {
		return cost;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// Prints five of the ten fields.
		return "Title [setid=" + setid + ", name=" + name + ", fileName=" + fileName + ", lev=" + lev + ", cost="
				+ cost + "]";
	}
}
