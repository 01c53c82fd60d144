/*
 * Groups the two image views and two text views that make up one title row.
 */
package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TitleHolder {

    public ImageView typeView;
    
    public ImageView levelView;
    
    public TextView updateView;
    
    public TextView nameView;
}
