/*
 * Cancel button action of the answer-again dialog; its onClick runs no code.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelAnswerClickListener implements View.OnClickListener
{
	final AnswerConfirmClickListener	parent;

	CancelAnswerClickListener(final AnswerConfirmClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v)
	{
	}
}
