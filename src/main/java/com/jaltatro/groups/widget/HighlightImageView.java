/*
 * ImageView counterpart of HighlightButton: it keeps the normal image drawable, shows a copy
 * brightened by 50 per colour channel through applyHighlight, and puts the normal one back through
 * restoreDrawable. A HighlightImageTouchListener built with this view is installed by every
 * constructor.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HighlightImageView extends ImageView {

	public HighlightImageView(Context context) {
		super(context);
		init();
	}

	public HighlightImageView(Context context, AttributeSet attrs,
							  int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HighlightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Left without initializers, so a drawable stored through setImageDrawable while the
	 * superclass constructor runs is not cleared afterwards.
	 */
	private Drawable        normalDrawable;
	private Drawable        highlightDrawable;

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Every external image change is recorded as the normal drawable, which restoreDrawable
		// later reinstates.
		this.normalDrawable = drawable;
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// getDrawable returns what ImageView resolved from the resource, so normalDrawable matches
		// what is displayed.
		normalDrawable = getDrawable();
	}

	private void init() {
		this.setOnTouchListener(new HighlightImageTouchListener(this));
	}

	public final void restoreDrawable() {
		// Calls super directly, so normalDrawable stays unchanged.
		super.setImageDrawable(normalDrawable);
	}

	public final void applyHighlight() {

		// With no image there is nothing to brighten. An image without intrinsic size (a colour,
		// say) is drawn at the view's size.
		if (normalDrawable == null) {
			return;
		}
		int w = normalDrawable.getIntrinsicWidth();
		int h = normalDrawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			w = getWidth();
			h = getHeight();
		}

		Bitmap.Config config = normalDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);

		Canvas canvas = new Canvas(bitmap);
		normalDrawable.setBounds(0, 0, w, h);
		normalDrawable.draw(canvas);

		int[] pixels = new int[w * h];

		int index = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int color = bitmap.getPixel(x, y);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				int a = Color.alpha(color);

				// Same +50 per channel with a cap at 255, e.g. (10, 240, 128) becomes (60, 255,
				// 178). Alpha is copied unchanged.
				r = r + 50;
				g = g + 50;
				b = b + 50;

				if (r > 255) {
					r = 255;
				}
				if (g > 255) {
					g = 255;
				}
				if (b > 255) {
					b = 255;
				}

				color = Color.argb(a, r, g, b);
				pixels[index] = color; /* 保存该像素的值 */
				index++;
			}
		}
		Bitmap newBitmap = Bitmap.createBitmap(pixels, w, h,
				Bitmap.Config.ARGB_8888);

		highlightDrawable = new BitmapDrawable(getResources(), newBitmap);
		// Bypasses the override so the highlighted copy is displayed while normalDrawable still
		// points at the original.
		super.setImageDrawable(highlightDrawable);
	}
}
