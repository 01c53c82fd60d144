/*
 * Bold white text on a rounded, semi-transparent red background, positioned by FrameLayout gravity
 * and margins, serving as a small count badge. Both constructors funnel into init, which converts
 * the dip defaults to pixels, builds the shared fade animations, and then either wraps an anchor
 * view through applyTo or calls show directly. show lazily builds the rounded background and sets
 * layout params from the position code. The shown flag it sets is what isShown reports.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 显示一字数字
 */

public class BadgeView extends TextView {
	private View anchorView;
	private Context context;
	/**
	 * Used only when the anchor is a TabWidget, to pick which tab's child view receives the badge.
	 */
	private int        tabIndex;                  // the TabWidget tab position
	private static final int  POSITION_TOP_LEFT     = 1;
	private static final int  POSITION_TOP_RIGHT    = 2;
	private static final int  POSITION_BOTTOM_LEFT  = 3;
	private static final int  POSITION_BOTTOM_RIGHT = 4;
	private static final int  POSITION_CENTER       = 5;

	private static final int DEFAULT_MARGIN_DIP     = 5;
	private static final int DEFAULT_LR_PADDING_DIP = 5;
	private static final int DEFAULT_CORNER_RADIUS_DIP = 8;
	private static final int DEFAULT_POSITION        = POSITION_TOP_RIGHT;
	private static final int BADGE_COLOR           = Color.parseColor("#CCFF0000"); // red with 80% alpha
	/**
	 * Static, so every new badge replaces the animations built by earlier instances.
	 */
	private static Animation showAnimation;
	private static Animation hideAnimation;

	private int              position;
	private int             horizontalMargin;
	private int             verticalMargin;
	private int backgroundColor;

	private ShapeDrawable background;

	private boolean shown;

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Passes a null target, so init always ends in show() for badges created from XML.
		init(context, null, 0);
	}

	/**
	 * Order matters: margins and padding are converted through dpToPx before show() reads them,
	 * and shown is cleared before show() may set it.
	 */
	private void init(Context context, View target, int tabIndex) {
		this.context = context;
		this.anchorView = target;
		this.tabIndex = tabIndex;
		this.position = DEFAULT_POSITION;
		this.horizontalMargin = dpToPx(DEFAULT_MARGIN_DIP);
		this.verticalMargin = dpToPx(DEFAULT_MARGIN_DIP);
		this.backgroundColor = BADGE_COLOR;
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(DEFAULT_LR_PADDING_DIP);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);

		// 0 to 1 alpha over 200 ms with deceleration; the hide animation mirrors it from 1 to 0
		// with acceleration.
		showAnimation = new AlphaAnimation(0, 1);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setDuration(200);

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200);

		this.shown = false;

		if (this.anchorView != null) {
			applyTo(this.anchorView);
		} else {
			show();
		}
	}

	/**
	 * wrap the target view together with the badge in a FrameLayout
	 */
	private void applyTo(View target) {
		// Captures the target's layout params and parent before any reparenting, because
		// removeView detaches the target from that parent.
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(context);

		// For a tab bar, the badge goes inside the chosen tab's view instead of replacing the tab.
		// getChildTabViewAt(tabIndex) must return a ViewGroup, or the cast throws.
		if (target instanceof TabWidget) {
			// use the child view of the selected tab as target
			target = ((TabWidget) target).getChildTabViewAt(tabIndex);
			this.anchorView = target;
			((ViewGroup) target).addView(container,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			setVisibility(View.GONE);
			container.addView(this);
		} else {
			// Swaps the target for a FrameLayout at the same child index with the target's old
			// layout params, then adds the target and the hidden badge to it. The badge is added
			// last, so it draws on top.
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			group.addView(container, index, lp);
			container.addView(target);
			setVisibility(View.GONE);
			container.addView(this);
			group.invalidate();
		}
	}

	/**
	 * make the badge visible in the UI
	 */
	private void show() {
		// A background the caller has already set is kept. Otherwise one ShapeDrawable is built on
		// first use and reused on later calls.
		if (getBackground() == null) {
			if (background == null) {
				int radius = dpToPx(DEFAULT_CORNER_RADIUS_DIP);
				float[] radii =
						new float[] { radius, radius,  radius, radius,  radius, radius,  radius, radius };
				RoundRectShape rr = new RoundRectShape(radii, null, null);
				background = new ShapeDrawable(rr);
				background.getPaint().setColor(backgroundColor);
			}
			setBackgroundDrawable(background);
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Top-right by default: gravity RIGHT|TOP with 5dp top and right margins. An unknown
		// position code leaves the WRAP_CONTENT params with no gravity.
		switch (this.position) {
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.TOP;
				lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
				lp.gravity = Gravity.RIGHT | Gravity.TOP;
				lp.setMargins(0, verticalMargin, horizontalMargin, 0);
				break;
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				lp.setMargins(0, 0, horizontalMargin, verticalMargin);
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
		}
		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
		this.shown = true;
	}

	/**
	 * Reports the shown flag set by show() instead of View's own visibility and attachment check,
	 * so it returns true after show() even when an ancestor is hidden.
	 */
	@Override
	public boolean isShown(){
		return shown;
	}

	/**
	 * Truncates the scaled value, e.g. 5dp at density 1.5 gives 7.5, cast to 7 pixels.
	 */
	private int dpToPx(final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

}
