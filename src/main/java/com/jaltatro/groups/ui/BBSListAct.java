/*
 * Lists forum posts of one type, given by the "ptype" extra, under a heading from the "title"
 * extra. onCreate wires the buttons and binds a BbsAdapter to the items list. onResume requests up
 * to 300 posts of that type and hands the reply to BbsListCallback.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;
import com.jaltatro.groups.adapter.BbsAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class BBSListAct extends BaseActivity_ {

	private String title ;
	private ListView listView;
	String ptype;
	List items = new ArrayList();
	BbsAdapter adapter;
	Handler handler = new BbsListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.bbs_list);
		this.setupRadioTabs();

		try {
			// Without extras the exception is only printed, leaving title and ptype null;
			// setText(null) then shows an empty title.
			title = getIntent().getExtras().getString("title");
			ptype = getIntent().getExtras().getString("ptype");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button bt_return = ((Button) findViewById(ViewIds.btn_return));
		TextView tv = (TextView) findViewById(ViewIds.tv_title);

		bt_return.setOnClickListener(new BbsListCloseListener(this));
		tv.setText(title);

		Button bt_post = ((Button) findViewById(ViewIds.btn_post));
		bt_post.setOnClickListener(new PostBbsClickListener(this));

		adapter = new BbsAdapter(this, items, Layout.bbs_list_item);
		listView = (ListView) findViewById(ViewIds.list_view);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		items.size();

		RequestManager manager = RequestManager.getInstance(NetRequestFactory.create(this));

		// Because this runs in onResume rather than onCreate, the list is requested again each
		// time the activity returns to the foreground; a null ptype makes the query end in
		// "typeid=null".
		String url = "http://app.bbs.example:8080/appserver/bbs?cmd=3&pn=1&ps=300&typeid=" + ptype;
		System.out.println("url: "+url);
		manager.execute(new NetRequest(url),
				new BbsListCallback(this));
	}

}
