/*
 * Closes the ViewTeacherAdviceDetail page by calling its finish method when the bound view is
 * clicked.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AdviceFinishClickListener implements View.OnClickListener
{
	final ViewTeacherAdviceDetail	page;

	AdviceFinishClickListener(final ViewTeacherAdviceDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.finish();
	}
}
