/*
 * Runs after a layout pass: it unregisters the view flow's layout listener, then selects the
 * stored current adapter index.
 */
package com.jaltatro.groups.widget;

import android.view.ViewTreeObserver;

final class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ViewFlow viewFlow;
	
	ViewFlowLayoutListener(final ViewFlow viewFlow)
	{
		this.viewFlow = viewFlow;
	}
	
	public void onGlobalLayout()
	{
		viewFlow.getViewTreeObserver().removeGlobalOnLayoutListener(viewFlow.layoutListener);
		viewFlow.setSelection(viewFlow.currentAdapterIndex);
	}
}
