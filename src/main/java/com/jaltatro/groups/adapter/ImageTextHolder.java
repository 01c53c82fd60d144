package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
    
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

}
