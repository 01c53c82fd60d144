/*
 * Pull-to-refresh ListView. Its first row is a header that is 0 px tall at rest. Dragging the list
 * down from its top opens the header with the finger; releasing it once it is open past its full
 * height (headerViewHeight) starts a refresh, which keeps the header open with its "refreshing"
 * text and tells the refresh listener. stopRefresh shuts it again. Both calls may come from any
 * thread: off the main thread they go through XListViewRefreshHandler and XListViewFinishHandler.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** The header opens by the finger's travel divided by this. */
	private static final float OFFSET_RATIO = 1.8f;
	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";

	/** Full height of the header text row, measured by XListViewHeightListener. */
	int headerViewHeight;
	/** The header's text row. */
	View headerViewContent;
	/** Holds headerViewContent; its height is how far the header is open. */
	private LinearLayout headerContainer;
	private boolean refreshing;
	private boolean pulling;
	private float lastY;
	private XListViewRefreshListener refreshListener;
	private final Handler refreshHandler = new XListViewRefreshHandler(this);
	private final Handler finishHandler = new XListViewFinishHandler(this);

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setText(TEXT_PULL);
		headerViewContent = text;
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		headerContainer.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (60 * getResources().getDisplayMetrics().density)));
		LinearLayout headerView = new LinearLayout(context);
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);
		getViewTreeObserver().addOnGlobalLayoutListener(new XListViewHeightListener(this));
	}

	public void setRefreshListener(XListViewRefreshListener listener) {
		refreshListener = listener;
	}

	/** Opens the header with its "refreshing" text and tells the refresh listener. */
	public void startRefresh() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			refreshHandler.sendEmptyMessage(0);
			return;
		}
		if (refreshing) {
			return;
		}
		refreshing = true;
		((TextView) headerViewContent).setText(TEXT_REFRESHING);
		setHeaderOpening(headerViewHeight > 0 ? headerViewHeight : headerViewContent.getLayoutParams().height);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** Shuts the header after a refresh. */
	public void stopRefresh() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			finishHandler.sendEmptyMessage(0);
			return;
		}
		refreshing = false;
		((TextView) headerViewContent).setText(TEXT_PULL);
		setHeaderOpening(0);
	}

	private int getHeaderOpening() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderOpening(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		params.height = Math.max(0, height);
		headerContainer.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && getFirstVisiblePosition() == 0 && (getHeaderOpening() > 0 || deltaY > 0)) {
				pulling = true;
				setHeaderOpening((int) (getHeaderOpening() + deltaY / OFFSET_RATIO));
				((TextView) headerViewContent).setText(getHeaderOpening() > headerViewHeight ? TEXT_RELEASE : TEXT_PULL);
				return true;
			}
			break;
		default:
			if (pulling) {
				pulling = false;
				if (ev.getAction() == MotionEvent.ACTION_UP && getHeaderOpening() > headerViewHeight) {
					// Starts once this touch is over.
					refreshHandler.sendEmptyMessage(0);
				} else {
					setHeaderOpening(0);
				}
				// The list saw no moves of this pull, so it must not take it for a tap on a row.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
