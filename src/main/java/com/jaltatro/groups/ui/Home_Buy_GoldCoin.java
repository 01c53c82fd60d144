package com.jaltatro.groups.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alipay.android.app.sdk.AliPay;
import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.DeviceInfo;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;

import java.util.Locale;

/**
 * Buying gold coins (main entry 3): the balance, the coin packages, and for the package picked an order
 * that AliPayThread hands to AliPay; PayResultHandler reads the reply and, for a paid order only, has
 * submitRecharge credit the coins on the server.
 */
public class Home_Buy_GoldCoin extends BaseActivity_ {

	// per package: the coins credited (productName, sent to the recharge) and the price in yuan (productDesc, totalFee)
	int[] coinPrices = { 100, 300, 500, 1000 };
	int[] coinAmounts = { 10, 30, 50, 100 };

	String productName;
	String productDesc;
	String totalFee;

	// not 1: PayResultHandler tests it before the pay reply (what 1)
	int requestCode = 2;

	Handler payResultHandler = new PayResultHandler(this);
	Handler payHandler = new GoldCoinBuyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.home_buy_goldcoin);
		setupRadioTabs();

		String[] labels = new String[coinPrices.length];
		for (int i = 0; i < coinPrices.length; i++) {
			labels[i] = coinPrices[i] + "金币  ￥" + formatPrice(coinAmounts[i]);
		}
		ListView coinList = (ListView) findViewById(ViewIds.coin_list);
		coinList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, labels));
		coinList.setOnItemClickListener(new CoinItemClickListener(this));

		loadUserInfo();
	}

	/** [0] the trade number, [1] the order as AliPay takes it (signed by AliPayThread). */
	String[] buildOrderParams(String[] params) {
		String tradeNo = PrefsHelper.getUserId(this) + System.currentTimeMillis();
		params[0] = tradeNo;
		params[1] = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + productName + "金币\"&body=\"" + productName
				+ "金币\"&total_fee=\"" + totalFee + "\"";
		return params;
	}

	/** The merchant's signature of an order. The app holds no merchant key, so the order goes unsigned. */
	static String sign(String orderInfo) {
		return "";
	}

	static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	static String formatPrice(double price) {
		return String.format(Locale.US, "%.2f", price);
	}

	void onCoinSelected() {
		new AliPayThread(this, new AliPay(this, payResultHandler)).start();
	}

	void showPurchaseResult(boolean success) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(success ? "充值成功" : "充值失败");
		builder.setPositiveButton("确认", new GoldCoinDismissListener(this));
		builder.create().show();
	}

	void submitRecharge(String userId, String lev, String count) {
		String url = "http://app.example:8080/appserver/m?cmd=6&uid=" + StringUtils.encode(String.valueOf(userId)) + "&lev=" + lev
				+ "&mcount=" + count;
		RequestManager.submit(new HttpPostCallable(this, url));
	}

	void loadUserInfo() {
		String url = "http://app.example:8080/appserver/user?cmd=1&userid="
				+ StringUtils.encode(String.valueOf(PrefsHelper.getUserId(this))) + "&passwd="
				+ StringUtils.encode(String.valueOf(PrefsHelper.getPassword(this))) + "&lev=" + EEEConstant.NOW_LEVE
				+ "&clt=" + DeviceInfo.getDeviceId(this);
		new UserInfoTask(this, NetRequestFactory.getInstance(this), url).execute(new Object[0]);
	}
}
