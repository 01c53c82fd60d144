/*
 * Opens View_Answer_Detail_Act for a tapped row, passing the part name at that position, the
 * position itself as "index", and the page's title object.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class AnswerItemClickListener implements AdapterView.OnItemClickListener
{
	final View_Answer_Act	page;

	AnswerItemClickListener(final View_Answer_Act page)
	{
		this.page = page;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position,
	        final long id)
	{
		final Intent in = new Intent(this.page, View_Answer_Detail_Act.class);
		final Bundle mBundle = new Bundle();
		// Position indexes partNames directly, so rows must follow that array's order; a position
		// past its end throws.
		mBundle.putString("titlename", this.page.partNames[position]);
		mBundle.putInt("index", position);
		mBundle.putSerializable("title", this.page.title);
		in.putExtras(mBundle);
		this.page.startActivity(in);
	}
}
