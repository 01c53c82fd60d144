/*
 * Tests submitting a recorded answer zip for scoring under Robolectric, against a local StubServer
 * that keeps the uploaded file in a folder, lists of results and charges, and each user's coin
 * balance. setUp starts the server, empties the upload folder, and logs demo01 in with 500 coins
 * so the device stores that balance. It then writes a one-entry zip where the exam leaves it. Each
 * test drives the screens with clicks and dialog choices and pumps the main looper until the
 * background requests answer. It then checks the uploaded bytes, the server's records, the
 * balance, the local AnsRecords rows and whether the zip is still there.
 */
package submit;

import static testutil.Screens.logIn;
import static testutil.Screens.clickInDialog;
import static testutil.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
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
import org.robolectric.shadows.ShadowToast;

import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.AnsRecords;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.ui.BeganToAnswerAct;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.Submite_Ans_Act;
import com.jaltatro.groups.ui.TitleDetail;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

import stubserver.StubServer;
import stubserver.SubmitApi;
import testutil.Wait;

/** Submitting an answer zip for scoring (after an exam and from a title's page), and redoing a set. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

	/**
	 * After every test, drains the app's pending background tasks so that none of them answers
	 * into the next test.
	 */
	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	StubServer server;
	/**
	 * The folder the tests read as the upload destination; setUp empties it, so each test sees
	 * only its own upload.
	 */
	File ftpDir;
	File zip;
	/**
	 * Read before any submit because a successful submit deletes the zip, and the upload is
	 * compared byte for byte against this copy.
	 */
	byte[] zipBytes;
	// set 1-1 of assets/json/title.json, in the order LoadTitlesThread builds it
	final Title title = new Title("1", "模拟试题 一级 试卷一", "1", "2024-03-01", "", "1-1", "t1_1", "1", "20", "hot");

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Set before logIn, because logging in stores the server's balance on the device, and some
		// tests later change only the server side.
		server.users.get("demo01").put("lastMoney", "500");
		ftpDir = new File(SubmitApi.root, "ans");
		ftpDir.mkdirs();
		// mkdirs just ran, so listFiles returns an array, and files left by an earlier test are
		// removed here.
		for (File f : ftpDir.listFiles()) {
			f.delete();
		}
		logIn("demo01", "demo01");

		// the answer zip as the exam leaves it: <userId>_<level>_<fileName>.zip in the set's recordings folder
		File dir = ExternalStorage.getSDCacheDir(RuntimeEnvironment.getApplication(), "3E/Recorder/Answer/1/t1_1/");
		// The set's recordings folder must exist before FileOutputStream can create the zip in it.
		dir.mkdirs();
		zip = new File(dir, "demo01_1_t1_1.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// One small entry is enough for these checks, which compare raw zip bytes and never read
		// the entries.
		out.putNextEntry(new ZipEntry("1-ans.mp3"));
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		zipBytes = Files.readAllBytes(zip.toPath());
	}

	/**
	 * Opens the submit screen the way the exam does, with the zip path and the Title as extras;
	 * setup() runs create, start and resume.
	 */
	Submite_Ans_Act afterExam() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Submite_Ans_Act.class);
		intent.putExtra("zipFilePath", zip.getAbsolutePath());
		intent.putExtra("title", title);
		return Robolectric.buildActivity(Submite_Ans_Act.class, intent).setup().get();
	}

	/**
	 * Pumps the main looper until the newest toast has exactly this text, and fails after Wait's
	 * timeout.
	 */
	static void waitForToast(String text) throws Exception {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Counts the local KJDB rows for demo01, set 1-1, level 1; a complete submit adds exactly one.
	 */
	int records() {
		return KJDB.create(RuntimeEnvironment.getApplication())
				.findAllByWhere(AnsRecords.class, "userid='demo01' and setid='1-1' and lev='1'").size();
	}

	@Test
	public void submitAfterExamUploadsRegistersChargesAndUnlocksAnswers() throws Exception {
		final Submite_Ans_Act act = afterExam();
		// Before any submit, the score button stays hidden.
		assertEquals(View.GONE, act.findViewById(ViewIds.scoreButton).getVisibility());
		act.findViewById(ViewIds.submitButton).performClick();
		// The first click picks the scoring option and the second confirms it in the next dialog.
		clickInDialog("答题评分");
		clickInDialog("确认");
		// The score button appears only at the end of the chain, so waiting on it covers upload,
		// registration and charge.
		Wait.until(() -> act.findViewById(ViewIds.scoreButton).getVisibility() == View.VISIBLE);

		assertArrayEquals(zipBytes, Files.readAllBytes(new File(ftpDir, "demo01_1_t1_1.zip").toPath()));
		assertEquals("1-1", server.results.get(0).getString("serier_id"));
		assertEquals("demo01_1_t1_1.zip", server.results.get(0).getString("fileName"));
		Map<String, String> charge = server.charges.get(0);
		// 答题评分 costs 100, so the server balance goes from 500 to 400.
		assertEquals("100", charge.get("mcount"));
		assertEquals("1-1", charge.get("rid"));
		assertEquals("pingfen", charge.get("action"));
		assertEquals("400", server.users.get("demo01").getString("lastMoney"));
		assertEquals(1, records());
		// After a complete submit, the local zip is removed.
		assertFalse(zip.exists());
		assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传成功！"));
		clickInDialog("确认");
		// Confirming the success dialog opens the title's page.
		assertEquals(TitleDetail.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tooFewCoinsUploadsNothing() throws Exception {
		server.users.get("demo01").put("lastMoney", "50");
		// Logging in again stores the 50-coin balance on the device, so the shortage is caught
		// before any upload.
		logIn("demo01", "demo01");
		afterExam().findViewById(ViewIds.submitButton).performClick();
		clickInDialog("答题评分");
		clickInDialog("确认");
		// Checked without waiting, because the refusal comes straight from the click with no
		// request.
		assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ftpDir.list().length);
		assertTrue(server.results.isEmpty());
	}

	@Test
	public void refusedChargeDeletesTheUploadedFile() throws Exception {
		// the stored balance says 500, the server's is short of the 300 the analysis costs
		server.users.get("demo01").put("lastMoney", "50");
		// No new login here, so the device still holds 500 and passes its own check; the server,
		// holding 50, then refuses the 300-coin option.
		afterExam().findViewById(ViewIds.submitButton).performClick();
		clickInDialog("评分+考试结果分析");
		clickInDialog("确认");
		waitForToast("请重试！");

		// After the refused charge, the file already uploaded is deleted again, nothing is charged
		// or recorded, and the local zip is kept for another try.
		assertEquals(0, ftpDir.list().length);
		assertTrue(server.charges.isEmpty());
		assertEquals("50", server.users.get("demo01").getString("lastMoney"));
		assertEquals(0, records());
		assertTrue(zip.exists());
	}

	@Test
	public void failedUploadStopsBeforeRegisteringOrCharging() throws Exception {
		// setUp left the folder empty, so delete succeeds and the upload has nowhere to go.
		ftpDir.delete();
		afterExam().findViewById(ViewIds.submitButton).performClick();
		clickInDialog("答题评分");
		clickInDialog("确认");
		waitForToast("网络连接失败，请稍后再试");

		assertTrue(server.results.isEmpty());
		assertTrue(server.charges.isEmpty());
		// The failed upload stops the chain: no result, no charge, and the zip is kept.
		assertTrue(zip.exists());
	}

	@Test
	public void submitLeftoverZipFromTitlePage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TitleDetail.class);
		intent.putExtra("title", title);
		final TitleDetail page = Robolectric.buildActivity(TitleDetail.class, intent).setup().get();
		// While a leftover answer zip exists, the page shows the submit button and hides the
		// second button.
		assertEquals(View.VISIBLE, page.findViewById(ViewIds.buttonOneId).getVisibility());
		assertEquals(View.GONE, page.findViewById(ViewIds.buttonTwoId).getVisibility());
		page.findViewById(ViewIds.buttonOneId).performClick();
		// This option costs 300 and is charged with action jianyi: 500 − 300 = 200.
		clickInDialog("评分+阅卷老师指导");
		clickInDialog("确认");
		Wait.until(() -> page.findViewById(ViewIds.buttonTwoId).getVisibility() == View.VISIBLE);

		assertTrue(new File(ftpDir, "demo01_1_t1_1.zip").exists());
		assertEquals("1-1", server.results.get(0).getString("serier_id"));
		assertEquals("jianyi", server.charges.get(0).get("action"));
		assertEquals("300", server.charges.get(0).get("mcount"));
		assertEquals("200", server.users.get("demo01").getString("lastMoney"));
		assertEquals(1, records());
		assertFalse(zip.exists());
		// The zip is gone, so the submit button is hidden again.
		assertEquals(View.GONE, page.findViewById(ViewIds.buttonOneId).getVisibility());
	}

	@Test
	public void redoChargesTheSetThenStartsTheExamAgain() throws Exception {
		final Submite_Ans_Act act = afterExam();
		// Set on the server after the screen is built, so the 20-coin redo charge is refused there
		// and no exam starts.
		server.users.get("demo01").put("lastMoney", "5");
		act.findViewById(ViewIds.payButton).performClick();
		clickInDialog("确认做题");
		waitForToast("金币不足，操作失败！");
		assertEquals(null, shadowOf(act).peekNextStartedActivity());

		// With the balance restored, the same redo is charged 20 (500 − 20 = 480), sends the
		// literal string null as rid, and starts the exam.
		server.users.get("demo01").put("lastMoney", "500");
		act.findViewById(ViewIds.payButton).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(act).peekNextStartedActivity() != null);
		assertEquals(BeganToAnswerAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		Map<String, String> charge = server.charges.get(0);
		assertEquals("new", charge.get("action"));
		assertEquals("20", charge.get("mcount"));
		assertEquals("null", charge.get("rid"));
		assertEquals("480", server.users.get("demo01").getString("lastMoney"));
	}

	@Test
	public void redoChargeWithoutNetworkClosesTheLoadingDialog() throws Exception {
		final Submite_Ans_Act act = afterExam();
		// The confirm dialog is opened before the proxy is set; only the charge request goes
		// through the closed port.
		act.findViewById(ViewIds.payButton).performClick();
		System.setProperty("http.proxyHost", "127.0.0.1"); // no network: requests go to a closed port
		System.setProperty("http.proxyPort", "9");
		try {
			clickInDialog("确认做题");
			// Waits for the loading dialog to close after the failed request; the finally block
			// clears the proxy so later tests reach the server.
			Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertEquals(null, shadowOf(act).peekNextStartedActivity());
		assertTrue(server.charges.isEmpty());
	}
}
