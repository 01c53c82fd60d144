/*
 * Groups the title, reply time, result text and unread icon views of one result row.
 */
package com.jaltatro.groups.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewResultHolder {

    public TextView titleText;

    public TextView replyTime;

    public TextView resultText;

    public ImageView unreadIcon;
}
