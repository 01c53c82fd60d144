/*
 * Builds a BBSDetail page's comment list when message 1 arrives. A new CommentAdapter over the
 * page's items is set on the comment ListView, which is then passed to
 * ListViewUtils.setListViewHeight. Other message codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.jaltatro.groups.adapter.CommentAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.ListViewUtils;

final class BbsCommentHandler extends Handler
{
	final BBSDetail	page;

	BbsCommentHandler(final BBSDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 1)
		{
			final CommentAdapter mAdapter1 = new CommentAdapter(this.page, this.page.items,
			        Layout.bbs_comment_item);
			// The list view is looked up again on each message and stored back on the page.
			this.page.listView = (ListView) this.page.findViewById(ViewIds.bbsCommentList);
			this.page.listView.setAdapter(mAdapter1);
			ListViewUtils.setListViewHeight(this.page.listView);
		}
	}
}
