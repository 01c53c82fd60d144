/*
 * On any message, starts the list's refresh, with the call running on this handler's looper
 * thread.
 */
package com.jaltatro.groups.widget;

import android.os.Handler;
import android.os.Message;

final class XListViewRefreshHandler extends Handler {
	final XListView listView;
	
	XListViewRefreshHandler(final XListView listView)
	{
		super();
		this.listView = listView;
	}

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		listView.startRefresh();
	}
}
