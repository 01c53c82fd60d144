/*
 * Reacts to a choice in the coin action sheet by setting the submitting activity's cost. It then
 * shows a confirmation dialog with the user's coin balance and that cost. Confirming goes to
 * ConfirmSpendClickListener and cancelling goes to CancelSubmitReviewClickListener.
 */
package com.jaltatro.groups.ui;

import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;

/**
 * @description 金币数量选择监听
 */
final class CoinSheetItemClickListener implements
		ActionSheetDialog.OnSheetItemClickListener {
	final Submite_Ans_Act act;
	
	private final int coins;
	
	CoinSheetItemClickListener(Submite_Ans_Act act, int coins) {
		this.act = act;
		this.coins = coins;
	}

	@Override
	public final void onClick(int which) {
		// The cost is fixed at 300 whatever item index `which` is. It must be set before the
		// dialog message below reads act.cost.
		act.cost = 300;
		new AlertDialog(
				act)
				.builder()
				.setTitle(
						"温馨提示")
				.setMsg(
						"您共有"
								+ coins
								+ "金币,将消耗金币"
								+ act.cost + "个，评分后可查看答案。评阅老师将在48小时内完成评分，请确认使用")
				.setPositiveButton(
						"确认",
						new ConfirmSpendClickListener(
								this, coins))
				.setNegativeButton(
						"取消",
						new CancelSubmitReviewClickListener(
								this)).show();
	}
}
