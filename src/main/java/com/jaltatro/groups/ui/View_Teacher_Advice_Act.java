/*
 * Shows teacher advice for the logged-in user at the current level. onCreate sets the layout and
 * tabs, wires the close button, and binds a TeacherAdviceAdapter over dataList. While dataList is
 * empty, it requests advice with the stored user id and NOW_LEVE, asking for ps=500 and pn=1. The
 * response goes to a TeacherAdviceCallback built with this activity, and handler is a
 * TeacherAdviceHandler created with this activity.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.adapter.TeacherAdviceAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class View_Teacher_Advice_Act extends BaseActivity_ {

	com.jaltatro.groups.adapter.TeacherAdviceAdapter adapter;
	List dataList = new ArrayList();
	Handler handler = new TeacherAdviceHandler(this);
	
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(Layout.activity_teacher_advice);
		setupRadioTabs();

		Button close = (Button) findViewById(ViewIds.btn_close);
		
		close.setOnClickListener(new TeacherAdviceCloseListener(this));
		
		adapter = new TeacherAdviceAdapter(this, dataList, Layout.item_teacher_advice);

		listView = (ListView) findViewById(ViewIds.list_view);
		listView.setAdapter(adapter);
		
		// dataList is a new empty list for each instance, so the request is made in every onCreate
		// that reaches this check.
		if (dataList.size() == 0) {
			final String userid = PrefsHelper.getUserId(this);
			String lev = "" + EEEConstant.NOW_LEVE;			
			NetRequestFactory factory = NetRequestFactory.getInstance(this);
			String url = "http://app.exam-server.example:8080/appserver/t?cmd=4" + "&userid=" + userid + "&lev=" + lev + "&ps=500&pn=1&type=1";
			System.out.println("url: " + url);
			// The request runs through RequestManager with the shared factory, and the callback
			// receives this activity to act on the result.
			RequestManager.getInstance(factory).execute(new NetRequest(url), new TeacherAdviceCallback(this));
		} 
	}
}
