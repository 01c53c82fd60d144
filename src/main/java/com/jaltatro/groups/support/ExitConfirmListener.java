/*
 * Dialog button handler that dismisses the dialog, then exits the app through
 * AppActivityManager.exitApp using the stored context.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.content.DialogInterface;

import com.jaltatro.groups.app.AppActivityManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener{
	
	private final Context context;
	

	
	ExitConfirmListener(Context context){
		this.context = context;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppActivityManager.getInstance();
		AppActivityManager.exitApp(context);	
	}
}
