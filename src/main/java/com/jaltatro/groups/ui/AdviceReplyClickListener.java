/*
 * On click, asks the detail page to open its reply dialog, passing the page itself. Any exception
 * is printed rather than passed on.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AdviceReplyClickListener implements View.OnClickListener
{
	final ViewTeacherAdviceDetail	page;

	AdviceReplyClickListener(final ViewTeacherAdviceDetail page)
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
