/*
 * Records the tapped coin package on the purchase screen and then notifies it through
 * onCoinSelected.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.AdapterView;

final class CoinItemClickListener implements AdapterView.OnItemClickListener {
	
	final Home_Buy_GoldCoin coin;

	CoinItemClickListener(Home_Buy_GoldCoin coin) {
		this.coin = coin;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// productName comes from coinPrices and productDesc from coinAmounts at the same index, so
		// both arrays must cover every list row.
		coin.productName = (new StringBuilder(String.valueOf(coin.coinPrices[paramInt])).toString());
		coin.productDesc = (new StringBuilder(String.valueOf(coin.coinAmounts[paramInt])).toString());
		
		// Text that is not a number throws NumberFormatException here, and onCoinSelected is then
		// never reached.
		double dd = Double.parseDouble(coin.productDesc);
		coin.totalFee = Home_Buy_GoldCoin.formatPrice(dd);
		
		coin.onCoinSelected();
	}
}
