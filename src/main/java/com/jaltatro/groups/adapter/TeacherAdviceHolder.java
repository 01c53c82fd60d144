/*
 * Caches an advice row's name, time and content views for recycling.
 */
package com.jaltatro.groups.adapter;

import android.widget.TextView;

final class TeacherAdviceHolder {
    
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;

}
