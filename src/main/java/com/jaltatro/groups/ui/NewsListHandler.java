/*
 * On message 1, tells NewsListAct's adapter that newsList changed so the list view redraws on the
 * handler's thread.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

final class NewsListHandler extends Handler {
	
	NewsListHandler(NewsListAct newsListActivity) {
		this.newsListActivity = newsListActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1)
			newsListActivity.adapter.notifyDataSetChanged();
	}

	final NewsListAct newsListActivity;
}
