package stubserver;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatro.groups.app.AppStart;
import com.jaltatro.groups.app.ViewIds;

/**
 * The app's start command (see README): starts the stand-in server, then the launcher AppStart
 * under Robolectric, and prints the screen it reaches and its visible texts. With
 * -Dlogin=user/password it then logs in on the login screen and prints the screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
		print(splash);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity screen = next(splash);
		print(screen);
		String login = System.getProperty("login");
		if (login != null && login.contains("/") && screen.findViewById(ViewIds.login_account) != null) {
			((EditText) screen.findViewById(ViewIds.login_account)).setText(login.substring(0, login.indexOf('/')));
			((EditText) screen.findViewById(ViewIds.login_password)).setText(login.substring(login.indexOf('/') + 1));
			screen.findViewById(ViewIds.login_button).performClick();
			for (int i = 0; i < 500 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
			ShadowLooper.idleMainLooper();
			Activity after = next(screen);
			print(after == null ? screen : after);
		}
	}

	private static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text.length() > 0) {
				texts.append(" [").append(text).append(']');
			} else if (hint != null) {
				texts.append(" [").append(hint).append(']');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
