/*
 * Shows the user's results for the current level in a ListView backed by ViewResultAdapter over
 * the results list. When that list is empty, it requests the results with cmd=2, and the reply
 * goes to ViewResultCallback. resultHandler is built on this activity when the instance is
 * constructed.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.adapter.ViewResultAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class View_Result_Act extends BaseActivity_ {

	private ListView resultListView;
	ViewResultAdapter resultAdapter;
	List results = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout.result_layout);
		this.setupRadioTabs();
		
		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		
		closeButton.setOnClickListener(new ViewResultCloseListener(this));

		resultAdapter = new ViewResultAdapter(this, results, Layout.result_item_layout);		
		resultListView = (ListView) this.findViewById(ViewIds.resultListId);
		resultListView.setAdapter(resultAdapter);
		
		// results starts as a new empty list on each instance, so a freshly created screen sends
		// the request. The adapter has already been given this same list object.
		if(results.size()==0){
			String userId = PrefsHelper.getUserId(this);
			String level = String.valueOf(EEEConstant.NOW_LEVE);
			NetRequestFactory requestFactory = NetRequestFactory.from(this);
			String tempPath = "http://app.server.example:8080/appserver/t?cmd=2&uid=" + userId + "&lev=" + level + "&ps=500&pn=1";
			System.out.println("url: " + tempPath);
			RequestManager.of(requestFactory)
			.send(new NetRequest(tempPath), new ViewResultCallback(this));	
		}
	}
	

	Handler resultHandler = new ViewResultHandler(this); 

}
