/*
 * Validates the profile form and submits it. Name, English name, birthday, test time and
 * institution are checked in that order, and the first empty one gets a toast. When all are
 * filled, the values plus gender, the saved user id and the password are encoded, appended as
 * query parameters to the profile URL and sent by SaveProfileTask.
 */
package com.jaltatro.groups.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;
import com.net.http.NetRequestFactory;

/**
 * @description 保存个人资料
 */
final class SaveProfileClickListener implements View.OnClickListener {

	final PersonalInformationSet act;
	private final EditText etName;
	private final EditText etEnglishName;
	private final RadioButton rbMale;

	SaveProfileClickListener(PersonalInformationSet act, EditText etName, EditText etEnglishName,
			RadioButton rbMale) {
		this.act = act;
		this.etName = etName;
		this.etEnglishName = etEnglishName;
		this.rbMale = rbMale;
	}

	@Override
	public final void onClick(View v) {
		String name = etName.getText().toString();
		// Only emptiness is checked, through StringUtils.isEmpty; length and format are not.
		if (StringUtils.isEmpty(name)) {
			ToastUtil.show(act, "请输入姓名");
		} else {
			String englishName = etEnglishName.getText().toString();
			if (StringUtils.isEmpty(englishName)) {
				ToastUtil.show(act, "请输入英文名");
			} else {
				// This is the text BirthdayDateSetListener wrote, such as "2001年3月5日", and it is
				// encoded like the other fields below.
				String birthday = act.birthdayView.getText().toString();
				if (StringUtils.isEmpty(birthday)) {
					ToastUtil.show(act, "请选择生日");
				} else {
					String testTime = act.testTimeView.getText().toString();
					if (StringUtils.isEmpty(testTime)) {
						ToastUtil.show(act, "请选择考试时间");
					} else {
						String comeFrom = act.comeFromView.getText().toString();
						if (StringUtils.isEmpty(comeFrom)) {
							ToastUtil.show(act, "请选择培训机构");
						} else {
							// Gender is read only from the male button: checked gives "M" and
							// anything else gives "F".
							String sex = rbMale.isChecked() ? "M" : "F";
							String userId = PrefsHelper.getUserId(act);
							String password = PrefsHelper.getPassword(act);
							// If one encode call throws, the fields after it in this block keep
							// their raw values, and the request is still built and sent.
							try {
								name = StringUtils.encode(name);
								birthday = StringUtils.encode(birthday);
								testTime = StringUtils.encode(testTime);
								comeFrom = StringUtils.encode(comeFrom);
								englishName = StringUtils.encode(englishName);
								userId = StringUtils.encode(userId);
								password = StringUtils.encode(password);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The parameters are appended in a fixed order with passwd last, and
							// the logging line below depends on that order.
							StringBuilder urlBuffer = new StringBuilder("http://app.example:8080/appserver/user?cmd=3");
							urlBuffer.append("&nickname=" + name);
							urlBuffer.append("&enname=" + englishName);
							urlBuffer.append("&sex=" + sex);
							urlBuffer.append("&birthday=" + birthday);
							urlBuffer.append("&testtime=" + testTime);
							urlBuffer.append("&comefrom=" + comeFrom);
							urlBuffer.append("&userid=" + userId);
							urlBuffer.append("&passwd=" + password);
							String url = urlBuffer.toString();
							// 日志中不输出密码
							System.out.println("url: " + url.substring(0, url.lastIndexOf("&passwd=")));
							NetRequestFactory client = NetRequestFactory.getInstance(act);
							// The task keeps this listener so it can reach the activity's
							// updateHandler.
							new SaveProfileTask(this, client, url).execute();
						}
					}
				}
			}
		}
	}
}
