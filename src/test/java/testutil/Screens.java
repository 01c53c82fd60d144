package testutil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.ui.LoginAct;

/** Walks the app's screens as a person would: the screen a tap opened, the view showing a text. */
public final class Screens {

	private Screens() {
	}

	/** Builds and starts the screen an intent names. */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that from started last, built and started; fails when it started none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		return open(intent);
	}

	/** The first view under root that shows exactly text, or null. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Logs a user in through the login screen, which stores the user's row with its coin balance. */
	public static void logIn(String user, String password) throws Exception {
		final Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) login.findViewById(ViewIds.login_account)).setText(user);
		((EditText) login.findViewById(ViewIds.login_password)).setText(password);
		login.findViewById(ViewIds.login_button).performClick();
		Wait.until(() -> shadowOf(login).getNextStartedActivity() != null);
	}

	/** Clicks the view showing text in the newest shown dialog that has one. */
	public static void clickInDialog(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View view = withText(dialogs.get(i).getWindow().getDecorView(), text);
			if (view != null) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no dialog shows " + text);
	}
}
