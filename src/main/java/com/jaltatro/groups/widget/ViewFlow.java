/*
 * Horizontal pager over an Adapter. It keeps the shown page and up to sideBuffer pages on each side
 * as children, laid side by side one width apart, and scrolls to the shown one. A drag moves the
 * pages with the finger; on release it snaps to the nearest page, or to the next one after a fast
 * fling, and rebuilds the buffer around the new adapter position. A PageIndexListener set through
 * setFlowIndicator hears every scroll as the x offset over all pages.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewFlow extends AdapterView<Adapter> {

	private static final int SNAP_VELOCITY = 1000;

	private final List<View> loadedViews = new ArrayList<View>();
	/** Index among the children of the page shown. */
	int currentBufferIndex;
	/** Adapter position of the page shown. */
	int currentAdapterIndex;
	private int sideBuffer = 2;
	Adapter adapter;
	private DataSetObserver dataSetObserver;
	private PageIndexListener indicator;
	/** Scrolls to the selection once the width is known (after setAdapter or a rotation). */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewFlowLayoutListener(this);

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	private float lastMotionX;
	private int touchSlop;
	private int maximumVelocity;
	/** Child index being snapped to, -1 when none. */
	private int nextScreen = -1;

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/** The indicator told of every scroll, e.g. a CircleFlowIndicator. */
	public void setFlowIndicator(PageIndexListener flowIndicator) {
		indicator = flowIndicator;
	}

	/** The number of pages. */
	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			dataSetObserver = new ViewFlowDataObserver(this);
			adapter.registerDataSetObserver(dataSetObserver);
		}
		setSelection(0);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	public View getSelectedView() {
		return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentAdapterIndex;
	}

	/** Shows the page at the given adapter position at once. */
	@Override
	public void setSelection(int position) {
		nextScreen = -1;
		scroller.forceFinished(true);
		currentAdapterIndex = position;
		refreshViews();
	}

	/**
	 * Rebuilds the children around currentAdapterIndex (kept within the adapter) and scrolls to the
	 * shown one.
	 */
	void refreshViews() {
		List<View> recycled = new ArrayList<View>(loadedViews);
		loadedViews.clear();
		removeAllViewsInLayout();
		int count = getViewsCount();
		if (count == 0) {
			currentAdapterIndex = 0;
			currentBufferIndex = 0;
			return;
		}
		currentAdapterIndex = Math.max(0, Math.min(currentAdapterIndex, count - 1));
		int first = Math.max(0, currentAdapterIndex - sideBuffer);
		int last = Math.min(count - 1, currentAdapterIndex + sideBuffer);
		for (int position = first; position <= last; position++) {
			View convertView = recycled.isEmpty() ? null : recycled.remove(0);
			View child = adapter.getView(position, convertView, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			loadedViews.add(child);
			addViewInLayout(child, -1, params, true);
		}
		currentBufferIndex = currentAdapterIndex - first;
		requestLayout();
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onPageSelected(currentAdapterIndex * getWidth());
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = x;
			}
			if (dragging) {
				// Follows the finger, but not past the first or the last child.
				int maxScrollX = (getChildCount() - 1) * getWidth();
				int scrollX = Math.max(0, Math.min(maxScrollX, getScrollX() + (int) (lastMotionX - x)));
				lastMotionX = x;
				scrollTo(scrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (velocityX > SNAP_VELOCITY && currentBufferIndex > 0) {
					snapToScreen(currentBufferIndex - 1);
				} else if (velocityX < -SNAP_VELOCITY && currentBufferIndex < getChildCount() - 1) {
					snapToScreen(currentBufferIndex + 1);
				} else {
					snapToDestination();
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			dragging = false;
			break;
		}
		return true;
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width > 0) {
			snapToScreen((getScrollX() + width / 2) / width);
		}
	}

	private void snapToScreen(int whichScreen) {
		nextScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = nextScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != -1) {
			// The snap is over: the page reached becomes the selection.
			currentAdapterIndex += nextScreen - currentBufferIndex;
			nextScreen = -1;
			refreshViews();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			// The children are only the buffer, so the offset over all pages counts from page 0.
			indicator.onPageSelected(h + (currentAdapterIndex - currentBufferIndex) * getWidth());
		}
	}
}
