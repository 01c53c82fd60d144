/*
 * Opens the forum list screen for the tapped row, passing that row's menu title and a type code.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;

final class BBSItemClickListener implements br.com.dina.ui.widget.UITableView.ClickListener {

	final Home_BBS bbs;

	BBSItemClickListener(Home_BBS bbs) {
		this.bbs = bbs;
	}

	@Override
	public final void onClick(int paramInt) {
		System.out.println("CustomClickListener: " + (paramInt + 1 + 10));
		Intent intent = new Intent(bbs, BBSListAct.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", bbs.menuItems[paramInt]);
		// The type code is the row index plus 11, as text. For example, row 0 sends "11" and row 2
		// sends "13".
		bundle.putString("ptype", (paramInt + 1 + 10) + "");
		intent.putExtras(bundle);
		bbs.startActivity(intent);
	}
}
