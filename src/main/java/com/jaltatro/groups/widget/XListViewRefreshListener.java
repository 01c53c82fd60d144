package com.jaltatro.groups.widget;

/** Told when an XListView starts a refresh; the caller loads and then calls stopRefresh. */
public interface XListViewRefreshListener {
	public void onRefresh();
}
