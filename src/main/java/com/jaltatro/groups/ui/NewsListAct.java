/*
 * Lists the news items of one ptype. onCreate reads title and ptype from the intent and binds a
 * NewsAdapter over newsList to the list view. It then requests with pn=1 and ps=30, and
 * NewsListCallback receives the reply. newsList, adapter and listHandler are package-visible
 * fields.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatro.groups.adapter.NewsAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class NewsListAct extends BaseActivity_ {

	NewsAdapter adapter;

	private String productType;

	private String title;

	private ListView listView;

	List newsList = new ArrayList();

	Handler listHandler = new NewsListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout.news_list);

		setupRadioTabs();

		try {
			title = getIntent().getExtras().getString("title");
			productType = getIntent().getExtras().getString("ptype");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button backButton = (Button) findViewById(ViewIds.back_button);
		TextView titleText = (TextView) findViewById(ViewIds.title_text);

		backButton.setOnClickListener(new NewsListBackListener(this));
		titleText.setText(title);

		// The adapter is given the activity's own newsList object, with news_list_item as the row
		// layout.
		adapter = new NewsAdapter(NewsListAct.this, newsList, Layout.news_list_item);
		listView = (ListView) findViewById(ViewIds.news_list_view);
		listView.setAdapter(adapter);

		// newsList is created with each instance, so it is empty here and the request is always
		// sent.
		if (newsList.size() == 0) {
			NetRequestFactory requestFactory;
			requestFactory = NetRequestFactory
					.getInstance(this);
			String url = "http://app.service.example:8080/appserver/p?cmd=1&pn=1&ps=30&ptype="
					+ productType;
			System.out.println("url: " + url);
			RequestManager volleyManager = RequestManager.with(requestFactory);
			volleyManager.send(new NetRequest(url),
					new NewsListCallback(this));
		}
	}

}
