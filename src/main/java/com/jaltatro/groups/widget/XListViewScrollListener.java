/*
 * Alias of AbsListView.OnScrollListener that declares no extra methods.
 */
package com.jaltatro.groups.widget;

import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {
}
