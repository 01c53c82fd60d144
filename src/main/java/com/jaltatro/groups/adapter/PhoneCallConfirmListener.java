/*
 * Dialog button handler that starts the phone dialer for the number it was built with, using the
 * adapter's context.
 */
package com.jaltatro.groups.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 确定 in the phone book's 是否需要拨打 dialog: dials the number. */
final class PhoneCallConfirmListener implements DialogInterface.OnClickListener {

	final CommunityPhoneAdapter adapter;
	private final String number;

	PhoneCallConfirmListener(CommunityPhoneAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; the user
		// still places the call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		adapter.context.startActivity(intent);
	}
}
