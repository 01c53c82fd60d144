/*
 * Robolectric tests that open two activities directly from an explicit intent and check what each
 * shows. StubServer.start() runs before each test, and the settle field is applied as a JUnit
 * rule. The first test clicks the more tab on TestAct and reads the intent that click started. The
 * second test hands CopyOfBeganToAnswerAct a Title under the extra key "title". It then checks
 * that both part images have a background and that only the content animation image is visible.
 */
package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.ui.CopyOfBeganToAnswerAct;
import com.jaltatro.groups.ui.MoreAct;
import com.jaltatro.groups.ui.TestAct;

import stubserver.StubServer;

/** The two screens that open only from an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void testActShowsTheTabBarWhoseTabsOpenTheirScreens() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestAct.class);
		// setup() takes the activity through create, start and resume and makes it visible before
		// any view is looked up.
		TestAct act = Robolectric.buildActivity(TestAct.class, intent).setup().get();
		((RadioButton) act.findViewById(ViewIds.radio_more)).performClick();
		// Robolectric does not launch the started activity; it queues the intent, and
		// getNextStartedActivity takes the oldest one off. If the click starts nothing, this gives
		// null, and the test fails with an exception rather than a failed assertion.
		assertEquals(MoreAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void copyOfBeganToAnswerActShowsThePartOfTheGivenTitle() {
		Title title = new Title("1", "模拟一", "", "", "0", "1", "1-1", "1", "0", "1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyOfBeganToAnswerAct.class).putExtra("title", title);
		CopyOfBeganToAnswerAct act = Robolectric.buildActivity(CopyOfBeganToAnswerAct.class, intent).setup().get();
		assertNotNull(((ImageView) act.findViewById(ViewIds.part_title_image)).getBackground());
		assertNotNull(((ImageView) act.findViewById(ViewIds.part_content_image)).getBackground());
		assertEquals(View.VISIBLE, act.findViewById(ViewIds.content_anim_image).getVisibility());
		assertEquals(View.GONE, act.findViewById(ViewIds.title_anim_image).getVisibility());
	}
}
