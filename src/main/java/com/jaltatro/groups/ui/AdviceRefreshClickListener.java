package com.jaltatro.groups.ui;

import android.view.View;

final class AdviceRefreshClickListener implements View.OnClickListener
{
	final ViewTeacherAdviceDetail	page;

	AdviceRefreshClickListener(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		try
		{
			this.page.showReplyDialog(this.page);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
