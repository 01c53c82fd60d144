/*
 * Opens the page's review options when the submit view is clicked; the work is done in
 * TitleDetail.showReviewOptions.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class TitleSubmitClickListener implements View.OnClickListener
{
	final TitleDetail	page;

	TitleSubmitClickListener(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.showReviewOptions();
	}
}
