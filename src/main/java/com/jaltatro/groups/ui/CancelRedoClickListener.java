/*
 * Cancel button of the redo dialog from RedoClickListener; its empty onClick means no mark request
 * is sent.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelRedoClickListener
    implements View.OnClickListener
{

    CancelRedoClickListener(RedoClickListener listener)
    {
    	this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final RedoClickListener listener;
}
