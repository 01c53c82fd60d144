/*
 * Receives the result of starting the first test. what 0 refreshes the session and moves to the
 * answering screen with the same title and mock-exam flag. what -1 asks the user to retry.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.widget.LoadingDialog;

final class FirstTestHandler extends Handler {
	
	final FirstTestAct activity;

	FirstTestHandler(FirstTestAct activity) {
		this.activity = activity;
	}
	
	 @Override
	 public final void handleMessage(Message paramMessage){
	      super.handleMessage(paramMessage);
	      // The dialog is dismissed before what is checked, so every code, including unknown ones,
	      // clears it.
	      LoadingDialog.dismissDialog();
	      
	      // finish runs after startActivity, so this screen leaves the back stack once the
	      // answering screen opens.
	      if(paramMessage.what == 0){
	    	  AppSession.refresh(activity);
	        	
	    	  Intent intent = new Intent(activity, BeganToAnswerAct.class);
	          Bundle bundle = new Bundle();
	          bundle.putSerializable("title", activity.title);
	          bundle.putBoolean("isToMoKao", activity.isMockExam);
	          intent.putExtras(bundle);
	          activity.startActivity(intent);
	          activity.finish();
	          
	      } else if(paramMessage.what == -1){
	    	  ToastUtil.show(activity, "请重试！");
	      }
	    }
}
