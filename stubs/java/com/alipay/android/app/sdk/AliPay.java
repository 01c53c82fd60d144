/*
 * Stand-in for the AliPay SDK's AliPay (com.alipay.android.app.sdk), a billing service that is not rebuilt
 * and that no registry serves. It takes no payment: pay() always gives the SDK's reply for an unpaid order
 * (resultStatus 6001, "cancelled"), whatever it is handed. Only test code may set testPaid, to see what the
 * app does with a paid order's reply; nothing in the app sets it.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** Set by tests only: pay() then answers as for a paid order, echoing the order as the SDK does. */
	public static volatile boolean testPaid = false;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocks like the SDK's pay and gives its reply text. */
	public String pay(String orderInfo) {
		if (testPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
