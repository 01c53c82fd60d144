/*
 * ListView whose rows swipe left to show a delete button at their right end. A row is a ViewGroup
 * wider than the list: its last child (the button) lies past the right edge, and a sideways drag
 * scrolls the row by up to that child's width. On release the row settles open or shut, animated
 * by ScrollAnimHandler. Touching another row, or scrolling the list, shuts the open one.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class SwipeDeleteListView extends HandyListView {

	private final ScrollAnimHandler scrollHandler = new ScrollAnimHandler(this);
	/** The row under the finger. */
	private View touchedRow;
	/** The row left open, if any. */
	private View openRow;
	private boolean swiping;
	private int startScrollX;
	private int touchSlop;

	public SwipeDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeDeleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			swiping = false;
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (openRow != null && openRow != touchedRow) {
				scrollRow(openRow, 0);
				openRow = null;
			}
			startScrollX = touchedRow == null ? 0 : touchedRow.getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchedRow != null && downPoint != null) {
				int dx = (int) ev.getX() - downPoint.x;
				int dy = (int) ev.getY() - downPoint.y;
				if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					swiping = true;
					// From here on the drag belongs to the row, not to the list.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					movePoint = new Point((int) ev.getX(), (int) ev.getY());
					touchedRow.scrollTo(Math.max(0, Math.min(buttonWidth(touchedRow), startScrollX - dx)), 0);
					return true;
				}
			}
			break;
		default:
			if (swiping) {
				swiping = false;
				upPoint = new Point((int) ev.getX(), (int) ev.getY());
				int width = buttonWidth(touchedRow);
				int target = touchedRow.getScrollX() > width / 2 ? width : 0;
				scrollRow(touchedRow, target);
				openRow = target > 0 ? touchedRow : null;
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Width of the row's last child, the part a swipe uncovers. */
	private int buttonWidth(View row) {
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) row;
			return group.getChildAt(group.getChildCount() - 1).getWidth();
		}
		return 0;
	}

	private void scrollRow(View row, int targetX) {
		if (scrollHandler.step != 0) {
			// ScrollAnimHandler runs one animation at a time: the row it is moving is sent on to the
			// new target, any other row goes there at once.
			if (scrollHandler.scrollView == row) {
				scrollHandler.targetX = targetX;
				scrollHandler.step = targetX > scrollHandler.currentX ? Math.abs(scrollHandler.step) : -Math.abs(scrollHandler.step);
			} else {
				row.scrollTo(targetX, 0);
			}
			return;
		}
		Message msg = scrollHandler.obtainMessage();
		msg.obj = row;
		msg.arg1 = row.getScrollX();
		msg.arg2 = targetX;
		scrollHandler.sendMessage(msg);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE && openRow != null) {
			scrollRow(openRow, 0);
			openRow = null;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
