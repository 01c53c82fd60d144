/*
 * Lets the signed-in user bind a phone number through two server calls. requestSms sends a message
 * to the typed number through the SMS service. bindPhone sends the user id, phone and NOW_LEVE to
 * the user service with cmd=4. The button clicks are handled by listener objects that get this
 * activity and the edit fields. Replies arrive through BindSubmitCallback and BindVerifyCallback,
 * and sentCode and both handlers are package-visible fields.
 */
package com.jaltatro.groups.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;

public class MobileBindingAct extends BaseActivity_ {

	String sentCode;
	Handler resultHandler = new BindingResultHandler(this);
	Handler codeSentHandler = new CodeSentHandler(this);

	static void requestSms(MobileBindingAct act, String phone, String message) {
		NetRequestFactory requestFactory = NetRequestFactory.getInstance(act);
		// The phone goes through StringUtils.wrapMessage, and the message is appended as the last
		// path segment exactly as passed.
		String url = "http://app2.service.example:8080/service/sms/" + StringUtils.wrapMessage(phone) + "/" + message;
		System.out.println("url: " + url);
		RequestManager.with(requestFactory).send(new NetRequest(url), new BindSubmitCallback(act));
	}

	static void bindPhone(MobileBindingAct act, String phone, String userId) {
		NetRequestFactory requestFactory = NetRequestFactory.getInstance(act);
		// userid and phone are URL-encoded; cmd=4 is what sets this call apart from the confirm
		// screen's cmd=8 on the same endpoint.
		String url = "http://app.service.example:8080/appserver/user?userid=" + StringUtils.encode(String.valueOf(userId))
				+ "&phone=" + StringUtils.encode(phone) + "&cmd=4&lev=" + EEEConstant.NOW_LEVE;
		System.out.println("url: " + url);
		RequestManager.with(requestFactory).send(new NetRequest(url), new BindVerifyCallback(act));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.mobile_binding);

		setupRadioTabs();
		final EditText phoneText = (EditText) findViewById(ViewIds.phone_edit);
		final EditText codeText = (EditText) findViewById(ViewIds.code_edit);
		Button sendCodeButton = (Button) findViewById(ViewIds.send_code_button);
		Button bindButton = (Button) findViewById(ViewIds.bind_button);

		sendCodeButton.setOnClickListener(new SendCodeClickListener(this,
				phoneText));
		bindButton.setOnClickListener(new BindClickListener(this, phoneText,
				codeText));

		// The stored phone prefills the field; phoneT is the same phone_edit view that phoneText
		// already holds.
		UserInfo user = AppSession.getUserInfo(this);
		EditText phoneT = (EditText) findViewById(ViewIds.phone_edit);
		phoneT.setText(user.getPhone());

		// A stored phone longer than 10 characters, such as an 11-digit number, counts as already
		// bound; the toast only informs and both buttons stay active.
		if (user.getPhone() != null && user.getPhone().length() > 10) {
			ToastUtil.showText(this, "已经绑定手机！");
		}
	}

}
