package com.jaltatro.groups.ui;

import android.widget.TextView;

/**
 * Plain holder for one row's title TextView, with no behavior of its own.
 */
final class AnswerViewHolder
{
	public TextView	titleView;
}
