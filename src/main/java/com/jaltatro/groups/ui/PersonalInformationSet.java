/*
 * Edits the user's profile. onCreate prefills nickname, English name, birthday, test time,
 * institution and gender from the session user. It also attaches listener objects to the birthday,
 * test-time and institution views and to both gender buttons. onCreateDialog builds three dialogs
 * by id: a date picker, a list of ProfileOptions.test_times and a list of trainingInstitutions.
 * Saving goes through SaveProfileClickListener. The static login builds the login URL that
 * LoginTask runs.
 */
package com.jaltatro.groups.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.AppSession;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ProfileOptions;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.support.DeviceInfo;
import com.jaltatro.groups.support.StringUtils;
import com.net.http.NetRequestFactory;

import java.util.Calendar;

public class PersonalInformationSet extends BaseActivity_ {
	TextView birthdayView;
	TextView testTimeView;
	TextView comeFromView;

	String showBottomFlag;
	private Calendar calendar = null;

	/**
	 * Offered in array order as the items of dialog 2; the last entry is the catch-all other
	 * option.
	 */
	String[] trainingInstitutions = { "新贝青少儿教育", "思汇教育", "闵行新文佳", "绿光教育",
			"思源马丁教育培训", "昂立外语", "上海闸北绍英进修学校", "精锐教育", "奥堂教育", "金棕榈文化艺术专修学校",
			"朗朗少儿", "小记者培训学校", "静枝文化艺术学校", "金成进修学院", "育才", "新东方泡泡少儿", "昂立少儿教育",
			"学而思", "吉的堡", "爵士英语进修学校", "博世凯进修学院", "上外宝宝", "乐宁教育中心", "立泰语言文化学院",
			"明鑫文化艺术专修学校", "弘光文化教育", "沪东外国语学校", "凯顿进修学校", "上海市青少年活动中心",
			"上海徐汇区培英进修学校", "文华教育", "文广艺术进修学校", "杨浦巨人文化艺术学校", "卓越教育", "其他" };

	Handler updateHandler = new PersonalInfoHandler(this);

	/**
	 * Works with any Activity; userid and passwd are URL-encoded, clt carries the device id, and
	 * the request itself runs inside LoginTask.
	 */
	static void login(Activity act, String userId, String password) {
		String url = "http://app.service.example:8080/appserver/user?cmd=1&userid=" + StringUtils.encode(userId)
				+ "&passwd=" + StringUtils.encode(password) + "&lev=" + EEEConstant.NOW_LEVE + "&clt="
				+ DeviceInfo.getDeviceId(act);
		// 日志中隐藏密码
		System.out.println("url: " + url.replace("&passwd=" + StringUtils.encode(password), "&passwd=***"));
		NetRequestFactory requestFactory = NetRequestFactory.getInstance(act);
		new LoginTask(act, requestFactory, url, userId, password).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.personal_information_set);
		
		try{
				setupRadioTabs();
				// The menu starts hidden and is shown only when the showBottom extra equals yes in
				// any letter case; a missing extra throws inside the try and leaves it hidden.
				View bottomMenu = findViewById(ViewIds.bottom_menu);
				bottomMenu.setVisibility(View.GONE);
				
				showBottomFlag = getIntent().getExtras().getString("showBottom");
				if (showBottomFlag.equalsIgnoreCase("yes")) {
					bottomMenu.setVisibility(View.VISIBLE);
				} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		final EditText nickNameEdit = (EditText) findViewById(ViewIds.nickname_edit);
		final EditText enNameEdit = (EditText) findViewById(ViewIds.en_name_edit);
		birthdayView = (TextView) findViewById(ViewIds.birthday_text);
		testTimeView = (TextView) findViewById(ViewIds.test_time_text);
		comeFromView = (TextView) findViewById(ViewIds.come_from_text);
		final RadioButton maleRadio = (RadioButton) findViewById(ViewIds.male_radio);
		final RadioButton femaleRadio = (RadioButton) findViewById(ViewIds.female_radio);
		Button saveButton = (Button) findViewById(ViewIds.save_button);

		birthdayView.setOnClickListener(new OpenBirthdayDialogListener(this));
		testTimeView.setOnClickListener(new OpenTestTimeDialogListener(this));
		comeFromView.setOnClickListener(new OpenInstitutionDialogListener(this));
		// Each gender button's listener receives both buttons, with the button it is attached to
		// passed first.
		maleRadio.setOnCheckedChangeListener(new RadioSyncListener(this, maleRadio, femaleRadio));

		femaleRadio
				.setOnCheckedChangeListener(new GenderCheckedListener(this, femaleRadio, maleRadio));

		// The save listener gets the two name fields and maleRadio only, not femaleRadio.
		saveButton.setOnClickListener(new SaveProfileClickListener(this, nickNameEdit, enNameEdit,
				maleRadio));

		UserInfo user = AppSession.getUserInfo(this);

		// Without a session user the form stays blank.
		if (user != null) {
			EditText nameEdit = (EditText) findViewById(ViewIds.nickname_edit);
			nameEdit.setText(user.getNickname());

			nameEdit = (EditText) findViewById(ViewIds.en_name_edit);
			nameEdit.setText(user.getEnname());

			TextView dateEdit = (TextView) findViewById(ViewIds.birthday_text);
			dateEdit.setText(user.getBirthday());

			dateEdit = (TextView) findViewById(ViewIds.test_time_text);
			dateEdit.setText(user.getTestTime());

			dateEdit = (TextView) findViewById(ViewIds.come_from_text);
			dateEdit.setText(user.getComefrom());

			// M in any case checks male; any other non-null value, such as F or an empty string,
			// checks female; null leaves both unchecked.
			String gender = user.getSex();
			// 新用户还没有性别
			if (gender != null && gender.equalsIgnoreCase("M")) {
				((RadioButton) findViewById(ViewIds.male_radio)).setChecked(true);
			} else if (gender != null) {
				((RadioButton) findViewById(ViewIds.female_radio)).setChecked(true);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this the first time an id is shown through showDialog and reuses that
		// dialog afterwards; ids other than 0, 1 and 2 return null.
		Dialog dialog = null;
		switch (id) {

		case 0:
			// The picker opens at the date of its first creation; Calendar.MONTH is zero-based,
			// which is the form DatePickerDialog expects.
			calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;

		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("考试时间");
			builder.setItems(ProfileOptions.test_times,
					new TestTimeChoiceListener(this));
			dialog = builder.create();
			break;

		case 2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("培训机构");
			builder2.setItems(trainingInstitutions,
					new InstitutionChoiceListener(this));
			dialog = builder2.create();
			break;

		}
		return dialog;
	}
}
