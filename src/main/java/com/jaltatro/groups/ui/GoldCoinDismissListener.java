/*
 * Dialog button listener that only dismisses its dialog; the purchase screen it stores is not
 * touched.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;

final class GoldCoinDismissListener implements DialogInterface.OnClickListener {
	
	final Home_Buy_GoldCoin coin;

	GoldCoinDismissListener(Home_Buy_GoldCoin coin) {
		this.coin = coin;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
