/*
 * TextView that builds its own LinkCallback, a LinkViewCallbackImpl bound to this view, for every
 * instance.
 */
package com.jaltatro.groups.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinkView extends TextView {
	
	/**
	 * Field initializers run after the superclass constructor, so this callback does not exist yet
	 * during TextView's own construction.
	 */
	private LinkCallback clickHandler = new LinkViewCallbackImpl(this);

	public LinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
