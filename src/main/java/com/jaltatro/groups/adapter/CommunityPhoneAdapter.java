/*
 * Backs an expandable list of phone contacts. groupNames gives the order of the groups, and
 * childrenMap maps each group name to an ArrayList of CommunityPhone entries. Group rows show the
 * group name. Child rows show the contact's name, its call_number count, a phone icon, and a
 * divider that is hidden under a group's last child. Tapping the icon reaches onClick with the
 * CommunityPhone stored in the icon's tag. onClick builds a confirmation dialog whose positive
 * button passes the number to a PhoneCallConfirmListener.
 */
package com.jaltatro.groups.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.bean.CommunityPhone;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommunityPhoneAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

	/**
	 * Package-visible, and also used to build the confirmation dialog in onClick.
	 */
	Context context;
	
	private ArrayList groupNames;
	private HashMap childrenMap;
	
	/**
	 * Leaves context, groupNames and childrenMap null, so binding views needs the three-argument
	 * constructor.
	 */
	public CommunityPhoneAdapter() {
		
	}

	public CommunityPhoneAdapter(Context context, ArrayList groupNames, HashMap childrenMap) {
		this.context = context;
		this.groupNames = groupNames;
		this.childrenMap = childrenMap;
	}

	/**
	 * Finds the group's name first, then that name's child list in childrenMap. Every group name
	 * needs an entry, because HashMap.get returns null for a missing key and the next line would
	 * then throw.
	 */
	private CommunityPhone getPhone(int groupPosition, int childPosition) {
		
		ArrayList childArray = (ArrayList)childrenMap.get(groupNames.get(groupPosition));
		return (CommunityPhone) childArray.get(childPosition);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getPhone(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// All ids are 0 and hasStableIds returns false, so the list cannot track rows by id.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
		ViewGroup parent) {
		View childView = convertView;
		// Views are looked up by id on every bind, because no holder is cached in the tag.
		if ( null == childView){
			childView = View.inflate(context, R.layout.loc_listitem, null);
		}
		
		CommunityPhone phone = getPhone(groupPosition, childPosition);
		TextView tv = (TextView) childView.findViewById(R.id.community_listview_item_textview);
		tv.setText(phone.getName());
		
		tv = (TextView) childView.findViewById(R.id.cmt_num);
		// A call_number of 5 shows as 5次拨打, which is the count followed by the Chinese for times
		// dialed.
		tv.setText((phone.getCall_number()) + "次拨打");
		ImageView phoneButton = (ImageView) childView.findViewById(R.id.phone_img);
		// The tag carries the phone to onClick, because this one adapter is the listener shared by
		// every icon.
		phoneButton.setTag(phone);
		phoneButton.setOnClickListener(this);
		
		TextView divider = (TextView) childView.findViewById(R.id.textDV);
		// Hides the divider under a group's final child and shows it on every other child, since
		// recycled views may arrive in either state.
		divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
		return childView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same name-then-map lookup as getPhone, so a group name without a map entry
		// throws here as well.
		ArrayList childArray = (ArrayList)childrenMap.get(groupNames.get(groupPosition));
		return childArray.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View groupView = convertView;
		if(null == groupView){
			groupView = View.inflate(context, R.layout.loc_title, null);
		}
		TextView tv = (TextView) groupView.findViewById(R.id.tv_location_title);
		tv.setText(groupNames.get(groupPosition).toString());
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// The tag is always a CommunityPhone, because getChildView sets it before attaching this
		// listener.
		CommunityPhone phone = (CommunityPhone) v.getTag();
		String number = phone.getNumber();
		// Puts the contact name and number into a Chinese prompt that asks whether to call that
		// contact.
		String confirmMsg = String.format("是否需要拨打%s电话?\n电话号码:%s", phone.getName(),number);
		PhoneCallConfirmListener pccl = new PhoneCallConfirmListener(this, number);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage(confirmMsg);
		// A null listener on the negative button just closes the dialog when it is pressed.
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", pccl);
		builder.show();
	}
}
