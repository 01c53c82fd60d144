/*
 * Robolectric tests of the account screens against a stub server. They cover registering and
 * filling a profile, input checks and server refusals, the forgotten-password page, and binding or
 * confirming a phone with an SMS code. Helpers build each next screen from the intent actually
 * started, type into fields, click and wait for toasts. Each test then checks the stub's users map
 * and SMS list, and the stored prefs.
 */
package accounts;

import static testutil.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.R;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.ui.ForgetPasswordAct;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.MobileBindingAct;
import com.jaltatro.groups.ui.MobileConfirmAct;
import com.jaltatro.groups.ui.MoreAct;
import com.jaltatro.groups.ui.PersonalInformationSet;
import com.jaltatro.groups.ui.RegisterAct;

import stubserver.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * As a JUnit rule, it wraps every test in this class.
	 */
	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Each test starts the stub server here, and the tests read and change its users and sms
		// collections directly.
		server = StubServer.start();
	}

	/**
	 * Builds the target screen from the very intent that was started, so its extras carry over. It
	 * fails with the source screen's name when nothing was started.
	 */
	static Activity next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
	}

	static void type(Activity act, int id, String text) {
		((TextView) act.findViewById(id)).setText(text);
	}

	/**
	 * Depth-first search for a TextView whose whole text matches. A hidden match returns false for
	 * that branch only, and the search goes on through its siblings.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view.isShown();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/**
	 * Resetting first means an earlier toast with the same text cannot satisfy the wait.
	 */
	static void toastAfter(final Activity act, int button, final String toast) throws Exception {
		ShadowToast.reset();
		act.findViewById(button).performClick();
		Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** LoginAct's register button, then the form: hands back the register screen after the reply. */
	static RegisterAct register(String id, String password) throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(ViewIds.login_register).performClick();
		final RegisterAct act = (RegisterAct) next(login, RegisterAct.class);
		type(act, ViewIds.accountInput, id);
		type(act, ViewIds.passwordInput, password);
		ShadowToast.reset();
		act.findViewById(ViewIds.registerSubmit).performClick();
		Wait.until(() -> act.isFinishing() || ShadowToast.getLatestToast() != null);
		return act;
	}

	/** Logs in, then opens the More menu's row. */
	static Activity fromMore(String user, int row, String label, Class<?> screen) throws Exception {
		logIn(user, user);
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		TextView item = (TextView) ((ViewGroup) more.findViewById(ViewIds.table_view)).getChildAt(row);
		assertEquals(label, item.getText().toString());
		item.performClick();
		return next(more, screen);
	}

	/** Sends a code to the phone: hands back the code the phone received. */
	String codeRound(Activity act, String phone) throws Exception {
		type(act, ViewIds.phone_edit, phone);
		toastAfter(act, ViewIds.send_code_button, "手机验证码已经发送到你指定手机，请查收！");
		// The newest message the stub recorded must be the one sent by this click.
		JSONObject sms = server.sms.get(server.sms.size() - 1);
		assertEquals(phone, sms.getString("phone"));
		// Takes exactly six digits between the fixed words of the message text.
		Matcher digits = Pattern.compile("验证码为(\\d{6})。").matcher(sms.getString("text"));
		assertTrue(sms.getString("text"), digits.find());
		return digits.group(1);
	}

	@Test
	public void registerThenProfileLogsInToMain() throws Exception {
		// This password checks form encoding: space, & and + must arrive as %20-style escapes (+,
		// %26, %2B), or the server would see extra parameters.
		RegisterAct reg = register("newuser1", "secret 1&+");
		// A new account starts with "0" coins.
		assertEquals("0", server.users.get("newuser1").getString("lastMoney"));
		assertEquals("secret 1&+", server.users.get("newuser1").getString("passwd"));
		assertEquals("newuser1", PrefsHelper.getUserId(reg));
		assertEquals("secret 1&+", PrefsHelper.getPassword(reg));
		final Activity profile = next(reg, PersonalInformationSet.class);
		// Reached from registration, the profile screen hides the bottom menu.
		assertEquals(View.GONE, profile.findViewById(ViewIds.bottom_menu).getVisibility());

		type(profile, ViewIds.nickname_edit, "小明");
		type(profile, ViewIds.en_name_edit, "Tom & Lee");
		profile.findViewById(ViewIds.birthday_text).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Picker months count from zero, so month 4 is shown as 5月.
		date.updateDate(2010, 4, 6);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2010年5月6日", text(profile, ViewIds.birthday_text));
		profile.findViewById(ViewIds.test_time_text).performClick();
		// The second list item must show the second entry of the resource array.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals(profile.getResources().getStringArray(R.array.test_times)[1], text(profile, ViewIds.test_time_text));
		profile.findViewById(ViewIds.come_from_text).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		assertEquals("闵行新文佳", text(profile, ViewIds.come_from_text));
		profile.findViewById(ViewIds.male_radio).performClick();
		profile.findViewById(ViewIds.female_radio).performClick();
		// The two radio buttons exclude each other, so after both clicks only female is set, and
		// the server later gets "F".
		assertFalse(((RadioButton) profile.findViewById(ViewIds.male_radio)).isChecked());

		// The server values are read only after the success toast, by which time the save request
		// has completed.
		toastAfter(profile, ViewIds.save_button, "个人资料保存成功");
		JSONObject user = server.users.get("newuser1");
		assertEquals("小明", user.getString("nickname"));
		assertEquals("Tom & Lee", user.getString("enname"));
		assertEquals("F", user.getString("sex"));
		assertEquals("2010年5月6日", user.getString("birthday"));
		assertEquals("闵行新文佳", user.getString("comefrom"));
		// After saving from registration, the screen closes and opens the main screen.
		Wait.until(() -> profile.isFinishing());
		assertEquals("com.jaltatro.groups.ui.MainActivity_GoWhere",
				shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerRefusesShortFieldsAndTakenId() throws Exception {
		// A three-character id is refused locally with the length hint.
		RegisterAct reg = register("abc", "secret1");
		assertEquals(reg.getString(R.string.account_length_hint), ShadowToast.getTextOfLatestToast());
		// A five-character password is refused the same way.
		reg = register("abcdef", "12345");
		assertEquals(reg.getString(R.string.password_length_hint), ShadowToast.getTextOfLatestToast());
		// An id that already exists on the stub is refused by the server.
		reg = register("demo01", "secret1");
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
		// A refusal keeps the form shown and starts nothing.
		assertEquals(0, ((ViewSwitcher) reg.findViewById(ViewIds.registerSwitcher)).getDisplayedChild());
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void forgetPasswordShowsAndBackCloses() {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(ViewIds.login_forget).performClick();
		Activity forget = next(login, ForgetPasswordAct.class);
		// Searches the whole window, since the text view has no id used here.
		assertTrue(shows(forget.getWindow().getDecorView(), forget.getString(R.string.forget_password_text)));
		forget.findViewById(ViewIds.back_button).performClick();
		assertTrue(forget.isFinishing());
	}

	@Test
	public void profileFromMainIsFilledAndSavesWithoutLeaving() throws Exception {
		// Stored values are placed on the stub user so the screen must load them. The password
		// holds a space and & so the log check below means something.
		JSONObject demo = server.users.get("demo01");
		demo.put("nickname", "小红");
		demo.put("enname", "Amy");
		demo.put("sex", "F");
		demo.put("birthday", "2011年1月2日");
		demo.put("testTime", "半年内");
		demo.put("comefrom", "育才");
		demo.put("passwd", "demo 01&");
		// Captures System.out, where NetRequestFactory prints each request URL while debug is on.
		// The finally block restores it for later tests.
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(log, true));
		try {
			logIn("demo01", "demo 01&");
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInformationSet.class);
			intent.putExtra("showBottom", "yes"); // as main entry 6 opens it
			Activity profile = Robolectric.buildActivity(PersonalInformationSet.class, intent).setup().get();
			// Opened with the extra, the screen shows the bottom menu.
			assertEquals(View.VISIBLE, profile.findViewById(ViewIds.bottom_menu).getVisibility());
			assertEquals("小红", text(profile, ViewIds.nickname_edit));
			assertEquals("育才", text(profile, ViewIds.come_from_text));
			assertTrue(((RadioButton) profile.findViewById(ViewIds.female_radio)).isChecked());
			type(profile, ViewIds.nickname_edit, "小红红");
			toastAfter(profile, ViewIds.save_button, "个人资料保存成功");
			assertEquals("小红红", demo.getString("nickname"));
			// Saving from here keeps the screen open.
			assertNull(shadowOf(profile).getNextStartedActivity());
			Wait.until(() -> "小红红".equals(text(Robolectric.buildActivity(PersonalInformationSet.class, intent).setup().get(),
					ViewIds.nickname_edit))); // reopened, it shows the saved name
		} finally {
			System.setOut(out);
		}
		assertFalse(log.toString(), log.toString().contains("demo 01&")); // the password stays out of the log
	}

	@Test
	public void profileRefusesEmptyFieldAndReportsServerRefusal() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PrefsHelper.setUserId(ctx, "demo01");
		// The wrong stored password makes the server refuse the save.
		PrefsHelper.setPassword(ctx, "wrong1");
		Activity profile = Robolectric.buildActivity(PersonalInformationSet.class).setup().get();
		// An empty form is refused locally with the name prompt before any request.
		profile.findViewById(ViewIds.save_button).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(profile, ViewIds.nickname_edit, "小明");
		type(profile, ViewIds.en_name_edit, "Tom");
		// Setting text directly fills the picker fields without opening their dialogs.
		type(profile, ViewIds.birthday_text, "2010年5月6日");
		type(profile, ViewIds.test_time_text, "半年内");
		type(profile, ViewIds.come_from_text, "育才");
		toastAfter(profile, ViewIds.save_button, "个人资料保存失败");
		// toastAfter resets the count, so exactly one toast means the failure toast and nothing
		// else.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(profile).getNextStartedActivity());
		// The refused save left the stub user unchanged.
		assertFalse(server.users.get("demo01").containsKey("nickname"));
	}

	@Test
	public void bindPhoneFromMore() throws Exception {
		// An id with a quote and & checks that the id is encoded in every request.
		server.addUser("o'neil&1", "o'neil&1", 0);
		Activity bind = fromMore("o'neil&1", 3, "绑定手机", MobileBindingAct.class);
		type(bind, ViewIds.phone_edit, "138-0013-8000"); // the SMS service refuses it
		toastAfter(bind, ViewIds.send_code_button, "绑定手机失败！");
		// A refused code request keeps the screen open.
		assertFalse(bind.isFinishing());
		String code = codeRound(bind, "+8613800138000");
		type(bind, ViewIds.code_edit, "000000"); // codes are 100000..999999
		toastAfter(bind, ViewIds.bind_button, "验证码不正确");
		// A wrong code binds nothing.
		assertFalse(server.users.get("o'neil&1").containsKey("phone"));
		type(bind, ViewIds.code_edit, code);
		toastAfter(bind, ViewIds.bind_button, "绑定手机成功！");
		// Only a correct code closes the screen and stores the number.
		assertTrue(bind.isFinishing());
		assertEquals("+8613800138000", server.users.get("o'neil&1").getString("phone"));
	}

	@Test
	public void confirmPhoneFromMoreOpensMain() throws Exception {
		// A device id is set so the confirm request has one to send; the stub stores it as clt2.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("device-7");
		server.addUser("o'neil&1", "o'neil&1", 0);
		Activity confirm = fromMore("o'neil&1", 4, "验证手机", MobileConfirmAct.class);
		assertEquals("验证手机", text(confirm, ViewIds.title_text));
		type(confirm, ViewIds.phone_edit, "139-0013-9000"); // the SMS service refuses it
		toastAfter(confirm, ViewIds.send_code_button, "验证手机失败！");
		type(confirm, ViewIds.code_edit, codeRound(confirm, "13900139000"));
		toastAfter(confirm, ViewIds.bind_button, "验证手机成功！");
		assertEquals("device-7", server.users.get("o'neil&1").getString("clt2"));
		assertTrue(confirm.isFinishing());
		assertEquals("com.jaltatro.groups.ui.MainActivity_GoWhere",
				shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
	}
}
