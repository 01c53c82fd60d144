/*
 * Parses a server reply that holds a "list" array of comment beans and replaces the contents of
 * the owning BBSDetail's items list with them. It then posts message 1 to that activity's
 * commentsHandler, so the refresh happens on the handler's thread. Transport failures and replies
 * that fail to parse are ignored, which leaves items untouched and sends no message.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;
import com.jaltatro.groups.bean.BBSDetailCommentBean;

import java.util.List;

import org.json.JSONObject;

final class BbsCommentCallback extends ResponseCallback {
	
	BbsCommentCallback(BBSDetail bbsDetail) {
		this.bbsDetail = bbsDetail;
	}

	@Override
	protected final void onFailure() {
	}

	@Override
	protected final void onSuccess(HttpResult res) {
		String rawJson;
		List news;
		int i;
		Message msg;
		try {
			System.out.println((new StringBuilder("res.getString(): "))
					.append(res.getBody()).toString());
			rawJson = res.getBody();
			System.out.println((new StringBuilder("rawJson: ")).append(rawJson)
					.toString());
			JSONObject all = new JSONObject(rawJson);
			String list = all.getString("list");
			news = com.alibaba.fastjson.JSONObject.parseArray(list,
					BBSDetailCommentBean.class);
			System.out.println((new StringBuilder("news: ")).append(
					news.size()).toString());
			// Clearing first makes each successful reply a full replacement rather than an append.
			// An empty "list" array therefore empties the comments.
			bbsDetail.items.clear();
			for (i = 0; i < news.size(); i++)
				bbsDetail.items.add(news.get(i));

			msg = new Message();
			msg.what = 1;
			bbsDetail.commentsHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final BBSDetail bbsDetail;
}
