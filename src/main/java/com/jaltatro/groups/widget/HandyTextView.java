/*
 * TextView that turns null text into an empty string before TextView stores it.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 封装TextView,将空字符串进行格式化，避免显示为&quot;null&quot;
 * 
 */

public class HandyTextView extends TextView {

	public HandyTextView(Context context) {
		super(context);
	}

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 将空字符串进行格式化
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Every setText overload reaches this two-argument form, so a null passed to any of them
		// displays as empty text.
		text = text == null ? "" : text;
		super.setText(text, type);
	}	

}
