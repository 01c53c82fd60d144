/*
 * Builds the forum menu: the six labels in menuItems, each paired with its own icon, are added in
 * order to a UITableView whose clicks go to BBSItemClickListener. commit runs after the last row
 * is added.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.DrawableRes;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

public class Home_BBS extends BaseActivity_ {
	/**
	 * Row labels in display order; index i becomes the i-th row, so reordering this array reorders
	 * the rows.
	 */
	String[] menuItems = { "英语学习","竞赛考试","家庭教育","兴趣爱好","吃喝玩乐","自由市场" };
	private UITableView tableView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_bbs);
		setupRadioTabs();
		tableView = (UITableView) findViewById(ViewIds.bbs_table);
		BBSItemClickListener bbsItemClickListener = new BBSItemClickListener(this);
		tableView.setClickListener(bbsItemClickListener);
		BasicItem customPdfTextView1 = new BasicItem(menuItems[0]);
		customPdfTextView1.setDrawable(DrawableRes.bbs_english);
		tableView.addBasicItem(customPdfTextView1);
		BasicItem customPdfTextView2 = new BasicItem(menuItems[1]);
		customPdfTextView2.setDrawable(DrawableRes.bbs_contest);
		tableView.addBasicItem(customPdfTextView2);
		BasicItem customPdfTextView3 = new BasicItem(menuItems[2]);
		customPdfTextView3.setDrawable(DrawableRes.bbs_family);
		tableView.addBasicItem(customPdfTextView3);
		BasicItem customPdfTextView4 = new BasicItem(menuItems[3]);
		customPdfTextView4.setDrawable(DrawableRes.bbs_hobby);
		tableView.addBasicItem(customPdfTextView4);
		BasicItem customPdfTextView5 = new BasicItem(menuItems[4]);
		customPdfTextView5.setDrawable(DrawableRes.bbs_fun);
		tableView.addBasicItem(customPdfTextView5);		
		BasicItem customPdfTextView6 = new BasicItem(menuItems[5]);
		customPdfTextView6.setDrawable(DrawableRes.bbs_market);
		tableView.addBasicItem(customPdfTextView6);
		// Runs once, after all six addBasicItem calls.
		tableView.commit();
	}
}
