/*
 * Closes the ViewResultDetail page by calling its finish method when the bound view is clicked.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class ResultFinishClickListener implements android.view.View.OnClickListener
{
	final ViewResultDetail	page;

	ResultFinishClickListener(final ViewResultDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.finish();
	}
}
