/*
 * Caches a post row's title and reply-count views so that recycled rows skip findViewById.
 */
package com.jaltatro.groups.adapter;

import android.widget.TextView;

final class BbsHolder {
    
    public TextView titleView;
    public TextView commentsView;

}
