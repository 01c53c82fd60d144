/*
 * Binds a list of teacher advice items to rows showing the title, send time and an unread marker.
 * Each row view is inflated once, with its children cached in a holder kept as the view's tag.
 * Every bind gives the row a fresh click listener holding this adapter and the item; that listener
 * reads the package-level context and items fields, marks the item read and calls
 * notifyDataSetChanged, which rebinds the rows here.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatro.groups.app.DrawableRes;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class TeacherAdviceTitleAdapter extends BaseAdapter {

    private ActionCallback callback = null;

    Context context;

    private ImageLoader bitmapCache;

    private int layoutId;

    private LayoutInflater inflater;

    /**
     * Raw list whose elements are cast to ViewTeacherAdviceBean here and by the click listener;
     * any other element type throws ClassCastException when its row is bound.
     */
    List items;

    public TeacherAdviceTitleAdapter(Context context, List items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
        Bitmap defaultBitmap = BitmapFactory.decodeResource(
                context.getResources(), DrawableRes.defaultImage);
        this.bitmapCache = new ImageLoader(context, defaultBitmap);
    }

    @Override
    public final int getCount() {
        // Both branches give items.size(), e.g. 0 for an empty list and 5 for five items; a null
        // list throws NullPointerException.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        TeacherAdviceTitleHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(this.layoutId, null);
            holder = new TeacherAdviceTitleHolder();
            holder.titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.itemTime);
            holder.unreadView = (ImageView) convertView.findViewById(ViewIds.itemUnread);
            convertView.setTag(holder);
        } else {
            holder = (TeacherAdviceTitleHolder) convertView.getTag();
        }

        final ViewTeacherAdviceBean teacherAdviceBean = (ViewTeacherAdviceBean) items
                .get(position);

        holder.titleView.setText(teacherAdviceBean.getTitle());
        try {
            String sendTime = teacherAdviceBean.getSendtime();
            holder.timeView.setText(sendTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        convertView.setOnClickListener(new TeacherAdviceTitleClickListener(this,
                teacherAdviceBean));

        // Any value other than "0", null included, hides the marker; INVISIBLE keeps its space,
        // and both branches are set because a recycled row still carries the last item's state.
        if ("0".equals(teacherAdviceBean.getIfRead())) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
