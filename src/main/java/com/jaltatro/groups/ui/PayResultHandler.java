/*
 * Handles the payment SDK's result string, posted as what 1. A string containing
 * resultStatus={6001} shows a failure dialog. Any other string has its total_fee read and printed,
 * then the recharge is submitted. A message whose what equals requestCode, with arg1 0, starts a
 * thread that does nothing.
 */
package com.jaltatro.groups.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.PrefsHelper;

final class PayResultHandler extends Handler{
	
	final Home_Buy_GoldCoin coin;

	PayResultHandler(Home_Buy_GoldCoin coin) {
		this.coin = coin;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == coin.requestCode){
			
			switch (msg.arg1) {

			case 0:
				new Thread(new EmptyRunnable(this)).start();
				
				break;

			default:
				break;
			}
		} else if (msg.what == 1) {
			String call_back = (String) msg.obj;
			System.out.println("result---" + call_back);// 结果
			// Only resultStatus 6001 takes this branch; every other status goes on to the recharge
			// branch.
			if (call_back.contains("resultStatus={6001}")) {
				System.out.println("充值取消");
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(coin);
					builder.setMessage("支付失败");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new PayResultDismissListener(this));
					builder.create().show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Takes 16 characters from the last total_fee. For example, total_fee="10.00"
					// gives total_fee="10.00, which becomes 10.00 after splitting on = and
					// stripping quotes. A missing key or a string that is too short throws, and
					// the catch prints it.
					int pos = call_back.lastIndexOf("total_fee");
					String result = call_back.substring(pos, pos + 20
							- 4);
					System.out.println("result: " + result);

					String[] temp = result.split("=");
					String value = temp[1].replace("\"", "");
					System.out.println("充值余额为:" + value);

					// The recharge uses productName, set when a package was tapped; the parsed
					// value is only printed.
					coin.submitRecharge(
							PrefsHelper.getUserId(coin),
							new StringBuilder(String.valueOf(EEEConstant.NOW_LEVE)).toString(), 
							new StringBuilder(String.valueOf(coin.productName)).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
