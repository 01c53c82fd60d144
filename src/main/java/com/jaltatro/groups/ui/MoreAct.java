/*
 * Builds the more menu as a UITableView with six text rows: help, logout, about, bind phone,
 * verify phone and community phone, in that order. One MoreMenuListener serves every row, so the
 * order of the addBasicItem calls sets each row's position. commit runs once, after the last row
 * is added.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

public class MoreAct extends BaseActivity_ {

	private UITableView tableView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.more);
		setupRadioTabs();

		tableView = (UITableView) findViewById(ViewIds.table_view);

		MoreMenuListener clickListener = new MoreMenuListener(this);
		tableView.setClickListener(clickListener);

		BasicItem help = new BasicItem("帮助");
		tableView.addBasicItem(help);

		BasicItem logout = new BasicItem("注销");
		tableView.addBasicItem(logout);
		tableView.addBasicItem(new BasicItem("关于"));
		tableView.addBasicItem(new BasicItem("绑定手机"));
		tableView.addBasicItem(new BasicItem("验证手机"));
		tableView.addBasicItem(new BasicItem("社区电话"));

		tableView.commit();
	}

}
