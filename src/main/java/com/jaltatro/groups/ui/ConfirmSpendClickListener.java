/*
 * Runs when the spend dialog is confirmed. It tags the submission source, then either warns that
 * coins are short or starts the upload with the activity's cost.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.support.ToastUtil;

final class ConfirmSpendClickListener implements View.OnClickListener {
	final CoinSheetItemClickListener sheetListener;
	
	private final int coins;
	
	ConfirmSpendClickListener(CoinSheetItemClickListener sheetListener,int coins) {
		super();
		this.sheetListener = sheetListener;
		this.coins = coins;
	}

	@Override
	public final void onClick(View arg0) {
		sheetListener.act.sourceId = "jianyi";
		// 不允许金币为负数
		if (coins < sheetListener.act.cost) {
			ToastUtil.show(sheetListener.act, "金币不足，请充值");
		} else {
			Submite_Ans_Act.startUpload(sheetListener.act, sheetListener.act.cost, sheetListener.act.sourceId);
		}
	}
}
