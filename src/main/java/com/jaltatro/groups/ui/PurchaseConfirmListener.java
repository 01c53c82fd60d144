/*
 * Confirm button of the review purchase dialog. It compares the coin snapshot with the page's
 * cost, then either shows a not-enough-coins toast or asks the page to upload the answer zip at
 * that cost.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.support.ToastUtil;

final class PurchaseConfirmListener implements android.view.View.OnClickListener
{
	final ConfirmPurchaseListener	parent;

	private final int				coins;

	PurchaseConfirmListener(final ConfirmPurchaseListener parent, final int coins)
	{
		this.parent = parent;
		this.coins = coins;
	}

	@Override
	public final void onClick(final View v)
	{
		// The zip name is stored on the page before the check, so it is set even when the upload
		// is refused.
		this.parent.detail.uploadedZipName = "jianyi";

		// Example: 250 coins against a cost of 300 shows the toast; exactly 300 proceeds to the
		// upload.
		if (this.coins < this.parent.detail.cost)
		{
			ToastUtil.show(this.parent.detail, "金币不足，请充值");
		}
		else
		{
			this.parent.detail.uploadAnswerZip(this.parent.detail.cost,
			        this.parent.detail.uploadedZipName);
		}
	}
}
