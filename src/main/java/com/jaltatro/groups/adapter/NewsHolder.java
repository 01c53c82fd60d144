/*
 * Caches a news row's image, title, summary and subtitle views so that recycled rows reuse them.
 */
package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsHolder {
    
    public ImageView imageView;
    public TextView titleView;
    public TextView contentView;
    public TextView subtitleView;

}
