package com.jaltatro.groups.ui;

import android.view.View;

final class DismissClickListener2 implements android.view.View.OnClickListener
{
	final UploadResultHandler2	parent;

	DismissClickListener2(final UploadResultHandler2 parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v)
	{
	}
}
