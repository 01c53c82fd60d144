/*
 * Caches a comment row's author, time and content views between recycled binds.
 */
package com.jaltatro.groups.adapter;

import android.widget.TextView;

final class CommentHolder {
    
    public TextView authorView;
    public TextView timeView;
    public TextView contentView;

}
