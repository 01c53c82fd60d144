/*
 * Shows the test sets for the current level. onCreate stores that level as a string in the static
 * level field, builds a TitleAdapter over items, and starts LoadTitlesThread with this screen.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.adapter.TitleAdapter;
import com.jaltatro.groups.app.AppContext;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import java.util.ArrayList;
import java.util.List;

// 模拟考试：试题列表
public class Home_MoKao extends BaseActivity_ {

	/**
	 * Static, so all instances share it and it holds the level from the latest onCreate.
	 */
	static String level;

	AppContext appContext3;

	/**
	 * The list the adapter is built over; LoadTitlesThread gets this screen, so it can reach this
	 * list.
	 */
	List items = new ArrayList();

	Handler dataHandler = new MoKaoHandler(this);

	TitleAdapter adapter;

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_mokao);
		setupRadioTabs();

		appContext3 = (AppContext) getApplication();
		level = "" + EEEConstant.NOW_LEVE;

		listView = (ListView) findViewById(ViewIds.mokao_list);
		adapter = new TitleAdapter(this, items, Layout.mokao_item);
		// 列表在加载线程中填充，加载完成后（MoKaoHandler）再交给 ListView

		new LoadTitlesThread(this).start();
	}
}
