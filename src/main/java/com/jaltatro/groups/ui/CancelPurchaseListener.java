/*
 * Cancel button of the review purchase dialog; it only prints a line to standard output and
 * changes no state.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelPurchaseListener implements View.OnClickListener
{
	final ConfirmPurchaseListener	parent;

	CancelPurchaseListener(final ConfirmPurchaseListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v)
	{
		System.out.println("取消提交评阅");
	}
}
