/*
 * Caches a note row's type text, add-time text and delete icon for recycling.
 */
package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionHolder {
    
    public TextView typeView;
    public TextView addTimeView;
    public ImageView deleteView;

}
