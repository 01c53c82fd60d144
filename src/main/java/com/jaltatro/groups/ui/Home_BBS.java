package com.jaltatro.groups.ui;

import android.os.Bundle;

import com.jaltatro.groups.app.DrawableRes;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import br.com.dina.ui.a.a_2;
import br.com.dina.ui.widget.UITableView;

public class Home_BBS extends BaseActivity_ {
	String[] menuItems = { "英语学习","竞赛考试","家庭教育","兴趣爱好","吃喝玩乐","自由市场" };
	private UITableView tableView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_bbs);
		setupRadioTabs();
		tableView = (UITableView) findViewById(ViewIds.bbs_table);
		BBSItemClickListener bbsItemClickListener = new BBSItemClickListener(this);
		tableView.a(bbsItemClickListener);
		a_2 customPdfTextView1 = new a_2(menuItems[0]);
		customPdfTextView1.a(DrawableRes.bbs_english);
		tableView.a(customPdfTextView1);
		a_2 customPdfTextView2 = new a_2(menuItems[1]);
		customPdfTextView2.a(DrawableRes.bbs_contest);
		tableView.a(customPdfTextView2);
		a_2 customPdfTextView3 = new a_2(menuItems[2]);
		customPdfTextView3.a(DrawableRes.bbs_family);
		tableView.a(customPdfTextView3);
		a_2 customPdfTextView4 = new a_2(menuItems[3]);
		customPdfTextView4.a(DrawableRes.bbs_hobby);
		tableView.a(customPdfTextView4);
		a_2 customPdfTextView5 = new a_2(menuItems[4]);
		customPdfTextView5.a(DrawableRes.bbs_fun);
		tableView.a(customPdfTextView5);		
		a_2 customPdfTextView6 = new a_2(menuItems[5]);
		customPdfTextView6.a(DrawableRes.bbs_market);
		tableView.a(customPdfTextView6);
		tableView.a();
	}
}
