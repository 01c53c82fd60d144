/*
 * Parses the score lookup response into selectedScore and tells the score screen's handler whether
 * to continue. It sends 1000 when msg equals the success text. It sends 1001 for any other msg, a
 * request failure, or a parse error.
 */
package com.jaltatro.groups.ui;

import android.os.Message;

import com.jaltatro.groups.bean.Score;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import org.json.JSONObject;

final class ScoreQueryCallback extends ResponseCallback {

	final Home_CheckScore score;

	ScoreQueryCallback(Home_CheckScore score) {
		super();
		this.score = score;
	}
	
	@Override
	protected final void onFailure() {
		score.scoreHandler.sendEmptyMessage(1001);
	}

	@Override
	protected final void onSuccess(HttpResult res) {
		String datas;
		String msg;
		
		System.out.println("res.getString(): " + res.getString());
		Message localMessage = new Message();
		try {
			String newJson = res.getString();
			System.out.println("rawJson: " + newJson);
			JSONObject rawJson = new JSONObject(newJson);
			datas = rawJson.getString("data");
			msg = rawJson.getString("msg");
			// selectedScore is assigned before msg is checked, so a response with another msg
			// still leaves the parsed score in place.
			score.selectedScore = com.alibaba.fastjson.JSONObject.parseObject(
					datas, Score.class);
			
			// The match is against the exact success text, so any change in the server's wording
			// is treated as failure.
			if (msg.equalsIgnoreCase("查询成功")){
				localMessage.what = 1000;
				score.scoreHandler.sendMessage(localMessage);
			} else {
				score.scoreHandler.sendEmptyMessage(1001);
			}
		} catch (Exception localException) {
			score.scoreHandler.sendEmptyMessage(1001);
			localException.printStackTrace();
		}
	}
}
