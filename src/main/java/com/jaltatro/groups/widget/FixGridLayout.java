/*
 * ViewGroup that lays children out in a fixed-size cell grid, row-major, with each child centred
 * in its cell. onMeasure measures every child with at most one cell's size, and onLayout then
 * reads those measured sizes, so layout depends on measurement having run first. dispatchDraw
 * outlines the bounds before drawing children.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FixGridLayout extends ViewGroup {

	private int columnWidth;
	private int rowHeight;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Width of each cell; with none set, the children stand in one column. */
	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
		requestLayout();
	}

	/** Height of each cell. */
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
		requestLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();

		// 测试输出边框
		Paint paint = new Paint();
		// Draws a 10 px blue stroked outline of the whole view before the children, so children
		// paint over it.
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setAntiAlias(true);
		canvas.drawRect(new Rect(0, 0, width, height), paint);

		super.dispatchDraw(canvas);
	}

	/**
	 * Padding is fixed at zero here, so the view's own padding attributes are not applied.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		final int columnWidth = this.columnWidth;
		final int rowHeight = this.rowHeight;

		int paddingLeft = 0;
		int paddingTop = 0;

		// The number of columns is the width divided by columnWidth, truncated, e.g. 350 px with
		// 100 px cells gives 3 columns.
		final int width = right - left - paddingLeft;
		// 定义列宽
		int columnNums = columnWidth > 0 ? (width) / columnWidth : 0;
		// 限定显示一列
		if (columnNums <= 0) {
			columnNums = 1;
		}

		final int count = getChildCount();

		int x = paddingLeft;
		int y = paddingTop;
		int column = 0;

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();

			// Centring offset within the cell; a child larger than its cell gets a negative offset
			// and overflows to the left or top.
			int childLeft = x + (columnWidth - childWidth) / 2;
			int childTop = y + (rowHeight - childHeight) / 2;

			child.layout(childLeft, childTop, childLeft + childWidth, childTop
					+ childHeight);

			// Wraps to the next row after the last column, e.g. with 3 columns children 0 to 2
			// fill row 0 and child 3 starts at x 0, y rowHeight.
			if (column >= columnNums - 1) {
				x = paddingLeft;
				column = 0;
				y += rowHeight;
			} else {
				column++;
				x += columnWidth;
			}
		}
	}

	/**
	 * Asks for a size as if all children sat in one row and one column at the same time, and lets
	 * resolveSize clamp it against the parent's spec.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int columnWidth = this.columnWidth;
		final int rowHeight = this.rowHeight;

		// don't really care how big children want to be, use our cell size
		int width = columnWidth;
		int height = rowHeight;

		final int childCount = getChildCount();
		
		// AT_MOST specs let children be smaller than a cell but never larger, which keeps the
		// centring offsets in onLayout non-negative.
		final int childWidthSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.AT_MOST);
		final int childHeightSpec = MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.AT_MOST);
		
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, childHeightSpec);
		}
		final int parentWidth = columnWidth * childCount;
		final int parentHeight = rowHeight * childCount;
		setMeasuredDimension(resolveSize(parentWidth, widthMeasureSpec),
				resolveSize(parentHeight, heightMeasureSpec));

	}

}
