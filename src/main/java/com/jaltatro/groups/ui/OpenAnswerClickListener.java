/*
 * Opens View_Answer_Act from TitleDetail on click, passing the page's title object under "title";
 * the current page stays on the back stack.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenAnswerClickListener implements View.OnClickListener
{
	final TitleDetail	page;

	OpenAnswerClickListener(final TitleDetail page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(final View v)
	{
		final Intent in = new Intent(this.page, View_Answer_Act.class);
		final Bundle mBundle = new Bundle();
		mBundle.putSerializable("title", this.page.title);
		in.putExtras(mBundle);
		this.page.startActivity(in);
	}
}
