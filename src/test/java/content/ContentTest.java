/*
 * Tests the content update that the main screen runs when it opens, the mock-exam list it feeds,
 * and the page of one title. Each test starts the stub server and reports external storage as
 * mounted. The server's served files can be rewritten before the update runs, changing what gets
 * downloaded. update() waits until the run has ended, either with a toast or with the "更新成功"
 * dialog. The tests then check the extracted files, the stored "updated" flag, and the titles
 * Home_MoKao lists, read row by row through names(). The title-page test seeds results on the
 * server and an answer zip plus a database record locally, then checks what the page shows.
 */
package content;

import static testutil.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.AnsRecords;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.ui.FirstTestAct;
import com.jaltatro.groups.ui.Home_MoKao;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.TitleDetail;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

import stubserver.StubServer;
import testutil.Wait;

/** The content update, the mock-exam list and a title's page. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	/**
	 * Keys in server.files for the config and the archive that the update fetches; editing the
	 * bytes under them changes what the update downloads.
	 */
	static final String CONFIG = "/upload/config/3EL1/config.json";
	static final String ZIP = "/upload/config/3EL1/content.zip";

	StubServer server;
	Context ctx;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
		// The update writes into ExternalStorage's SD cache folders, and the tests read those same
		// folders back, so storage is reported mounted.
		ShadowEnvironment.setExternalStorageState("mounted");
	}

	File unzipped(String name) {
		// Maps a subject file to where extraction puts it; for example "t9_1.xml" resolves under
		// 3E/Update/unzipped_1/subject/.
		return ExternalStorage.getSDCacheDir(ctx, "3E/Update/unzipped_1/subject/" + name);
	}

	/** The main screen opens, runs the content update and waits until it ends. */
	MainActivity_GoWhere update() throws Exception {
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		// Because && binds tighter than ||, the wait ends on any toast, or on a dialog whose view
		// contains "更新成功"; a dialog with other text keeps it waiting.
		Wait.until(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新成功") != null);
		return main;
	}

	Home_MoKao list(Intent intent) throws Exception {
		final Home_MoKao kao = Robolectric.buildActivity(Home_MoKao.class, intent).setup().get();
		// The list's adapter is set only after the titles are read, so it is awaited before any
		// row is touched.
		Wait.until(() -> ((ListView) kao.findViewById(ViewIds.mokao_list)).getAdapter() != null);
		return kao;
	}

	static String names(Home_MoKao kao) {
		ListView lv = (ListView) kao.findViewById(ViewIds.mokao_list);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// With a null convertView each row is built fresh, so rows that would be off screen
			// are read as well.
			View row = lv.getAdapter().getView(i, null, lv);
			// Each title is followed by ';', so three rows give "a;b;c;" and an empty list gives
			// "".
			s.append(((TextView) row.findViewById(com.jaltatro.groups.app.R.id.item_title)).getText()).append(';');
		}
		return s.toString();
	}

	@Test
	public void updateUnzipsContentAndListsTheUpdatedTitles() throws Exception {
		JSONObject config = JSONObject.parseObject(new String(server.files.get(CONFIG), "UTF-8"));
		// The second entry of Exam_Level_1 is renamed in the served config, so seeing that name in
		// the list proves the list came from the downloaded config.
		config.getJSONArray("Exam_Level_1").getJSONObject(1).put("name", "更新后的试卷一");
		server.files.put(CONFIG, config.toJSONString().getBytes("UTF-8"));

		update();
		// A null toast text means the update finished without showing any message.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("YES", PrefsHelper.getString(ctx, "updated", "NO"));
		// The relative path resolves against the directory the tests run in; the extracted file
		// must match the shipped resource byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/t9_1.xml").toPath()),
				Files.readAllBytes(unzipped("t9_1.xml").toPath()));
		assertTrue(unzipped("t1_2.xml").exists());

		// The user id is stored only after the update, because with no user the list shows only
		// the trial set.
		PrefsHelper.setUserId(ctx, "demo01");
		assertEquals("一级 体验试卷;更新后的试卷一;模拟试题 一级 试卷二;", names(list(new Intent())));
	}

	@Test
	public void wrongPasswordExtractsNothing() throws Exception {
		JSONObject config = JSONObject.parseObject(new String(server.files.get(CONFIG), "UTF-8"));
		// With this changed subject, the update reports a wrong password and leaves the content
		// unextracted.
		config.put("subject", "3E-L1-other");
		server.files.put(CONFIG, config.toJSONString().getBytes("UTF-8"));

		update();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Wrong Password"));
		assertFalse(unzipped("t9_1.xml").exists());
		assertEquals("NO", PrefsHelper.getString(ctx, "updated", "NO")); // the list stays the one that ships
		PrefsHelper.setUserId(ctx, "demo01");
		assertEquals("一级 体验试卷;模拟试题 一级 试卷一;模拟试题 一级 试卷二;", names(list(new Intent())));
	}

	@Test
	public void entryOutsideTheTargetFolderStopsTheUnzip() throws Exception {
		// Builds an archive whose first entry is a normal subject file and whose second entry
		// climbs two folders out of the target.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("subject/t9_1.xml"));
		zip.write("<EXAM></EXAM>".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("../../evil.txt"));
		zip.write("x".getBytes("UTF-8"));
		zip.close();
		server.files.put(ZIP, bytes.toByteArray());

		update();
		// The toast names the entry that escaped. The normal entry that came before it is not left
		// on disk either, so a single bad entry voids the whole extraction.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("../../evil.txt"));
		assertFalse(unzipped("t9_1.xml").exists());
		// The file resolves two levels above unzipped_1; it must not exist there.
		assertFalse(new File(ExternalStorage.getSDCacheDir(ctx, "3E/Update/unzipped_1"), "../../evil.txt").exists());
	}

	@Test
	public void loggedOutUserSeesOnlyTheTrialSet() throws Exception {
		// No user id is stored in this test, so only the first row, the trial set, is listed.
		assertEquals("一级 体验试卷;", names(list(new Intent())));
	}

	@Test
	public void placementEntryGoesOnToFirstTestWithTheFirstTitle() throws Exception {
		PrefsHelper.setUserId(ctx, "demo01");
		server.files.clear(); // no content update in this test
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		// The main screen's first entry starts the list screen; the test launches that intent
		// itself below.
		main.findViewById(ViewIds.main_entry_1).performClick();
		Intent toList = shadowOf(main).getNextStartedActivity();
		assertEquals(Home_MoKao.class.getName(), toList.getComponent().getClassName());

		Home_MoKao kao = list(toList);
		// Opened from this entry, the list goes straight on to FirstTestAct with the first title,
		// set 9-1, and finishes itself.
		Intent test = shadowOf(kao).getNextStartedActivity();
		assertEquals(FirstTestAct.class.getName(), test.getComponent().getClassName());
		assertTrue(test.getBooleanExtra("isToMoKao", false));
		assertEquals("9-1", ((Title) test.getSerializableExtra("title")).getSetid());
		assertTrue(kao.isFinishing());
	}

	@Test
	public void titlePageShowsLatestResultAndButtonsByLocalState() throws Exception {
		PrefsHelper.setUserId(ctx, "demo01");
		// Results are seeded for two sets; the page for set 1-1 must show 85, its own score, and
		// not 60.
		server.addResult("demo01", "1", "1-1", "试卷一", "demo01_1_t1_1.zip").put("result_1", "85");
		server.addResult("demo01", "1", "1-2", "试卷二", "demo01_1_t1_2.zip").put("result_1", "60");

		final TitleDetail page = open();
		assertEquals("模拟试题 一级 试卷一", text(page, ViewIds.titleTextId));
		assertEquals("出自：示例工作室", text(page, ViewIds.sourceTextId));
		assertTrue(text(page, ViewIds.noticeTextId).startsWith("注："));
		// The latest score arrives from the server after the page opens, so it is polled for.
		Wait.until(() -> text(page, ViewIds.recentScoreText).equals("最近得分：85"));
		// With no local answer file or record for the set, both buttons stay hidden.
		assertEquals(View.GONE, page.findViewById(ViewIds.buttonOneId).getVisibility());
		assertEquals(View.GONE, page.findViewById(ViewIds.buttonTwoId).getVisibility());

		// Creates the answer zip where the set's answers are kept and saves a matching record in
		// KJDB. A page opened afterwards is expected to show both buttons.
		File dir = ExternalStorage.getSDCacheDir(ctx, "3E/Recorder/Answer/1/t1_1/");
		dir.mkdirs();
		new File(dir, "demo01_1_t1_1.zip").createNewFile();
		AnsRecords record = new AnsRecords();
		record.setUserid("demo01");
		record.setSetid("1-1");
		record.setLev("1");
		KJDB.create(ctx).save(record);

		TitleDetail again = open();
		assertEquals(View.VISIBLE, again.findViewById(ViewIds.buttonOneId).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(ViewIds.buttonTwoId).getVisibility());
	}

	/** The list's second row (set 1-1) tapped: its page. */
	TitleDetail open() throws Exception {
		Home_MoKao kao = list(new Intent());
		ListView lv = (ListView) kao.findViewById(ViewIds.mokao_list);
		// For a logged-in user, row 0 is the trial set, so row 1 is set 1-1.
		lv.getAdapter().getView(1, null, lv).performClick();
		Intent intent = shadowOf((Activity) kao).getNextStartedActivity();
		return Robolectric.buildActivity(TitleDetail.class, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
