/*
 * Action-sheet item handler on TitleDetail that sets the review cost to 300 coins and shows a
 * dialog giving the user's coin count and that cost. Confirm passes the same coin count on to
 * PurchaseConfirmListener, which checks the balance; cancel goes to CancelPurchaseListener.
 */
package com.jaltatro.groups.ui;

import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;

final class ConfirmPurchaseListener implements ActionSheetDialog.OnSheetItemClickListener
{
	final TitleDetail	detail;

	/**
	 * Coin balance captured when this listener was built; it is not re-read, so the dialog and the
	 * later check both use this snapshot.
	 */
	private final int	coins;

	ConfirmPurchaseListener(final TitleDetail detail, final int coins)
	{
		this.detail = detail;
		this.coins = coins;
	}

	@Override
	public final void onClick(final int which)
	{
		// The cost is written to the shared page field, where PurchaseConfirmListener reads it;
		// the chosen item index is ignored.
		this.detail.cost = 300;

		final AlertDialog alert2 = new AlertDialog(this.detail)
		        .builder()
		        .setTitle("温馨提示")
		        .setMsg("您共有"
		                + this.coins
		                + "金币,将消耗金币"
		                + this.detail.cost
		                + "个，评分后可查看答案。评阅老师将在48小时内完成评分，请确认使用")
		        .setPositiveButton("确认", new PurchaseConfirmListener(this, this.coins))
		        .setNegativeButton("取消", new CancelPurchaseListener(this));
		alert2.show();
	}
}
