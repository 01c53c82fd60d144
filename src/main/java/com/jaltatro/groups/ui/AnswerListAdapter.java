/*
 * List adapter that shows one row for each entry of the answer screen's partNames array. The item
 * at a position is just the boxed position. Each row's TextView gets its part name and a font
 * loaded from the app assets. Rows are recycled through a view holder kept in the view's tag.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class AnswerListAdapter
  extends ArrayAdapter
{
  private int layoutRes = 0;
  private LayoutInflater inflater;
  private Context context;
  final View_Answer_Act answerActivity;
  
  public AnswerListAdapter(View_Answer_Act paramViewAnswer, Context paramContext, int paramInt)
  {
    super(paramContext,paramInt);
    this.answerActivity = paramViewAnswer;
    this.layoutRes = paramInt;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
  }
  
  @Override
  public boolean areAllItemsEnabled()
  {
    return false;
  }
  
  @Override
  public int getCount()
  {
    // The count comes from the activity's array, not from the ArrayAdapter's own list, so three
    // part names give three rows.
    return this.answerActivity.partNames.length;
  }
  
  @Override
  public Object getItem(int paramInt) {
    return Integer.valueOf(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AnswerViewHolder holder = null;
    if (convertView == null) {
      // A null convertView means no recycled row is available, so a new row is inflated and its
      // holder is attached as the tag for later reuse.
      convertView = this.inflater.inflate(this.layoutRes, null);
      holder = new AnswerViewHolder();
      holder.titleView = ((TextView)convertView.findViewById(com.jaltatro.groups.app.ViewIds.answerItemText));
      convertView.setTag(holder);
    }
    else {
      holder = (AnswerViewHolder)convertView.getTag();
    }
    // The font is loaded from the assets on every call
    Typeface iconfont = Typeface.createFromAsset(this.answerActivity.getAssets(), "fonts/W12.ttf");
    holder.titleView.setTypeface(iconfont);
    holder.titleView.setText(this.answerActivity.partNames[position]);
    
    return convertView;
  }
}
