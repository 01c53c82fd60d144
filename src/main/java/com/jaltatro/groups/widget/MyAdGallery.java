/*
 * Ad Gallery that steps one item per fling, keeps a row of indicator dots in step with the
 * selection, and runs a Timer-driven auto scroll that touch pauses and releasing resumes.
 * onItemSelected maps the adapter position onto items with a modulo and moves the selected dot.
 * onTouch cancels the timer on any touch and schedules a MyAdGalleryAutoScrollTask again on up or
 * cancel. The previous and current indices link the two halves of the dot update across calls.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Timer;

/**
 * Gallery for ads with indicator dots and auto scroll
 */
public class MyAdGallery extends Gallery implements View.OnTouchListener,
											        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private List  						 items;
	/**
	 * previousIndex holds the dot that was last highlighted, so the next selection can switch it
	 * back to normalDot.
	 */
	private int							 currentIndex = 0, previousIndex = 0;
	private LinearLayout 			     indicatorLayout;
	private GalleryAdapter 					 adapter;
	/*auto scroll configure*/
	private Timer autoScrollTimer;
	private int autoScrollPeriod;
	private int selectedDot;
	private int normalDot; 
	
	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows the ad images (drawable resource ids), one dot per image in indicatorLayout (null for
	 * none, selectedDot and normalDot are the dots' backgrounds), and steps to the next image every
	 * autoScrollPeriod ms (0 for never).
	 */
	public void start(List items, int autoScrollPeriod, LinearLayout indicatorLayout, int selectedDot, int normalDot) {
		this.items = items;
		this.autoScrollPeriod = autoScrollPeriod;
		this.indicatorLayout = indicatorLayout;
		this.selectedDot = selectedDot;
		this.normalDot = normalDot;
		if (indicatorLayout != null) {
			indicatorLayout.removeAllViews();
			for (int i = 0; i < items.size(); i++) {
				ImageView dot = new ImageView(getContext());
				dot.setBackgroundResource(i == 0 ? selectedDot : normalDot);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 0, 5, 0);
				indicatorLayout.addView(dot, params);
			}
		}
		adapter = new GalleryAdapter(getContext(), items);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		setOnTouchListener(this);
		// Starts mid-way through the endless list, on the first image, so it can step both ways.
		currentIndex = 0;
		previousIndex = 0;
		if (items.size() > 1) {
			setSelection(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % items.size());
		}
		if (autoScrollTimer == null && items.size() > 1 && autoScrollPeriod > 0) {
			autoScrollTimer = new Timer();
			autoScrollTimer.schedule(new MyAdGalleryAutoScrollTask(this), autoScrollPeriod, autoScrollPeriod);
		}
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling counts as left-to-right only when it ends more than 50 px right of where it
		// began, and that moves to the previous item. Every other fling, including short ones,
		// moves to the next item.
		boolean leftToRight = ((e2.getX() > (e1.getX() + 50)));
		onKeyDown(leftToRight ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Returning true without calling super swaps Gallery's free momentum scroll for a
		// single-item step.
		return true;
	}

	// public interface android.widget.AdapterView.OnItemClickListener
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	// public interface android.widget.AdapterView.OnItemSelectedListener 
	@Override
	public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        try{     
            // The modulo maps repeating adapter positions onto items, e.g. 5 items and position 12
            // give index 2. Null or empty items throw inside the try, so the exception is printed
            // and the dots stay unchanged.
            currentIndex=(position % items.size());
            // With a single item no dots are switched. Child indices in indicatorLayout must line
            // up with item indices.
            if(indicatorLayout!=null&&items.size()>1)
            {
            	indicatorLayout.getChildAt(previousIndex).setBackgroundResource(normalDot);
            	indicatorLayout.getChildAt(currentIndex).setBackgroundResource(selectedDot); 
            	previousIndex=currentIndex;
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
		return super.onScroll(e1, e2, dX, dY);
	}
	
	/**
	 * Call this when some selected item becomes non-selected
	 */
	@Override
	public void onNothingSelected(AdapterView adapterview) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		// 抬起或取消时恢复自动轮播,否则停止自动轮播
		if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
			// Resumes auto scroll only when no timer is running, there is more than one item and
			// the period is positive. The first run comes one full period after release.
			if(autoScrollTimer==null && items.size()> 1 && autoScrollPeriod>0){
				autoScrollTimer = new Timer();  
		  	    autoScrollTimer.schedule(new MyAdGalleryAutoScrollTask(this), autoScrollPeriod, autoScrollPeriod);  
			}
		}else{
			// Any other action, such as down or move, cancels the timer and clears it, so the next
			// up or cancel can schedule a fresh one.
			if(autoScrollTimer!=null){
				autoScrollTimer.cancel();
				autoScrollTimer = null;
			}
		}
		// Returning false leaves the event unconsumed, so the gallery still scrolls and handles
		// clicks.
		return false;
	}
	
	// custom handler to process the handler messages
	Handler handler = new MyAdGalleryScrollHandler(this);
}
