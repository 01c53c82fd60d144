/*
 * Caches a row's title, time and unread views for reuse when the row is recycled.
 */
package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TeacherAdviceTitleHolder {
    
    public TextView titleView;
    public TextView timeView;
    public ImageView unreadView;

}
