/*
 * Turns the purchase outcome into the screen's result display. what 1 shows success. Both 2 and -1
 * show failure, and any other code is ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

final class GoldCoinBuyHandler extends Handler {
	
	final Home_Buy_GoldCoin coin;

	GoldCoinBuyHandler(Home_Buy_GoldCoin coin) {
		this.coin = coin;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			coin.showPurchaseResult(true);
		} else if (msg.what == 2) {
			coin.showPurchaseResult(false);
		} else if (msg.what == -1) {
			coin.showPurchaseResult(false);
		}
	}
}
