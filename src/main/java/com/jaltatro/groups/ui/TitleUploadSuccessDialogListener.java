/*
 * Listener for the confirm button of the upload success dialog; its onClick body is empty, so a
 * click runs no code here.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class TitleUploadSuccessDialogListener implements android.view.View.OnClickListener
{
	final TitleUploadResultHandler	parent;

	TitleUploadSuccessDialogListener(final TitleUploadResultHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v)
	{
	}
}
