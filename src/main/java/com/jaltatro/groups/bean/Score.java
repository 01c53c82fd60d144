/*
 * Holds one score-query record (ticket number, name and score, all as strings). Its only logic is
 * getters, setters and a toString that prints those three fields.
 */
package com.jaltatro.groups.bean;

import com.jaltatro.groups.model.Entity;

// 成绩查询结果（KJDB）: 准考证号 cszh, 姓名 name, 成绩 chj
public class Score extends Entity {

	private static final long serialVersionUID = 1L;

	private String cszh;
	private String name;
	private String chj;

	private int _id;

	public String getCszh() {
		return cszh;
	}

	public void setCszh(String cszh) {
		this.cszh = cszh;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChj() {
		return chj;
	}

	public void setChj(String chj) {
		this.chj = chj;
	}

	@Override
	public String toString() {
		// _id is left out of the printed text.
		return "Score [cszh=" + cszh + ", name=" + name + ", chj=" + chj + "]";
	}
}
