/*
 * Abstract ListView that records the latest down, move and up touch points for subclasses, and
 * registers itself as its own scroll listener. Subclasses supply the OnScrollListener methods and
 * can read the recorded points.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 封装ListView,记录按下、移动、抬起的触摸点
 * 
 */

public abstract class HandyListView extends ListView implements AbsListView.OnScrollListener {
	
    protected LayoutInflater inflater;
    protected Context context;
    
    /**
     * Each point is replaced with a new Point on every matching event. Each stays null until its
     * first event.
     */
    protected Point downPoint, upPoint, movePoint;
	

	public HandyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public HandyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		
	}
	
	private void init(Context context) {
		this.context = context;
        inflater = LayoutInflater.from(context);
        // Registers this as the list's scroll listener, so any listener set later through
        // setOnScrollListener replaces the subclass callbacks.
        this.setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Compares the raw getAction value, so secondary-pointer down and up events, which carry a
		// pointer index in their upper bits, fall to default and are not recorded.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			downPoint = new Point(x, y);
			break;
		case MotionEvent.ACTION_UP:
			x = (int) ev.getX();
			y = (int) ev.getY();
			upPoint = new Point(x, y);
			
			break;
		case MotionEvent.ACTION_MOVE:
			x = (int) ev.getX();
			y = (int) ev.getY();
			movePoint = new Point(x, y);
			break;
		default:
			break;
		}
		// Always defers to ListView, so recording points never changes scrolling or click
		// handling.
		return super.onTouchEvent(ev);
	}
}
