/*
 * Posts a forum topic. onCreate reads the ptype extra, wires the cancel and submit buttons, and
 * keeps the title and content edits in fields. The submit listener is given only this activity,
 * and titleEdit, contentEdit and productType stay in package-visible fields. postTopic sends cmd=1
 * with title, content, author and typeid to the bbs endpoint, and PostBBSCallback handles the
 * reply.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;

public class PostBBSAct extends BaseActivity_ {

	EditText titleEdit;
	EditText contentEdit;

	String productType;

	Handler resultHandler = new PostBBSHandler(this);

	static void postTopic(PostBBSAct act, String title, String content, String author, String typeId) {
		RequestManager requestManager = RequestManager.with(NetRequestFactory.getInstance(act));
		// Values are appended exactly as passed, in the order title, content, author, typeid.
		String url = "http://app.service.example:8080/appserver/bbs?cmd=1&title=" + title + "&content=" + content
				+ "&author=" + author + "&typeid=" + typeId;
		System.out.println("url: " + url);
		requestManager.send(new NetRequest(url), new PostBBSCallback(act));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.post_bbs);

		setupRadioTabs();

		try {
			// A missing extra is printed and leaves productType null.
			productType = getIntent().getExtras().getString("ptype");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button cancelButton = (Button) findViewById(ViewIds.back_button);
		Button submitButton = (Button) findViewById(ViewIds.submit_button);
		findViewById(ViewIds.title_text);

		cancelButton.setOnClickListener(new PostBBSCancelClickListener(this));
		submitButton.setOnClickListener(new PostBBSSubmitClickListener(this));

		titleEdit = (EditText) findViewById(ViewIds.post_title_edit);
		contentEdit = (EditText) findViewById(ViewIds.post_content_edit);
	}

}
