/*
 * When the adapter data changes, it looks for the adapter position whose item equals the child
 * view now shown. It stores that position as the current adapter index, then rebuilds the views.
 */
package com.jaltatro.groups.widget;

import android.database.DataSetObserver;
import android.view.View;

final class ViewFlowDataObserver extends DataSetObserver {
	final ViewFlow viewFlow;
	
	ViewFlowDataObserver(final ViewFlow viewFlow)
	{
		super();
		this.viewFlow = viewFlow;
	}
	
	public void onChanged()
	{
		View v = viewFlow.getChildAt(viewFlow.currentBufferIndex);

		if (v != null)
		{
			for (int i = 0; i < viewFlow.adapter.getCount(); i++)
			{
				if (v.equals(viewFlow.adapter.getItem(i)))
				{
					viewFlow.currentAdapterIndex = i;
					break;
				}
			}
		}

		viewFlow.refreshViews();
	}

	public void onInvalidated()
	{}
}
