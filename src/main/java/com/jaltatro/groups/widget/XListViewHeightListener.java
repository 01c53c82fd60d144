/*
 * Records the header content's height once layout has measured it, then unregisters itself so this
 * runs only once.
 */
package com.jaltatro.groups.widget;

import android.view.ViewTreeObserver;

final class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView listView;
	
	XListViewHeightListener(XListView xListView)
	{
		listView = xListView;
	}

	public void onGlobalLayout()
	{
		listView.headerViewHeight = listView.headerViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
