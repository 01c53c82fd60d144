/*
 * Dialog button listener that only dismisses its dialog; the handler it stores is not used in
 * onClick.
 */
package com.jaltatro.groups.ui;

import android.content.DialogInterface;

final class PayResultDismissListener implements
		DialogInterface.OnClickListener {

	final PayResultHandler handler;

	PayResultDismissListener(PayResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
