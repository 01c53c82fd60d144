/*
 * The score-query screen. The query button gets ScoreSubmitClickListener with the current level
 * and "new". confirmQuery shows the coin cost, and its confirm button gets ScoreQueryClickListener
 * with both inputs. queryScore shows a loading dialog and sends the ticket number and name to
 * server command s?cmd=1, with ScoreQueryCallback taking the reply. deductCoins sends the coin
 * charge, with DeductCoinCallback taking that reply. On start, the list shows every Score stored
 * in the local KJDB table.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.adapter.ScoreAdapter;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Score;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.widget.LoadingDialog;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;
import com.zf.iosdialog.widget.AlertDialog;

import org.kymjs.aframe.database.KJDB;

import java.util.ArrayList;
import java.util.List;

public class Home_CheckScore extends BaseActivity_ {

	// 每次查询成绩扣除的金币
	int queryCost = 5;
	Score selectedScore;
	/**
	 * CheckScoreHandler is given this screen, so the messages it handles can reach the screen's
	 * fields.
	 */
	Handler scoreHandler = new CheckScoreHandler(this);

	private EditText ticketInput;
	private EditText nameInput;
	private ListView scoreListView;
	private ScoreAdapter scoreAdapter;

	/**
	 * Charges coins through server command m?cmd=5. userId, level, count and action go into the
	 * URL without encoding, so they must already be URL-safe.
	 */
	void deductCoins(String userId, int level, String count, String action) {
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		String tempPath = "http://app.server.example:8080/appserver/m?cmd=5&uid=" + userId + "&lev=" + level + "&mcount=" + count + "&rid="
				+ (String) null + "&action=" + action;
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new DeductCoinCallback(this));
	}

	void queryScore(String ticketNo, String name) {
		LoadingDialog.show(this);
		NetRequestFactory requestFactory = NetRequestFactory.from(this);
		// Both values are URL-encoded as UTF-8; for example, a space in the name becomes '+', so
		// "A B" is sent as A+B.
		String tempPath = "http://app.server.example:8080/appserver/s?cmd=1&cszh=" + StringUtils.encode(ticketNo) + "&name="
				+ StringUtils.encode(name);
		System.out.println("url: " + tempPath);
		RequestManager.of(requestFactory)
		.send(new NetRequest(tempPath), new ScoreQueryCallback(this));
	}

	/**
	 * The message text comes from queryCost: with 5, it says one query needs 5 coins. Cancel goes
	 * to ScoreDialogDismissListener.
	 */
	void confirmQuery(String level, String uid, String type) {
		new AlertDialog(this).builder().setTitle("温馨提示")
				.setMsg("查询一次成绩需要" + queryCost + "个金币.")
				.setPositiveButton("确认查询", new ScoreQueryClickListener(this, ticketInput, nameInput))
				.setNegativeButton("取消", new ScoreDialogDismissListener(this)).show();
	}

	/**
	 * Replaces the adapter's data with all Score rows that KJDB finds in the local table.
	 */
	void loadScores() {
		KJDB kjdb = KJDB.create(this);
		List scores = kjdb.findAll(Score.class);
		scoreAdapter.setScores(scores);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout.home_check_score);
		setupRadioTabs();

		ticketInput = (EditText) findViewById(ViewIds.ticketInputId);
		nameInput = (EditText) findViewById(ViewIds.nameInputId);
		Button queryButton = (Button) findViewById(ViewIds.queryButtonId);
		// The level is read from EEEConstant.NOW_LEVE once, here, so a later change of level is
		// not seen by this button.
		queryButton.setOnClickListener(new ScoreSubmitClickListener(this, String.valueOf(EEEConstant.NOW_LEVE), "new"));

		// The adapter must exist before loadScores runs at the end of onCreate, because loadScores
		// calls scoreAdapter.setScores.
		scoreAdapter = new ScoreAdapter(this, new ArrayList(), Layout.score_item);
		scoreListView = (ListView) findViewById(ViewIds.scoreListId);
		scoreListView.setAdapter(scoreAdapter);
		loadScores();
	}
}
