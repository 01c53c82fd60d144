/*
 * Verifies the signed-in user's phone, reusing the mobile_binding layout with a new title.
 * requestSms sends a message to the number through the SMS service. confirmUser calls the user
 * service with cmd=8, the encoded user id, this device's id and NOW_LEVE. The send-code and
 * confirm buttons get listener objects built from this activity and the edit fields. Replies go to
 * ConfirmSubmitCallback and ConfirmVerifyCallback.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.DeviceInfo;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;

public class MobileConfirmAct extends BaseActivity_ {

	String sentCode;
	Handler resultHandler = new ConfirmResultHandler(this);
	Handler codeSentHandler = new ConfirmCodeSentHandler(this);

	static void confirmUser(MobileConfirmAct act, String userId) {
		NetRequestFactory requestFactory = NetRequestFactory.getInstance(act);
		String url = "http://app.service.example:8080/appserver/user?cmd=8&userid=" + StringUtils.encode(String.valueOf(userId))
				+ "&clt=" + DeviceInfo.getDeviceId(act) + "&lev=" + EEEConstant.NOW_LEVE;
		System.out.println("url: " + url);
		RequestManager.with(requestFactory).send(new NetRequest(url), new ConfirmVerifyCallback(act));
	}

	static void requestSms(MobileConfirmAct act, String phone, String message) {
		NetRequestFactory requestFactory = NetRequestFactory.getInstance(act);
		// Same URL shape as the binding screen's requestSms; only the callback that receives the
		// reply differs.
		String url = "http://app2.service.example:8080/service/sms/" + StringUtils.wrapMessage(phone) + "/" + message;
		System.out.println("url: " + url);
		RequestManager.with(requestFactory).send(new NetRequest(url), new ConfirmSubmitCallback(act));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sharing the binding layout means the view ids below match those in MobileBindingAct.
		setContentView(Layout.mobile_binding);

		setupRadioTabs();
		TextView title = (TextView) findViewById(ViewIds.title_text);
		title.setText("验证手机");

		final EditText phoneText = (EditText) findViewById(ViewIds.phone_edit);
		final EditText codeText = (EditText) findViewById(ViewIds.code_edit);
		Button sendCodeButton = (Button) findViewById(ViewIds.send_code_button);
		Button bindButton = (Button) findViewById(ViewIds.bind_button);

		sendCodeButton.setOnClickListener(new ConfirmSendCodeListener(this,
				phoneText));
		bindButton.setOnClickListener(new ConfirmClickListener(this, phoneText,
				codeText));
		
		UserInfo user = AppSession.getUserInfo(this);
		EditText phoneT = (EditText) findViewById(ViewIds.phone_edit);
		phoneT.setText(user.getPhone());
		
		// A stored phone of 10 or more characters locks the field so the prefilled number cannot
		// be edited; a shorter or missing one leaves it editable. The threshold is one lower than
		// the binding screen's check for more than 10.
		if (user.getPhone() != null && user.getPhone().length() > 9) {
			phoneT.setEnabled(false);
		}
	}
}
