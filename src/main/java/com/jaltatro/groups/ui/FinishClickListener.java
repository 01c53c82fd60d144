/*
 * Closes the TitleDetail page by calling its finish method when the bound view is clicked.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final TitleDetail	page;

	FinishClickListener(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.finish();
	}
}
