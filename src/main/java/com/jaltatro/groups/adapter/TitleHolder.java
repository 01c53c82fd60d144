package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TitleHolder {

    public ImageView icon;
    
    public ImageView image;
    
    public TextView subText;
    
    public TextView titleText;
}
