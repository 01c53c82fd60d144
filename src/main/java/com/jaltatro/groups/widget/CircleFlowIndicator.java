/*
 * Page indicator drawing one circle per ViewFlow page plus a highlighted circle whose x offset
 * follows the scroll position. Styles, colours, radius, spacing, outset, flowTime and fadeOut come
 * from styled attributes in the constructor. onPageSelected stores the position and the flow's
 * width, restarts or creates a FlowTask when flowTime is positive, and invalidates. onDraw and
 * onMeasure share radius, spacing and the page count, falling back to 3 pages when no ViewFlow is
 * attached.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.app.StyleableIds;

public class CircleFlowIndicator extends View implements Animation.AnimationListener,
		PageIndexListener {

	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL   = 1;

	/*
	 * Style.STROKE or Style.FILL
	 */
	private final Paint    strokePaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
	/*
	 * Style.STROKE or Style.FILL
	 */
	private final Paint    highlightPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);

	/*
	 * The circle radius.
	 */
	private float          radius          = 4f;

	/*
	 * Spacing between the starts of two circles; if < 2*radius , circles overlay;
	 */
	private float          spacing         = radius * 2 + radius;

	/*
	 * Added to the radius of the highlighted circle
	 */
	private float          highlightOutset = 0.5f;

	private ViewFlow       viewFlow;
	private int            currentPosition = 0;
	private int            pageWidth       = 0;
	/**
	 * A positive value enables the FlowTask timer in onPageSelected. Zero, the attribute default,
	 * disables it.
	 */
	int                    flowTime = 0;
	private FlowTask flowTask;

	Animation              fadeAnimation;
	public Animation.AnimationListener animationListener = this;
	private boolean        fadeOut         = false;

	
	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reads values from the StyleableIds.CircleFlowIndicator array at their R.styleable
		// indices.
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.CircleFlowIndicator);

		int highlightStyle = a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
		int highlightColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, Color.WHITE);
		int strokeStyle = a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
		int strokeColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4.0f);
		// Defaults to three radii, which leaves a gap of one radius between circles, e.g. radius 4
		// gives spacing 12.
		spacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, radius * 2 + radius);
		highlightOutset = a.getDimension(R.styleable.CircleFlowIndicator_highlightOutset, 0.5f);
		flowTime = a.getInt(R.styleable.CircleFlowIndicator_flowTime, 0);
		fadeOut = a.getBoolean(R.styleable.CircleFlowIndicator_fadeOut, false);

		// Any unrecognised style value falls to STROKE for the ordinary circles, while for the
		// highlight below it falls to FILL.
		switch (strokeStyle) {
		case STYLE_FILL:
			strokePaint.setStyle(Style.FILL);
			break;
		case STYLE_STROKE:
		default:
			strokePaint.setStyle(Style.STROKE);
		}
		strokePaint.setColor(strokeColor);

		switch (highlightStyle) {
		case STYLE_STROKE:
			highlightPaint.setStyle(Style.STROKE);
			break;
		case STYLE_FILL:
		default:
			highlightPaint.setStyle(Style.FILL);
		}
		highlightPaint.setColor(highlightColor);
	}

	/**
	 * Counts the pages of the given ViewFlow, which from then on reports its scrolling here.
	 */
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		viewFlow.setFlowIndicator(this);
		requestLayout();
		invalidate();
	}

	/**
	 * Needs viewFlow to be non-null, since its width and page count are read unconditionally.
	 */
	@Override
	public final void onPageSelected(int position) {
	
		this.setVisibility(VISIBLE);
		// An existing running task only has its timer reset, so repeated calls keep a single task
		// alive instead of starting another.
		if(flowTime>0){
			if (flowTask != null && flowTask.running) {
				flowTask.resetTimer();
			} else {
				flowTask = new FlowTask(this);
				flowTask.execute();
			}
		}
		
		pageWidth = viewFlow.getWidth();

		// Wraps the position into one full cycle of pages, e.g. 3 pages of width 480 give a
		// modulus of 1440, so 1920 becomes 480. A zero width keeps the raw position and avoids
		// division by zero.
		if (viewFlow.getViewsCount() * pageWidth != 0)
			currentPosition = position % (viewFlow.getViewsCount() * pageWidth);
		else
			currentPosition = position;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The highlight x is paddingLeft + radius + currentPosition*spacing/pageWidth, e.g.
		// position 960, width 480 and spacing 12 put it 24 px right of the first circle, over the
		// third. With pageWidth 0 it stays on the first circle.
		int viewCount = 3;
		if (viewFlow != null)
			viewCount = viewFlow.getViewsCount();
		// Draw stroked circles
		for (int iLoop = 0; iLoop < viewCount; iLoop++) {
			canvas.drawCircle(getPaddingLeft() + radius + (iLoop * spacing),
					getPaddingTop() + radius, radius, strokePaint);
		}

		// Draw the highlighted dot
		canvas.drawCircle(
				getPaddingLeft()
						+ radius
						+ (pageWidth != 0 ? (currentPosition * spacing)
								/ pageWidth : 0),
				getPaddingTop() + radius, radius + highlightOutset,
				highlightPaint);
	}

	/**
	 * Width is the exact spec size when one is given, otherwise the natural width of all circles,
	 * clamped under AT_MOST. Height follows the same rule for one circle's diameter.
	 */
	@Override
	protected void onMeasure(int measureSpecWidth, int measureSpecHeight) {
	
		int measureMode = MeasureSpec.getMode(measureSpecWidth);
		int measureSpecWidthSize = MeasureSpec.getSize(measureSpecWidth);
		int width;

		if (measureMode == MeasureSpec.EXACTLY) {
			// The parent has determined an absolute size for the child. The
			// child must use the size.
			width = measureSpecWidthSize;
		} else {
			// Calculate the width according the views count
			int count = 3;
			if (viewFlow != null)
				count = viewFlow.getViewsCount();

			// Example with 3 circles, radius 4, spacing 12 and no padding: extra gap 4, classic
			// width 24, width = 2*4 + 24 + 1 = 33. The +1 rounds the truncating cast upwards.
			float extraSpacing = spacing - 2 * radius;
			float classicWidth = getPaddingLeft() + getPaddingRight() + (count * 2 * radius);
			width = (int) ((count - 1) * extraSpacing + classicWidth + 1.0f);

			if (measureMode == MeasureSpec.AT_MOST)
				width = Math.min(width, measureSpecWidthSize);
		}

		int measureModeHeight = MeasureSpec.getMode(measureSpecHeight);
		int measureSpecHeightSize = MeasureSpec.getSize(measureSpecHeight);
		// Natural height is the diameter plus vertical padding plus 1, e.g. 9 for radius 4. The
		// highlight outset is not included.
		if (measureModeHeight != MeasureSpec.EXACTLY) {
			int height = (int) (radius * 2
					+ getPaddingTop() + getPaddingBottom() + 1.0f);
			if (measureModeHeight == MeasureSpec.AT_MOST)
				measureSpecHeightSize = Math.min(height, measureSpecHeightSize);
			else
				measureSpecHeightSize = height;
		}

		setMeasuredDimension(width, measureSpecHeightSize);
	}

	/**
	 * Hides the indicator when any animation reporting to this listener finishes. onPageSelected
	 * makes it visible again.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		this.setVisibility(GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
