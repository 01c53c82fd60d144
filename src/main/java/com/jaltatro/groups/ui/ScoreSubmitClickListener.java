/*
 * Confirms a score query on click, passing the level and type fixed at construction. The user id
 * is read from preferences at click time, so it reflects whoever is logged in when the button is
 * pressed.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.app.PrefsHelper;

final class ScoreSubmitClickListener implements View.OnClickListener {
	
	final Home_CheckScore score;
	
	private final String level;
	private final String type;

	ScoreSubmitClickListener(Home_CheckScore score, String level, String type) {
		this.score = score;
		this.level = level;
		this.type = type;
	}

	@Override
	public final void onClick(View paramView) {

		final String uid = PrefsHelper.getUserId(score);
		score.confirmQuery(level, uid, type);
	}
}
