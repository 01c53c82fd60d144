/*
 * Shows community phone numbers grouped by type in an expandable list. onCreate binds the list
 * view, creates the request queue and calls getCommunityPhone. That method shows a loading dialog
 * and sends the /getCommunityPhone request on an HTTPRequestTask. Its listener groups the returned
 * records and hands them to the adapter. Cancelling the dialog calls cancelAll on the queue.
 */
package com.jaltatro.groups.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.jaltatro.groups.adapter.CommunityPhoneAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.CommunityPhone;
import com.jaltatro.groups.bean.JSONBase;
import com.jaltatro.groups.support.RequestQueue;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComPhoneActivity extends Activity{
	RequestQueue mHttpReqMgr;
	private CommunityPhoneAdapter elvAdapter;//适配器
	private ExpandableListView phoneList;
	
		public void getCommunityPhone() {
			LoadingDialog.show(this);
			ABSTaskListener phoneListener = new ABSTaskListener() {
				@Override
				public void onTaskFinished(HTTPRequest httpRequest,	boolean success, String codeError, String resultData, String messageError,	JSONBase jsondata){
					if (success) {
						// resultData is parsed as a JSON array of CommunityPhone records; on
						// failure only the dialog is closed and messageError is shown.
						List<CommunityPhone> communityPhoneList = JSONArray.parseArray(resultData, CommunityPhone.class);
						HashMap<Object, ArrayList<CommunityPhone>>  map = new HashMap<Object, ArrayList<CommunityPhone>> ();
						// groupNames keeps the types in first-seen order, while the map holds each
						// type's phones; for types A, B, A the names are [A, B] and A's list holds
						// the first and third records.
						ArrayList<Object> groupNames = new ArrayList<Object>();
						for(int i =0; i<communityPhoneList.size(); i++ ){
							CommunityPhone c = communityPhoneList.get(i);
							// group the phones by type, creating each group on first use
							ArrayList<CommunityPhone> group = map.get(c.getType());
							if (group == null) {
								group = new ArrayList<CommunityPhone>();
								map.put(c.getType(), group);
								groupNames.add(c.getType());
							}
							group.add(c);
						}
						elvAdapter = new CommunityPhoneAdapter(ComPhoneActivity.this, groupNames, map);
						phoneList.setAdapter(elvAdapter);
						LoadingDialog.dismissDialog();
					} else {
						LoadingDialog.dismissDialog();
						ToastUtil.showError(getApplicationContext(), messageError);
					}
				}
			};
			LoadingDialog.showWithCancelListener(this,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mHttpReqMgr.cancelAll();
						}
					});
			new HTTPRequestTask(this).execute(new HTTPRequest("/getCommunityPhone", phoneListener));
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(Layout.community_phone);
			phoneList = (ExpandableListView) findViewById(ViewIds.phone_list);
			this.mHttpReqMgr = RequestQueue.create();
			getCommunityPhone();
		}
}
