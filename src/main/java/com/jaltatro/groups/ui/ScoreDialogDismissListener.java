/*
 * Click listener that only dismisses the shared loading dialog through LoadingDialog's static
 * method; the score screen it stores is not used.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.widget.LoadingDialog;

final class ScoreDialogDismissListener implements View.OnClickListener {
	
	final Home_CheckScore score;
	
	ScoreDialogDismissListener(Home_CheckScore score) {
		this.score = score;
	}

	@Override
	public final void onClick(View paramView) {
		LoadingDialog.dismissDialog();
	}
}
