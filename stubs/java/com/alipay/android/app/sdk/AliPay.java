/*
 * Stand-in for the AliPay SDK's AliPay (com.alipay.android.app.sdk), a billing service that is not rebuilt
 * and that no registry serves. It takes no payment: pay() always gives the SDK's reply for an unpaid order
 * (resultStatus 6001, "cancelled"), whatever it is handed. Only test code may set testReply, to see what the
 * app does with another reply (a paid order's, made by the test); nothing in the app sets it.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** Set by tests only: pay() then gives what it answers for the order, in place of the unpaid reply. */
	public static volatile java.util.function.UnaryOperator<String> testReply;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocks like the SDK's pay and gives its reply text. */
	public String pay(String orderInfo) {
		if (testReply != null) {
			return testReply.apply(orderInfo);
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
