/*
 * Covers startup and the app-wide screens. The splash sends a fresh install to login and a stored
 * user to the main screen. Login runs against the stub server, and the main screen has entries and
 * a double-BACK exit. Tabs and the More menu open their screens, logout returns to login, and a
 * global handler turns uncaught exceptions into an error dialog. launch() plays the splash for 3 s
 * of looper time and opens whatever it started. The exit test installs a SecurityManager that
 * turns System.exit into an exception, so the exit can be asserted, and then puts the previous
 * manager back.
 */
package startup;

import static testutil.Screens.next;
import static testutil.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.jaltatro.groups.app.AppStart;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.ui.HelpAct;
import com.jaltatro.groups.ui.Home_About;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.MoreAct;
import com.jaltatro.groups.ui.PersonalInformationSet;

import stubserver.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/** Starts the launcher, lets the splash play, and starts the screen it goes on to. */
	static Activity launch() {
		Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
		// Three seconds of looper time lets the splash's delayed start run, so next() finds the
		// started intent.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		return next(splash);
	}

	static Activity login(String user, String password) throws Exception {
		final Activity login = launch();
		assertTrue(login instanceof LoginAct);
		((EditText) login.findViewById(ViewIds.login_account)).setText(user);
		((EditText) login.findViewById(ViewIds.login_password)).setText(password);
		login.findViewById(ViewIds.login_button).performClick();
		// Success starts the next screen and failure shows a toast; either one ends the wait, and
		// the caller checks which happened.
		Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		return login;
	}

	@Test
	public void freshInstallGoesToLoginAndStoredUserToMain() {
		assertTrue(launch() instanceof LoginAct);
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
		assertTrue(launch() instanceof MainActivity_GoWhere);
	}

	@Test
	public void rightPasswordOpensMainAndStoresUser() throws Exception {
		Activity main = next(login("demo01", "demo01"));
		assertTrue(main instanceof MainActivity_GoWhere);
		assertEquals("demo01", PrefsHelper.getUserId(main));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Activity login = login("demo01", "nope");
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void mainEntryOpensProfileAndBackTwiceExits() {
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		main.findViewById(ViewIds.main_entry_6).performClick();
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalInformationSet.class.getName(), profile.getComponent().getClassName());
		assertEquals("yes", profile.getStringExtra("showBottom"));

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
		// After the first BACK, 4 s of looper time pass.
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second BACK shows the toast again instead of exiting, so the window for a second
		// press is shorter than 4 s.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new NoExit());
		try {
			// This BACK follows the previous one at once. It finishes the activity and then calls
			// System.exit, which NoExit turns into the exception caught below.
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the second BACK did not exit");
		} catch (SecurityException exited) {
			assertTrue(main.isFinishing());
		} finally {
			// The previous manager is put back in every case, so later code in the same JVM can
			// exit normally.
			System.setSecurityManager(previous);
		}
	}

	/** Turns System.exit into an exception, so that the exit path can be seen. */
	static final class NoExit extends SecurityManager {
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The exit status is carried in the exception message.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void tabsAndMoreMenuOpenTheirScreensAndLogoutReturnsToLogin() {
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
		HelpAct help = Robolectric.buildActivity(HelpAct.class).setup().get();
		help.findViewById(ViewIds.radio_more).performClick();
		Activity more = next(help);
		assertTrue(more instanceof MoreAct);
		View table = more.findViewById(ViewIds.table_view);
		withText(table, "帮助").performClick();
		assertTrue(next(more) instanceof HelpAct);
		withText(table, "关于").performClick();
		assertTrue(next(more) instanceof Home_About);
		// Logout opens the login screen, finishes More, and clears the stored user, so a new
		// launch lands on login.
		withText(table, "注销").performClick();
		assertTrue(next(more) instanceof LoginAct);
		assertTrue(more.isFinishing());
		assertTrue(launch() instanceof LoginAct); // the stored login is gone
	}

	@Test
	public void uncaughtExceptionShowsTheErrorDialog() {
		HelpAct screen = Robolectric.buildActivity(HelpAct.class).setup().get();
		// The default handler is called directly on the test thread, so the dialog can be checked
		// without a real crash.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The positive button leaves the sharing step queued on the main looper, so the looper is
		// idled before the started intent is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		// The chooser wraps an intent whose text contains the exception's message.
		assertTrue(((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
	}
}
