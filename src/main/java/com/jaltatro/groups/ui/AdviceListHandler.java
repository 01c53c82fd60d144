/*
 * Reacts to the advice list callback's messages. On what 1 with a non-empty adviceList, it
 * attaches a new TeacherAdviceAdapter to the page's list view and recomputes the view's height.
 * Any other code, including -1, changes nothing.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.adapter.TeacherAdviceAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.support.ListViewUtils;

final class AdviceListHandler extends Handler
{
	final ViewTeacherAdviceDetail	page;

	AdviceListHandler(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 1)
		{
			if (this.page.adviceList.size() > 0)
			{
				final TeacherAdviceAdapter mAdapter = new TeacherAdviceAdapter(this.page,
				        this.page.adviceList, Layout.item_teacher_advice);
				this.page.adviceListView.setAdapter(mAdapter);
				ListViewUtils.setListViewHeight(this.page.adviceListView);
			}
		}
	}
}
