/*
 * Lists the answer parts of a title passed in by intent, using AnswerListAdapter with this
 * activity. Item clicks, the close button and the confirm button are routed to listener classes.
 * consumeCoins sends a cmd=5 coin request whose reply goes to AnswerResponseCallback, and
 * partHandler is built on this activity when the instance is constructed.
 */
package com.jaltatro.groups.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.widget.LoadingDialog;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

public class View_Answer_Act extends BaseActivity_ {
	
	private ListView partListView;
	private AnswerListAdapter partAdapter;
	/**
	 * Six fixed part labels, at indexes 0 to 5.
	 */
	String[] partNames = {"Part One","Part Two","Part Three","Part Four","Part Five","Part Six"};
	Title title;

	/**
	 * No record is involved here: concatenating the null reference sends the text null as rid. The
	 * count is already a string.
	 */
	void consumeCoins(String userId, int level, String count, String action) {
		LoadingDialog.show(this);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + level + "&mcount=" + count + "&rid="
				+ null + "&action=" + action;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new AnswerResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout.answer_layout);
		this.setupRadioTabs();

		// A missing title is only logged, which leaves title null for any code that reads it
		// later.
		try{
			title = (Title) this.getIntent().getExtras().getSerializable("title");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		Button recordButton = (Button) this.findViewById(ViewIds.buttonOneId);
		
		closeButton.setOnClickListener(new AnswerFinishClickListener(this));
		recordButton.setOnClickListener(new AnswerConfirmClickListener(this));
		Typeface mtypeface =Typeface.createFromAsset(getAssets(),"fonts/W12.ttf"); 
		recordButton.setTypeface(mtypeface); 
		
		partListView = (ListView) this.findViewById(ViewIds.partListId);
		// The adapter receives this activity twice, together with the item layout.
		partAdapter = new AnswerListAdapter(this, this, Layout.answer_item_layout);
		partListView.setAdapter(partAdapter);
		partListView.setOnItemClickListener(new AnswerItemClickListener(this));

	}

	Handler partHandler = new AnswerResultHandler(this);
	
}
