/*
 * Handler that passes each message to the base Handler and takes no action of its own.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;

final class GoldCoinNoopHandler extends Handler {
	
	final Home_Buy_GoldCoin coin;

	GoldCoinNoopHandler(Home_Buy_GoldCoin coin) {
		this.coin = coin;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
