/*
 * Runs the paid mock exam end to end on a driven clock. It covers buying a set on its title page,
 * playing every part and question, recording each answer, and zipping the answers for the submit
 * screen. It also covers the back key, pausing, the placement run, the microphone check, and the
 * question XML parser. setUp makes every sound last 0.4 s and logs its data source in played. It
 * also feeds the microphone a 440 Hz sine in real time, so recordings take wall-clock time while
 * run() moves the main looper forward. detail() logs in with a chosen balance and opens a row's
 * title page for the buying tests.
 */
package exam;

import static testutil.Screens.logIn;
import static testutil.Screens.next;
import static testutil.Screens.withText;
import static testutil.Screens.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.exam.model.PartQuestion;
import com.exam.model.Question;
import com.exam.parser.QuestionParser;
import com.jaltatro.groups.app.Res;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.ui.BeganToAnswerAct;
import com.jaltatro.groups.ui.FirstTestAct;
import com.jaltatro.groups.ui.Home_MoKao;
import com.jaltatro.groups.ui.LoginAct;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.RecorderTestAct;
import com.jaltatro.groups.ui.Submite_Ans_Act;
import com.jaltatro.groups.ui.TitleDetail;
import com.jaltatro.groups.widget.LoadingDialog;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;

import stubserver.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	StubServer server;
	/**
	 * Written by the media info provider and read by the assertions; the synchronized wrapper
	 * makes adds from any thread visible to the reads.
	 */
	final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// every sound plays 0.4 s; the microphone hears a 440 Hz tone, in real time
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			// Each sound reports a 400 ms duration and no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(400, 0);
		});
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// t counts samples across every read, so the sine runs on without a break from one
			// read to the next.
			int t;

			@Override
			public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
				// At 16,000 samples a second, a 320-sample read covers 20 ms.
				int n = Math.min(size, 320); // 20 ms a read
				for (int i = 0; i < n; i++) {
					// Each sample is 8000·sin(2π·440·t/16000), a 440 Hz tone with amplitude 8000.
					buf[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t++ / 16000));
				}
				try {
					// Sleeping n/16 ms, which is 20 ms for 320 samples, paces the microphone to
					// real time. An interrupted sleep is ignored and the samples are still
					// returned.
					Thread.sleep(n / 16);
				} catch (InterruptedException e) {
				}
				return n;
			}
		});
	}

	@After
	public void tearDown() {
		// The audio source is static in the shadow, so it is cleared to keep the tone from
		// reaching later tests.
		ShadowAudioRecord.clearSource();
	}

	/** demo01 logged in with `coins` coins; the list's row `index` tapped: its TitleDetail. */
	TitleDetail detail(int coins, int index) throws Exception {
		// The balance is set in the stub server's user record before logging in.
		server.users.get("demo01").put("lastMoney", String.valueOf(coins));
		logIn("demo01", "demo01");
		Home_MoKao list = Robolectric.buildActivity(Home_MoKao.class).setup().get();
		ListView view = (ListView) list.findViewById(ViewIds.mokao_list);
		// A logged-in user sees three rows: the trial set and two sets.
		Wait.until(() -> view.getAdapter() != null && view.getAdapter().getCount() == 3);
		view.getAdapter().getView(index, null, view).performClick();
		return (TitleDetail) next(list);
	}

	/** Runs the clock on in 0.2 s steps until done; while the app waits for the last recording it also waits. */
	static void run(Callable<Boolean> done) throws Exception {
		// The two-minute limit is wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 120000;
		while (!done.call()) {
			assertTrue("exam did not end", System.currentTimeMillis() < end);
			Dialog d = ShadowDialog.getLatestDialog();
			// While a LoadingDialog shows, each turn sleeps 200 ms of real time so the recording
			// work in the background can finish. Otherwise a 30 ms sleep is enough. Either way the
			// looper then moves on 200 ms.
			Thread.sleep(d instanceof LoadingDialog && d.isShowing() ? 200 : 30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	@Test
	public void tooFewCoinsStartsNothing() throws Exception {
		// A balance of 10 is below the set's price of 20, so the purchase is refused before any
		// request is sent.
		TitleDetail detail = detail(10, 1); // set 1-1 costs 20
		detail.findViewById(ViewIds.buttonAltId).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("金币不足，请充值"));
		assertTrue(server.charges.isEmpty());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void payChargesClearsOldAnswersAndStartsExam() throws Exception {
		TitleDetail detail = detail(500, 1);
		// An empty answer file is left over in the set's answer folder; a paid start is expected
		// to delete it.
		File dir = ExternalStorage.getSDCacheDir(detail, "3E/Recorder/Answer/1/t1_1/");
		dir.mkdirs();
		File old = new File(dir, "11101-ans.mp3");
		new FileOutputStream(old).close();
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(BeganToAnswerAct.class.getName(), intent.getComponent().getClassName());
		// 500 minus the price of 20 leaves 480 on the server.
		assertEquals("480", server.users.get("demo01").getString("lastMoney"));
		assertEquals("new", server.charges.get(0).get("action"));
		// The charge's rid arrives at the server as the string "null".
		assertEquals("null", server.charges.get(0).get("rid"));
		assertFalse(old.exists());
	}

	@Test
	public void refusedChargeAsksToRetry() throws Exception {
		TitleDetail detail = detail(500, 1);
		// The page was opened with 500, so the app offers the purchase, but the server now holds 5
		// and refuses the charge.
		server.users.get("demo01").put("lastMoney", "5"); // spent meanwhile elsewhere
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> "请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("5", server.users.get("demo01").getString("lastMoney"));
	}

	@Test
	public void examRecordsEachAnswerZipsThemAndOpensSubmit() throws Exception {
		TitleDetail detail = detail(500, 1);
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Activity exam = next(detail);
		// The exam runs until it has started the submit screen, which happens only after the last
		// answer.
		run(() -> shadowOf(exam).peekNextStartedActivity() != null);
		Intent submit = shadowOf(exam).getNextStartedActivity();
		assertEquals(Submite_Ans_Act.class.getName(), submit.getComponent().getClassName());
		File zip = new File(submit.getStringExtra("zipFilePath"));
		assertEquals("demo01_1_t1_1.zip", zip.getName());
		List<String> names = new ArrayList<String>();
		try (ZipFile z = new ZipFile(zip)) {
			z.stream().forEach(e -> {
				names.add(e.getName());
				// More than 200 bytes per entry shows each answer holds encoded audio, not just an
				// empty file.
				assertTrue(e.getName(), e.getSize() > 200);
			});
		}
		Collections.sort(names);
		// Seven answers are expected, one per question; sorting makes the check independent of the
		// order of entries in the zip.
		assertEquals("[11101-ans.mp3, 11102-ans.mp3, 11201-ans.mp3, 11301-ans.mp3, 11401-ans.mp3, 11501-ans.mp3, 11601-ans.mp3]",
				names.toString());
		// 6 + 7 × 2 = 20 plays in total.
		assertEquals(6 + 7 * 2, played.size()); // six part sounds, each question's sound and du.mp3
		assertTrue(exam.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeQuitting() throws Exception {
		TitleDetail detail = detail(500, 1);
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Activity exam = next(detail);
		TextView countdown = (TextView) exam.findViewById(ViewIds.countdownText);
		View panel = exam.findViewById(ViewIds.countdownPanel);
		// "14秒" appears once the first answer's 15 s countdown has started.
		run(() -> "14秒".equals(countdown.getText().toString()));
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickInDialog("取消"); // the question starts again, with its whole answer time (15 s)
		long start = SystemClock.uptimeMillis();
		run(() -> panel.getVisibility() == View.GONE);
		// The time is measured on the looper clock, so the full 15000 ms of answer time must have
		// passed again.
		assertTrue(SystemClock.uptimeMillis() - start >= 15000);
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// BACK alone only asks; the exam finishes only after "确认" is clicked.
		assertFalse(exam.isFinishing());
		clickInDialog("确认");
		assertTrue(exam.isFinishing());
	}

	@Test
	public void placementTestRunsFirstSetWithoutUpload() throws Exception {
		logIn("demo01", "demo01");
		// The isToMoKao extra makes the list go straight to FirstTestAct.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_MoKao.class).putExtra("isToMoKao", true);
		Activity list = Robolectric.buildActivity(Home_MoKao.class, intent).setup().get();
		Wait.until(() -> shadowOf(list).peekNextStartedActivity() != null);
		FirstTestAct first = (FirstTestAct) next(list);
		first.findViewById(ViewIds.start_test_button).performClick();
		// The start click leaves the launch of the exam queued on the main looper; idling runs it.
		shadowOf(Looper.getMainLooper()).idle();
		Activity exam = next(first);
		// The placement run hides the practice panel.
		assertEquals(View.GONE, exam.findViewById(ViewIds.practice_panel).getVisibility());
		run(() -> exam.isFinishing());
		// The placement run ends on its own with this toast. It opens no submit screen and charges
		// nothing.
		assertEquals("摸底结束", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(exam).getNextStartedActivity());
		assertTrue(server.charges.isEmpty());
	}

	@Test
	public void microphoneTestPlaysRecordsAndPlaysBack() throws Exception {
		File dir = ExternalStorage.getSDCacheDir(RuntimeEnvironment.getApplication(), "3E/Recorder/VoiceTest/");
		List<Long> mp3Bytes = Collections.synchronizedList(new ArrayList<Long>()); // in the folder, at each play
		// Each play also records the total size of the MP3s in the folder at that moment, so
		// mp3Bytes.get(2) shows what existed when the recording started playing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			long n = 0;
			for (File f : dir.listFiles((d, name) -> name.endsWith(".mp3"))) {
				n += f.length();
			}
			mp3Bytes.add(n);
			return new ShadowMediaPlayer.MediaInfo(400, 0);
		});
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		main.findViewById(ViewIds.main_entry_7).performClick();
		RecorderTestAct act = (RecorderTestAct) next(main);
		TextView countdown = (TextView) act.findViewById(ViewIds.tv_countdown);
		// "3秒" is awaited while the recording layout is checked to be visible.
		run(() -> "3秒".equals(countdown.getText().toString()));
		assertEquals(View.VISIBLE, act.findViewById(ViewIds.layout_recording).getVisibility());
		run(() -> act.isFinishing());
		// The MP3 is written in the background, so the test waits until exactly one file over 200
		// bytes exists.
		Wait.until(() -> dir.listFiles((d, n) -> n.endsWith(".mp3") && new File(d, n).length() > 200).length == 1);
		File[] mp3 = dir.listFiles((d, n) -> n.endsWith(".mp3"));
		assertTrue(mp3[0].getName().startsWith("40831_"));
		assertEquals(3, played.size()); // the test sound, the prompt, the recording
		// The expected sources are android.resource URIs built from the package name and the Res
		// identifiers.
		String res = "android.resource://" + act.getPackageName() + "/";
		assertEquals(DataSource.toDataSource(act, Uri.parse(res + Res.recorderTestSound)), played.get(0));
		assertEquals(DataSource.toDataSource(act, Uri.parse(res + Res.prompt_sound)), played.get(1));
		assertEquals(DataSource.toDataSource(mp3[0].getAbsolutePath()), played.get(2));
		assertTrue(mp3Bytes.get(2) > 200); // the recording plays once its MP3 is written
	}

	@Test
	public void parserReadsPartsAndQuestions() throws Exception {
		// The markup mixes tag case (PART and part, id and ID, sound_time and SOUND_TIME). It also
		// has a question without pic or sound, an empty isNeedShowAnsPic, and a second part with
		// no questions.
		String xml = "<?xml version=\"1.0\" encoding=\"gb2312\"?><EXAM><PART><text>第一部分</text><sound>p1.mp3</sound>"
				+ "<Q><id>7</id><pic>a.png</pic><sound>q7.mp3</sound><sound_time>12</sound_time></Q>"
				+ "<Q><ID>8</ID><SOUND_TIME>20</SOUND_TIME></Q><isNeedShowAnsPic/></PART><part><sound>p2.mp3</sound></part></EXAM>";
		// The bytes are encoded in gb2312 to match the declaration, so the Chinese part text reads
		// back unchanged.
		List parts = QuestionParser.instance.parse(new ByteArrayInputStream(xml.getBytes("gb2312")));
		assertEquals(2, parts.size());
		PartQuestion part = (PartQuestion) parts.get(0);
		assertEquals("第一部分", part.getText());
		assertEquals("p1.mp3", part.getSound());
		assertFalse(part.isShowAnsPic()); // an empty isNeedShowAnsPic
		assertEquals(2, part.getQuestions().size());
		Question q = (Question) part.getQuestions().get(0);
		assertEquals("7|a.png|q7.mp3|12", q.getId() + "|" + q.getPic() + "|" + q.getSound() + "|" + q.getSoundTime());
		assertEquals("20", ((Question) part.getQuestions().get(1)).getSoundTime());
		assertEquals(0, ((PartQuestion) parts.get(1)).getQuestions().size());
		// A root element other than EXAM yields an empty list, not an error.
		assertEquals(0, QuestionParser.instance.parse(new ByteArrayInputStream("<PAPER/>".getBytes())).size());
	}

	@Test
	public void pauseKeepsTheExamAndTheWaitAfterAPartSoundBlocksNothing() throws Exception {
		TitleDetail detail = detail(500, 1);
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// A controller is built directly, instead of taking the activity from next(), so that
		// pause and resume can be driven.
		org.robolectric.android.controller.ActivityController<BeganToAnswerAct> exam = Robolectric
				.buildActivity(BeganToAnswerAct.class, shadowOf(detail).getNextStartedActivity()).setup();
		long start = System.currentTimeMillis();
		// 500 ms of looper time covers the 0.4 s part sound. A wall time under 2 s shows that the
		// 3 s wait before the question does not block the main thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // part one's sound ends; its question comes 3 s on
		assertTrue(System.currentTimeMillis() - start < 2000);
		exam.pause(); // meanwhile: nothing goes on, nothing is lost
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Only the part sound has played, so the paused exam started nothing new during the 5 s.
		assertEquals(1, played.size());
		assertFalse(exam.get().isFinishing());
		exam.resume(); // part one again
		TextView countdown = (TextView) exam.get().findViewById(ViewIds.countdownText);
		run(() -> "14秒".equals(countdown.getText().toString()));
		exam.pause(); // while answering: the countdown stops
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The countdown shows the same text after 5 s of looper time, so it did not advance while
		// paused.
		assertEquals("14秒", countdown.getText().toString());
		exam.resume(); // the question again, with its whole answer time
		run(() -> "13秒".equals(countdown.getText().toString()));
		// Seven plays: the part sound twice before this point, then the part sound, the question
		// sound and du.mp3 again after the second resume.
		assertEquals(7, played.size()); // part one, its question and du.mp3 twice more
		assertFalse(exam.get().isFinishing());
	}

	@Test
	public void backKeyBeforeAnAnswerStillRecordsEveryAnswer() throws Exception {
		TitleDetail detail = detail(500, 1);
		detail.findViewById(ViewIds.buttonAltId).performClick();
		clickInDialog("确认做题");
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Activity exam = next(detail);
		// The second play is the first question's sound, before its answer is recorded.
		run(() -> played.size() == 2); // the first question's sound: its answer is not being recorded yet
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickInDialog("取消");
		run(() -> shadowOf(exam).peekNextStartedActivity() != null);
		try (ZipFile z = new ZipFile(shadowOf(exam).getNextStartedActivity().getStringExtra("zipFilePath"))) {
			// Even after BACK was cancelled during a question's sound, all seven answers hold more
			// than 200 bytes.
			assertEquals(7, z.stream().filter(e -> e.getSize() > 200).count());
		}
	}
}
