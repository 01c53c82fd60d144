/*
 * Shows one forum post, chosen by the "cid" intent extra. onCreate requests the post and the first
 * page of its comments, and the callbacks, tasks and Handler fields built with this activity
 * receive the replies. Deleting a post and replying through a dialog each build a query URL on the
 * forum server and submit it through RequestManager.
 */
package com.jaltatro.groups.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.app.AppContext;
import com.jaltatro.groups.bean.BBSDetailBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BBSDetail extends BaseActivity_ {

	List items = new ArrayList();
	ListView listView;
	AppContext appContext2;
	String cid;
	BBSDetailBean detailBean;
	Handler replyHandler = new PostReplyHandler(this);
	Handler detailHandler = new BBSDetailHandler(this);
	Handler postHandler = new DeletePostHandler(this);
	Handler commentsHandler = new BbsCommentHandler(this);

	/**
	 * ReplyDialogListener gets the EditText and reads it when the positive button is pressed; the
	 * negative button has no listener and just closes the dialog.
	 */
	void showInputDialog(Context context) {
		EditText input = new EditText(this);
		new AlertDialog.Builder(context).setTitle("\u8bf7\u8f93\u5165").setIcon(android.R.drawable.ic_dialog_info)
				.setView(input).setPositiveButton("\u786e\u5b9a", new ReplyDialogListener(this, input))
				.setNegativeButton("\u53d6\u6d88", null).show();
	}

	void deletePost(String bbsid) {
		String url = "http://app.bbs.example:8080/appserver/bbs?cmd=4&bbsid=" + bbsid;
		System.out.println("urlLocalRequest: " + url);
		RequestManager.getInstance(NetRequestFactory.create(appContext2));
		RequestManager.submit(new DeletePostTask(this, url));
	}

	/**
	 * bbsid, ps and pn are appended as given; onCreate passes ps "500" and pn "1", and
	 * BbsCommentCallback receives the reply.
	 */
	final void loadComments(String bbsid, String ps, String pn) {

		RequestManager manager = RequestManager.getInstance(NetRequestFactory.create(this));
		String url = "http://app.bbs.example:8080/appserver/comment?cmd=3&bbsid=" + bbsid
				+ "&ps=" + ps + "&pn=" + pn;
		System.out.println("url: "+url);
		manager.execute(new NetRequest(url),
				new BbsCommentCallback(this));
	}

	void submitComment(String bbsid, String author, String content) {
		// encodeParam returns null for null input, so a null bbsid or author is appended as the
		// text "null".
		String url = "http://app.bbs.example:8080/appserver/comment?cmd=1&bbs_id=" + encodeParam(bbsid)
				+ "&author=" + encodeParam(author) + "&content=" + content; // content comes URL-encoded from ReplyDialogListener
		RequestManager.getInstance(NetRequestFactory.create(appContext2));
		RequestManager.submit(new ReplyPostTask(this, url));
	}

	/**
	 * Percent-encodes in UTF-8, e.g. "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java
	 * runtime must support, so the catch is not expected to run.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copied after super.onCreate, which is where BaseActivity_ sets appContext; deletePost
		// and submitComment build their request factory from this copy.
		appContext2 = appContext;
		setContentView(Layout.bbs_detail);
		this.setupRadioTabs();
		try {
			// A missing extras bundle is caught and printed, leaving cid null so both request URLs
			// end in "null".
			cid = getIntent().getExtras().getString("cid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button bt_return = ((Button) findViewById(ViewIds.btn_return));
		findViewById(ViewIds.tv_title);
		bt_return.setOnClickListener(new BbsDetailCloseListener(this));
		Button bt_post = ((Button) findViewById(ViewIds.btn_post));
		bt_post.setOnClickListener(new BbsDetailActionListener(this));

		RequestManager manager = RequestManager.getInstance(NetRequestFactory.create(this));
		String url = "http://app.bbs.example:8080/appserver/bbs?cmd=2&bbsid=" + cid;
		System.out.println("url: "+url);
		manager.execute(new NetRequest(url),
				new BbsDetailCallback(this));
		loadComments(cid, "500", "1");
	}
}
