/*
 * Binds a list of ViewResult items to rows showing title, reply time, result text and an unread
 * marker. Row views are inflated once, with their children cached in a holder kept as the view's
 * tag. Each bind attaches a fresh click listener that reads the package-level context and items
 * fields, marks the item read and redraws the list.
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
import com.jaltatro.groups.bean.ViewResult;
import com.jaltatro.groups.support.ImageLoader;

import java.util.List;

public final class ViewResultAdapter extends BaseAdapter {

    private ResultCallback callback = null;

    Context context;
    
    private ImageLoader bitmapCache;
    
    private int layoutId;
    
    private LayoutInflater inflater;
    
    /**
     * Raw list; each element is cast to ViewResult here and by the click listener, so any other
     * type throws ClassCastException.
     */
    List items;

    public ViewResultAdapter(Context context, List items, int layoutId) {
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
        // Both branches give items.size(), e.g. 0 for an empty list and 3 for three items; a null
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
        ViewResultHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(this.layoutId, null);
            holder = new ViewResultHolder();
            holder.titleText = (TextView) convertView.findViewById(ViewIds.itemTitle);
            holder.replyTime = (TextView) convertView.findViewById(ViewIds.itemTime);
            holder.resultText = (TextView) convertView.findViewById(ViewIds.itemResult);
            holder.unreadIcon = (ImageView) convertView.findViewById(ViewIds.itemUnread);
            convertView.setTag(holder);
        } else {
            holder = (ViewResultHolder) convertView.getTag();
        }

        final ViewResult viewResult = (ViewResult) items.get(position);
        holder.titleText.setText(viewResult.getTitle());
        holder.replyTime.setText(viewResult.getReplytime());
        // The row shows getResult_1, while the click listener passes getResult_3 to the detail
        // screen.
        holder.resultText.setText(viewResult.getResult_1());
        // Any value other than "0", null included, hides the icon; both branches are set because a
        // recycled row keeps the last item's visibility.
        if ("0".equals(viewResult.getIfRead())) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        }
        convertView.setOnClickListener(new ViewResultClickListener(this,
                viewResult));

        return convertView;
    }
}
