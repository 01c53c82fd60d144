/*
 * Checks the admission number and the name typed on the score screen. The first empty one gets a
 * toast; when both are filled, queryScore starts with the two values. selectedScore is cleared on
 * every click before validation, so no score from an earlier query survives a new attempt. Whether
 * blank-looking text counts as empty is decided by StringUtils.isEmpty.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;

final class ScoreQueryClickListener implements View.OnClickListener {

	final Home_CheckScore score;
	
	private final EditText queryInput;
	private final EditText nameInput;
	
	ScoreQueryClickListener(Home_CheckScore score, EditText queryInput, EditText nameInput) {
		this.score = score;
		this.queryInput = queryInput;
		this.nameInput = nameInput;
	}

	@Override
	public final void onClick(View paramView) {
		
		final String priId = queryInput.getText().toString();
		final String queryPersonName = nameInput.getText().toString();

		score.selectedScore = null;
		if (StringUtils.isEmpty(priId + "")) {
			ToastUtil.show(paramView.getContext(), "准考证号不能为空");
		} else if (StringUtils.isEmpty(queryPersonName)) {
			ToastUtil.show(paramView.getContext(), "姓名不能为空");
		} else {
			// 加载数据
			PrefsHelper.getUserId(score);
			score.queryScore(priId, queryPersonName);
		}
	}
}
