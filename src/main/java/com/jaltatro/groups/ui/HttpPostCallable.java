/*
 * Posts an empty form to the given URL and reports the recharge outcome through the purchase
 * screen's payHandler. It sends 1 after a "0" retcode, calling loadUserInfo first. It sends 2 for
 * any other retcode, and -1 for a non-200 status or any exception. call returns null on every
 * path, so the outcome reaches callers only through the handler.
 */
package com.jaltatro.groups.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class HttpPostCallable implements Callable {

	final Home_Buy_GoldCoin coin;
	
	private final String url;
	
	HttpPostCallable(Home_Buy_GoldCoin coin, String url) {
		this.coin = coin;
		this.url = url;
	}
	
	@Override
	public final Object call() {
		
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			
			List params = new ArrayList();

			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			// Only status 200 reads the body. Any other status, redirects included, goes straight
			// to -1.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				System.out.println("result; " + result);
				JSONObject jso = new JSONObject(result);
				// A missing retcode or a non-JSON body throws and ends in -1 through the catch.
				String code = jso.getString("retcode");
				if(code.equalsIgnoreCase("0")){
					// success and update userinfo
					coin.loadUserInfo();
					coin.payHandler.sendEmptyMessage(1);
				} else {
					coin.payHandler.sendEmptyMessage(2);
				}
			} else {
				coin.payHandler.sendEmptyMessage(-1);
			}
			System.out.println("0000000");
		} catch (Exception e) {
			coin.payHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
		return null;
	}
}
