/*
 * Closes the View_Answer_Act page by calling its finish method when the bound view is clicked.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class AnswerFinishClickListener implements View.OnClickListener
{
	final View_Answer_Act	page;

	AnswerFinishClickListener(final View_Answer_Act page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.finish();
	}
}
