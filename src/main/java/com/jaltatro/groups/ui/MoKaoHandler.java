/*
 * Shows the loaded titles when message 1 arrives. If the screen was opened with isToMoKao true, it
 * then opens the first test for the first title and closes itself. Other codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltatro.groups.bean.Title;

final class MoKaoHandler extends Handler {
	
	final Home_MoKao kao;

	MoKaoHandler(Home_MoKao kao) {
		this.kao = kao;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1){
			System.out.println("mHandler");
			kao.listView.setAdapter(kao.adapter);
			kao.adapter.notifyDataSetChanged();
			try {
				// Missing extras or an empty items list throws here; the error is printed and the
				// list stays on screen.
				Bundle localBundle = kao.getIntent().getExtras();
				boolean needStartTest = localBundle.getBoolean("isToMoKao");
				if (needStartTest) {
					Intent localIntent = new Intent(kao, FirstTestAct.class);
					Bundle b = new Bundle();
					b.putBoolean("isToMoKao", true);
					b.putSerializable("title", (Title) kao.items.get(0));
					localIntent.putExtras(b);
					kao.startActivity(localIntent);
					kao.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
