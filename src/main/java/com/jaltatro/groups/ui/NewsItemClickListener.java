/*
 * Opens the news list for the tapped section, passing its title and a type code of the row index
 * plus 11. For example, row 1 sends "12".
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;

final class NewsItemClickListener implements br.com.dina.ui.widget.UITableView.ClickListener {
	
	final Home_News news;

	NewsItemClickListener(Home_News news) {
		this.news = news;
	}

	@Override
	public final void onClick(int paramInt) {
		Intent intent = new Intent(news, NewsListAct.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", news.titles[paramInt]); // 小标题为栏目标题
		bundle.putString("ptype", (paramInt + 1 + 10) + "");
		intent.putExtras(bundle);
		news.startActivity(intent);
	}
}
