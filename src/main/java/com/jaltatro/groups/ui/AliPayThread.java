/*
 * Builds a signed payment order on a background thread and hands it to the payment SDK. The SDK's
 * result string is posted to the screen's payResultHandler as what 1. buildOrderParams must leave
 * the unsigned order text at index 1.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

import java.net.URLEncoder;

final class AliPayThread extends Thread  {

	final Home_Buy_GoldCoin coin;
	
	private final AliPay pay;
	
	AliPayThread(Home_Buy_GoldCoin coin, AliPay pay) {
		this.coin = coin;
		this.pay = pay;
	}
	
	@Override
	public final void run() {

		String[] arrayOfString = new String[2];
		arrayOfString = coin.buildOrderParams(arrayOfString);
		Home_Buy_GoldCoin.getSignType();
		String str2 = URLEncoder.encode(Home_Buy_GoldCoin.sign(arrayOfString[1]));
		// Only index 1 is signed, so the signature and the sign-type parameter are appended after
		// the signed text. For example, the result is order&sign="<encoded>"&<sign type>.
		String str3 = arrayOfString[1] + "&sign=\"" + str2 + "\"&" + Home_Buy_GoldCoin.getSignType();
		// pay returns the result string directly, so the SDK call waits here off the UI thread.
		String str4 = this.pay.pay(str3);
		Message localMessage = new Message();
		localMessage.what = 1;
		localMessage.obj = str4;
		coin.payResultHandler.sendMessage(localMessage);
		return;
		
	}
	
}
