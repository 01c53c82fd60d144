/*
 * Dialog button handler that dismisses the dialog, opens a chooser to send the stored text as an
 * email error report, and then exits the app through AppActivityManager.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jaltatro.groups.app.AppActivityManager;

final class ErrorReportListener  implements DialogInterface.OnClickListener{
	
	private final String text;
	private final Context context;
	
	ErrorReportListener(String text,Context context){
		this.text = text;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent sendIntent = new Intent(Intent.ACTION_SEND); 
        // The message/rfc822 type makes the chooser offer email apps.
        sendIntent.setType("message/rfc822");    
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"reports@mail.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "3E考试Android客户端 - 错误报告"); 
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);     
        context.startActivity(Intent.createChooser(sendIntent, "发送错误报告"));
        // Exit runs as soon as startActivity returns, without waiting for the report to be sent.
        AppActivityManager.getInstance();
        AppActivityManager.exitApp(context);			
	}
}
