/*
 * Shows one teacher advice: the content text from the intent, plus a list fetched with cmd=9 using
 * the advice id from the passed ViewTeacherAdviceBean. The list reply goes to AdviceListCallback.
 * The alternate button opens a reply dialog whose input goes to ReplySubmitClickListener.
 * sendReply posts a cmd=6 reply that is answered through ReplyResponseCallback, and two Handler
 * fields are built on this activity.
 */
package com.jaltatro.groups.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class ViewTeacherAdviceDetail extends BaseActivity_{
	
	private String content;
	
	ViewTeacherAdviceBean adviceBean;
	
	/**
	 * The input field uses this activity as its context, while the dialog uses the given one. The
	 * cancel button has no listener, so it only closes the dialog.
	 */
	void showReplyDialog(Context context) {
		EditText inputText = new EditText(this);
		new AlertDialog.Builder(context).setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputText).setPositiveButton("确定", new ReplySubmitClickListener(this, inputText))
				.setNegativeButton("取消", null).show();
	}
	
	/**
	 * Joins the user, title, reply text, advice id and level into the cmd=6 query as given; the
	 * reply goes to ReplyResponseCallback.
	 */
	void sendReply(String userId, String title, String replyContent, String adviceId, String level) {
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/t?cmd=6&userid=" + userId + "&title=" + title + "&content=" + replyContent
				+ "&adviceid=" + adviceId + "&lev=" + level;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new ReplyResponseCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(Layout.advice_detail_layout);
		this.setupRadioTabs();
		
		// The list request sits inside this block. If the bean is missing, getAdvice_id fails, the
		// exception is logged and no list is requested, while the rest of the screen still builds.
		try{
			content = this.getIntent().getExtras().getString("content");
			
			adviceBean = (ViewTeacherAdviceBean) this.getIntent().getExtras().getSerializable("viewTeacherAdviceBean");
			System.out.println("viewTeacherAdviceBean: " + adviceBean);
			String adviceId = adviceBean.getAdvice_id();
			NetRequestFactory requestFactory = NetRequestFactory.from(this);
			String tempPath = "http://app.server.example:8080/appserver/t?cmd=9&rid=" + adviceId;
			System.out.println("url: " + tempPath);
			RequestManager.of(requestFactory)
			.send(new NetRequest(tempPath), new AdviceListCallback(this));
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		this.findViewById(ViewIds.extraViewId);
		
		adviceListView = (ListView) this.findViewById(ViewIds.adviceListId);
		
		TextView	contentText = (TextView) this.findViewById(ViewIds.contentTextId);
		contentText.setText(content);
		closeButton.setOnClickListener(new AdviceFinishClickListener(this));
		
		Button extraButton = (Button) this.findViewById(ViewIds.buttonAltId);
		extraButton.setOnClickListener(new AdviceReplyClickListener(this));
		
	}
	
	/**
	 * Assigned in onCreate from adviceListId; adviceList starts as an empty list.
	 */
	ListView adviceListView;
	List adviceList = new ArrayList();

	Handler replyHandler = new ReplyResultHandler(this);
	Handler adviceListHandler = new AdviceListHandler(this);
	
}
