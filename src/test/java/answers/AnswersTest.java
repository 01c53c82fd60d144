/*
 * Robolectric tests of a set's model answers against a stub server. They cover the part list and
 * stepping through answers, the paid redo and its refusals, the notebook of saved questions in the
 * local KJDB store, and the content read from an unzipped update folder. Every MediaPlayer data
 * source is recorded, so the tests count or compare the sounds each screen loads.
 */
package answers;

import static testutil.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.ui.BeganToAnswerAct;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.ReviewAct;
import com.jaltatro.groups.ui.ReviewDetailAct;
import com.jaltatro.groups.ui.View_Answer_Act;
import com.jaltatro.groups.ui.View_Answer_Detail_Act;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

import stubserver.StubServer;
import testutil.Wait;

/** Model answers of a set, redoing it from there, and the notebook of saved questions. */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	/**
	 * Each test starts its own instance in setUp.
	 */
	StubServer server;
	// set 1-1 of assets/json/title.json, in the order LoadTitlesThread builds it
	final Title title = new Title("1", "模拟试题 一级 试卷一", "1", "2024-03-01", "", "1-1", "t1_1", "1", "20", "hot");
	/**
	 * Each data source a MediaPlayer was given, in order. Synchronized because the provider adds
	 * to it while the test reads it.
	 */
	final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Answers any source with a 400 ms duration and no preparation delay, and records it, so
		// played.size() counts the sounds loaded.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(400, 0);
		});
	}

	/**
	 * Opens the answer list for the set, passed as the "title" extra.
	 */
	View_Answer_Act answers() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Answer_Act.class);
		intent.putExtra("title", title);
		return Robolectric.buildActivity(View_Answer_Act.class, intent).setup().get();
	}

	/** Opens part <position> from the answer list, as the row click does. */
	View_Answer_Detail_Act part(int position) {
		View_Answer_Act act = answers();
		ListView list = (ListView) act.findViewById(ViewIds.partListId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(View_Answer_Detail_Act.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(View_Answer_Detail_Act.class, next).setup().get();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/**
	 * Looks only at the newest shown dialog. The match is on contained text, so a button label
	 * inside longer text also counts.
	 */
	static void click(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		View view = find(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), text);
		assertNotNull("no dialog shows " + text, view);
		view.performClick();
	}

	/**
	 * Depth-first; the first match in child order wins, and null means none.
	 */
	static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void partListOpensAnswersAndStepsThroughThem() {
		View_Answer_Act act = answers();
		ListView list = (ListView) act.findViewById(ViewIds.partListId);
		// One row per part, six in all.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Part Three", ((TextView) list.getAdapter().getView(2, null, list)
				.findViewById(ViewIds.answerItemText)).getText().toString());

		View_Answer_Detail_Act detail = part(0);
		assertEquals("Part One", text(detail, ViewIds.extraViewId));
		assertEquals("第一部分 看图说话", text(detail, ViewIds.questionTextId));
		View image = detail.findViewById(ViewIds.questionImageId);
		assertEquals(View.VISIBLE, image.getVisibility());
		// The picture was decoded into the view's background.
		assertNotNull(((BitmapDrawable) image.getBackground()).getBitmap());
		// Opening part one loads one sound.
		assertEquals(1, played.size());

		detail.findViewById(ViewIds.buttonOneId).performClick(); // previous stops at the first
		detail.findViewById(ViewIds.buttonTwoId).performClick();
		// The two clicks load two more sounds between them.
		assertEquals(3, played.size());
		assertFalse(detail.isFinishing());
		detail.findViewById(ViewIds.buttonTwoId).performClick(); // past the last closes
		assertTrue(detail.isFinishing());

		// part two's question has no picture
		View_Answer_Detail_Act second = part(1);
		assertEquals(View.GONE, second.findViewById(ViewIds.questionImageId).getVisibility());
		for (int i = 2; i < 6; i++) { // every row opens its part's question
			assertTrue(text(part(i), ViewIds.questionTextId).startsWith("第"));
		}
	}

	@Test
	public void redoChargesAndStartsTheExam() throws Exception {
		// With 500 coins and a price of 20, the charge should leave 500 − 20 = 480.
		server.users.get("demo01").put("lastMoney", "500");
		logIn("demo01", "demo01");
		View_Answer_Act act = answers();
		act.findViewById(ViewIds.buttonOneId).performClick();
		// The dialog's text must state both the balance and the price.
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你共有500个金币，再做一次只需要，20个金币."));
		click("确认做题");
		// The screen finishes only after the charge succeeds, so this wait also covers the server
		// call.
		Wait.until(() -> act.isFinishing());
		assertEquals(BeganToAnswerAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("480", server.users.get("demo01").getString("lastMoney"));
	}

	@Test
	public void refusedRedoChargeToastsRetry() throws Exception {
		logIn("demo01", "demo01"); // demo01 has no coins
		View_Answer_Act act = answers();
		act.findViewById(ViewIds.buttonOneId).performClick();
		click("确认做题");
		// The refused charge is reported as a retry toast, and nothing starts.
		Wait.until(() -> "请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.isFinishing());
		assertEquals(null, shadowOf(act).getNextStartedActivity());
		// The coin count is unchanged after the refusal.
		assertEquals("0", server.users.get("demo01").getString("lastMoney"));
	}

	@Test
	public void addingTheSameQuestionTwiceKeepsOneRow() {
		View_Answer_Detail_Act detail = part(0);
		detail.findViewById(ViewIds.buttonThreeId).performClick();
		assertEquals("加入到单词本成功！", ShadowToast.getTextOfLatestToast());
		detail.findViewById(ViewIds.buttonThreeId).performClick();
		// Two adds of one question leave a single row keyed by its id and data file.
		List<QuestionNoteBook> rows = KJDB.create(detail).findAll(QuestionNoteBook.class);
		assertEquals(1, rows.size());
		assertEquals("11101", rows.get(0).getId_());
		assertEquals("t1_1", rows.get(0).getData_file_Name());
	}

	@Test
	public void notebookListsDeletesAndOpensQuestions() throws Exception {
		View_Answer_Detail_Act detail = part(0);
		detail.findViewById(ViewIds.buttonThreeId).performClick();
		detail.findViewById(ViewIds.buttonTwoId).performClick();
		// Adding, moving on and adding again saves two different questions.
		detail.findViewById(ViewIds.buttonThreeId).performClick();

		// the notebook tab
		((RadioButton) detail.findViewById(ViewIds.radio_review)).setChecked(true);
		// Checking the tab radio starts the notebook screen.
		Intent tab = shadowOf(detail).getNextStartedActivity();
		assertEquals(ReviewAct.class.getName(), tab.getComponent().getClassName());
		final ReviewAct review = Robolectric.buildActivity(ReviewAct.class, tab).setup().get();
		// Waits on the total label before reading the list, which may still be filling.
		Wait.until(() -> "一共：2题".equals(text(review, ViewIds.tv_total)));
		final ListView list = (ListView) review.findViewById(ViewIds.noteList);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The first saved question's row is titled "picture".
		assertEquals("picture", ((TextView) row.findViewById(com.jaltatro.groups.app.R.id.item_title)).getText().toString());

		// a row opens the question
		list.getAdapter().getView(1, null, list).performClick();
		// A row click opens that question's detail screen.
		Intent open = shadowOf(review).getNextStartedActivity();
		assertEquals(ReviewDetailAct.class.getName(), open.getComponent().getClassName());
		int before = played.size();
		ReviewDetailAct shown = Robolectric.buildActivity(ReviewDetailAct.class, open).setup().get();
		assertEquals("第一部分 看图说话", text(shown, ViewIds.questionTitle));
		assertNotNull(((BitmapDrawable) shown.findViewById(ViewIds.questionImage).getBackground()).getBitmap());
		// The detail screen loads exactly one new sound.
		assertEquals(before + 1, played.size());

		// a row's delete removes it
		row.findViewById(com.jaltatro.groups.app.R.id.item_delete).performClick();
		// Deleting the first row leaves only the second saved question, id 11102.
		Wait.until(() -> "一共：1题".equals(text(review, ViewIds.tv_total)));
		List<QuestionNoteBook> left = KJDB.create(review).findAll(QuestionNoteBook.class);
		assertEquals(1, left.size());
		assertEquals("11102", left.get(0).getId_());
	}

	@Test
	public void redoChargeWithoutNetworkToastsRetry() throws Exception {
		logIn("demo01", "demo01");
		View_Answer_Act act = answers();
		act.findViewById(ViewIds.buttonOneId).performClick();
		// Set after the dialog opens, so only the charge request goes to the closed port.
		System.setProperty("http.proxyHost", "127.0.0.1"); // no network: requests go to a closed port
		System.setProperty("http.proxyPort", "9");
		try {
			click("确认做题");
			Wait.until(() -> "请重试！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Cleared in finally so later tests reach the stub server again.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// A failed request keeps the list open, as a refusal does.
		assertFalse(act.isFinishing());
	}

	@Test
	public void updatedContentPlaysTheUnzippedSound() throws Exception {
		// The same helper resolves the folder, so the test follows whichever cache root it picks.
		File dir = ExternalStorage.getSDCacheDir(RuntimeEnvironment.getApplication(), "3E/Update/unzipped_1/subject/");
		// getSDCacheDir does not create the folder.
		dir.mkdirs();
		// REPLACE_EXISTING lets a rerun overwrite a copy left by an earlier run.
		Files.copy(new File("src/main/resources/t1_1.xml").toPath(), new File(dir, "t1_1.xml").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// This flag makes the app read the unzipped copy.
		PrefsHelper.put(RuntimeEnvironment.getApplication(), "updated", "YES");
		part(0); // the xml comes from the unzipped folder, and so does the sound
		// The first sound is the mp3 beside the copied xml, not a bundled one.
		assertEquals(DataSource.toDataSource(new File(dir, "t1_1/q11101.mp3").getAbsolutePath()), played.get(0));
	}
}
