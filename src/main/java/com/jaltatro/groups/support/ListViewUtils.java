/*
 * Sets a ListView's height to the sum of every row's height plus the dividers between rows, so
 * that all items fit without scrolling.
 */
package com.jaltatro.groups.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtils {

	/**
	 * 动态设置ListView的高度
	 */
	public static void setListViewHeight(ListView listView) {

		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			System.out.println("listAdapter.getCount(): " + listAdapter.getCount());
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				try {
					// Passing 0 as both specs means UNSPECIFIED, so each row reports its natural
					// height.
					listItem.measure(0, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// With 3 rows of 50 px and a 2 px divider the height is 150 + 2*2 = 154. An empty
			// adapter gives minus one divider height.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}

	}
}
