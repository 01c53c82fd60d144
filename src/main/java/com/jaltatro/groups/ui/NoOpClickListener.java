/*
 * Click handler for TitleDetail whose onClick runs no code.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{

	final TitleDetail	page;

	NoOpClickListener(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		// 什么事情都不做
	}
}
