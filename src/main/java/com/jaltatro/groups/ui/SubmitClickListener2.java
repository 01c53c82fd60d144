package com.jaltatro.groups.ui;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener
{
	final TitleDetail	page;

	SubmitClickListener2(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		this.page.showReviewOptions();
	}
}
