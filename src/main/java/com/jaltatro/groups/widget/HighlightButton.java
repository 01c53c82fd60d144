/*
 * Button that keeps its normal background and can swap in a brightened copy through
 * applyHighlight, or put the normal one back through restoreBackground. A
 * HighlightButtonTouchListener built with this button is installed at construction. The overridden
 * background setters record every new background as normal, while the highlight and restore paths
 * call super directly so they don't overwrite it.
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
import android.widget.Button;

/**
 * 封装Button，读取背景后添加高亮处理
 * 
 */

public class HighlightButton extends Button {

	public HighlightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HighlightButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/**
	 * These fields have no initializer, so a background stored by the overridden setters while the
	 * superclass constructor runs is kept afterwards.
	 */
	private Drawable normalBackground;
	private Drawable highlightBackground;

	private void init() {
		this.setOnTouchListener(new HighlightButtonTouchListener(this));
	}

	@SuppressWarnings("deprecation")
	public final void restoreBackground() {
		// Calls super to bypass the override, which would otherwise reassign normalBackground.
		super.setBackgroundDrawable(normalBackground);
	}

	public final void applyHighlight() {

		// With no background there is nothing to brighten. A background without intrinsic size (a
		// colour, say) is drawn at the button's size, since Bitmap.createBitmap rejects sizes of
		// zero or less.
		if (normalBackground == null) {
			return;
		}
		int w = normalBackground.getIntrinsicWidth();
		int h = normalBackground.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			w = getWidth();
			h = getHeight();
		}

        Bitmap.Config config =
        		normalBackground.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        
        Canvas canvas = new Canvas(bitmap);
        normalBackground.setBounds(0, 0, w, h);
        normalBackground.draw(canvas);
        
        // Brightens each pixel by adding 50 to red, green and blue and capping at 255, while alpha
        // is kept. For example (200, 100, 30) becomes (250, 150, 80) and 230 becomes 255.
        int[] pixels = new int[w * h];
        
        int index = 0;
        for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int color = bitmap.getPixel(x, y);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				int a = Color.alpha(color);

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
        Bitmap newbitmap = Bitmap.createBitmap(pixels, w, h,
				Bitmap.Config.ARGB_8888);
        
        highlightBackground = new BitmapDrawable(getResources(), newbitmap);
        // Calls super so the brightened copy is shown without replacing normalBackground. A new
        // bitmap is built on every call.
        super.setBackgroundDrawable(highlightBackground);
	}


	@SuppressWarnings("deprecation")
	@Override
	public void setBackground(Drawable background) {
		this.normalBackground = background;
		super.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		this.normalBackground = background;
		super.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		// Reads the background back after super has inflated it, so normalBackground holds the
		// drawable actually shown.
		normalBackground = this.getBackground();
	}
}
