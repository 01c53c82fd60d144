/*
 * Lists teacher advice messages, showing each one's sender id, content and send time. The send
 * time arrives as JSON text whose time field holds epoch milliseconds. getView parses that text
 * and formats the value as year-month-day hour:minute. Rows recycle a TeacherAdviceHolder, and
 * each row opens the advice detail through a TeacherAdviceClickListener built for that item.
 */
package com.jaltatro.groups.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.jaltatro.groups.support.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class TeacherAdviceAdapter extends BaseAdapter {

	Context context;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private TeacherAdviceCallback callbackHolder = null;
	private ImageLoader imageLoader;

	public TeacherAdviceAdapter(Context context, List items, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
		this.imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_userlogo));
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so items must be non-null.
		return items.size() == 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherAdviceHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new TeacherAdviceHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(holder);
		} else {
			holder = (TeacherAdviceHolder) convertView.getTag();
		}
		
		final ViewTeacherAdviceBean advice = (ViewTeacherAdviceBean) items.get(position);
		// The name view shows the sender's user id.
		holder.nameView.setText(advice.getUserid());
		holder.contentView.setText(advice.getContent());
		try {
			JSONObject sendTimeJson = new JSONObject(advice.getSendtime()); //Json 对象
			// getString returns the time field as text, and Long.parseLong then needs it to hold
			// only digits; a missing field throws and falls into the catch.
			long milliseconds = Long.parseLong(sendTimeJson.getString("time"));//毫秒 
			Date date = new Date(milliseconds);
			// Formats in the device's default time zone, so 0 milliseconds gives 1970-01-01 00:00
			// only on a UTC device.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String time = sf.format(date);
			System.out.println("time: "+time);
			holder.timeView.setText(time);
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure blanks the time, so a recycled row never shows the previous item's
			// time.
			holder.timeView.setText("");
		}
		
		convertView.setOnClickListener(new TeacherAdviceClickListener(this, advice));
		
		return convertView;
	}
}
