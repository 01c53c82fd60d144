/*
 * Adds one UITableView row per titles entry, in array order, with NewsItemClickListener handling
 * taps. commit() runs only after all rows are added.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/** The news sections (main entry 4): a section opens NewsListAct with ptype 11.. in the order of titles. */
public class Home_News extends BaseActivity_ {
	/**
	 * A row's position is its array index, so reordering this array changes which section each row
	 * opens.
	 */
	String[] titles = { "考试动态","备考指南","学习方法","英语角" };
	private UITableView tableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_news);
		setupRadioTabs();
		tableView = (UITableView) findViewById(ViewIds.news_table);
		NewsItemClickListener newsItemClickListener = new NewsItemClickListener(this);
		tableView.setClickListener(newsItemClickListener);
		for (int i = 0; i < titles.length; i++) {
			tableView.addBasicItem(new BasicItem(titles[i]));
		}
		tableView.commit();
	}
}
