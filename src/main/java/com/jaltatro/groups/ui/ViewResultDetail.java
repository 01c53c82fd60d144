/*
 * Displays a result text handed over in the intent extras under the key result_3, with a close
 * button handled by ResultFinishClickListener.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;

public class ViewResultDetail extends BaseActivity_ {
	
	private String result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(Layout.result_detail_layout);
		this.setupRadioTabs();
		
		// If the extras are missing, the error is only logged and result stays null, which the
		// text view shows as empty.
		try{
			result = this.getIntent().getExtras().getString("result_3");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		TextView	contentText = (TextView) this.findViewById(ViewIds.contentTextId);
		contentText.setText(result);
		closeButton.setOnClickListener(new ResultFinishClickListener(this));
		
	}
}
