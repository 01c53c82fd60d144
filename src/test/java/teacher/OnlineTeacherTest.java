/*
 * Tests the online-teacher screens and the paid score query against StubServer. Each screen is
 * reached by clicking through from the tab bar or the main screen, then building the activity that
 * click started with Screens.next. setUp stores demo01's id and password in prefs directly instead
 * of logging in. Result tests seed a result on the server with addResult and change it there.
 * Advice tests expect two advice rows already on the server. Score tests check coin charges,
 * toasts and local Score rows. Two tests send requests through a proxy to a closed port to
 * simulate no network.
 */
package teacher;

import static testutil.Screens.next;
import static testutil.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.R;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Score;
import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.jaltatro.groups.ui.Home_CheckScore;
import com.jaltatro.groups.ui.Home_OnlineTeacher;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.MoreAct;
import com.jaltatro.groups.ui.ViewResultDetail;
import com.jaltatro.groups.ui.ViewTeacherAdviceDetail;
import com.jaltatro.groups.ui.View_Result_Act;
import com.jaltatro.groups.ui.View_Teacher_Advice_Act;

import stubserver.StubServer;
import testutil.Wait;

/** The online-teacher tab, results, advice and replies, the paid score query. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTeacherTest {

	/**
	 * Drains leftover background tasks after each test so that late answers don't reach the next
	 * one.
	 */
	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Stored directly in prefs, so requests carry demo01 without going through the login
		// screen.
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
		PrefsHelper.setPassword(RuntimeEnvironment.getApplication(), "demo01");
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the id names a view that is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int i) {
		// Builds a fresh row view from the adapter each time, so a second call reflects data the
		// adapter has reloaded since the first.
		return list.getAdapter().getView(i, null, list);
	}

	/** The tab bar's 在线老师, then one of its two rows. */
	static Activity teacherMenu(String item) throws Exception {
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		more.findViewById(ViewIds.radio_online_teacher).performClick();
		// MoreAct only starts the next screen; next builds and starts it so the test can work with
		// it.
		Activity home = next(more);
		assertTrue(home instanceof Home_OnlineTeacher);
		// withText returns null when no row has this label, so a wrong item ends in a
		// NullPointerException here.
		withText(home.findViewById(ViewIds.teacher_table), item).performClick();
		return next(home);
	}

	static Activity openAdvice(int position) throws Exception {
		Activity advice = teacherMenu("老师建议");
		assertTrue(advice instanceof View_Teacher_Advice_Act);
		final ListView list = (ListView) advice.findViewById(ViewIds.list_view);
		// The advice list loads in the background; the test waits for the two rows before
		// clicking.
		Wait.until(() -> list.getAdapter().getCount() == 2);
		row(list, position).performClick();
		return next(advice);
	}

	@Test
	public void resultRowMarksReadAndOpensTheMarking() throws Exception {
		// The returned object is the server's own record, so the test can change it before the
		// list loads and read ifRead from it later.
		JSONObject result = server.addResult("demo01", "1", "s1", "模拟题一", "f1");
		result.put("result_1", "良好");
		result.put("result_3", "发音清楚，语调自然。");
		Activity results = teacherMenu("评阅结果");
		assertTrue(results instanceof View_Result_Act);
		final ListView list = (ListView) results.findViewById(ViewIds.resultListId);
		Wait.until(() -> list.getAdapter().getCount() == 1);
		View first = row(list, 0);
		assertEquals("模拟题一", text(first, ViewIds.itemTitle));
		assertEquals("良好", text(first, ViewIds.itemResult));
		// The new result shows the unread mark.
		assertEquals(View.VISIBLE, first.findViewById(ViewIds.itemUnread).getVisibility());
		first.performClick();
		Activity detail = next(results);
		assertTrue(detail instanceof ViewResultDetail);
		assertEquals("发音清楚，语调自然。", text(detail.getWindow().getDecorView(), ViewIds.contentTextId));
		// Opening the detail makes the app tell the server the result is read, and the server sets
		// ifRead to "1".
		Wait.until(() -> "1".equals(result.getString("ifRead")));
		// The rebuilt row shows the mark as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(ViewIds.itemUnread).getVisibility());
	}

	@Test
	public void adviceListOpensAdviceAndReplyIsListedUnderIt() throws Exception {
		Activity detail = openAdvice(0);
		assertTrue(detail instanceof ViewTeacherAdviceDetail);
		assertEquals("话题简述内容充实，但连接词用得少，可多用 first, besides, in a word。",
				text(detail.getWindow().getDecorView(), ViewIds.contentTextId));
		detail.findViewById(ViewIds.buttonAltId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("谢谢老师，我会多练习。");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful reply, the detail screen closes itself.
		assertTrue(detail.isFinishing());

		Activity again = openAdvice(0);
		final ListView replies = (ListView) again.findViewById(ViewIds.adviceListId);
		// The reply list gets its adapter only after its own request answers, so the adapter is
		// null at first.
		Wait.until(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		View reply = row(replies, 0);
		assertEquals("谢谢老师，我会多练习。", text(reply, R.id.item_content));
		assertEquals("demo01", text(reply, R.id.item_title));
		// Only the length is checked, because the time depends on when the reply was sent.
		assertEquals(16, text(reply, R.id.item_time).length());
	}

	@Test
	public void emptyOrRefusedReplyIsNotSent() throws Exception {
		ViewTeacherAdviceBean unknown = new ViewTeacherAdviceBean();
		// An advice id the server doesn't know, so a non-empty reply is refused.
		unknown.setAdvice_id("99");
		unknown.setUserid("demo01");
		unknown.setTitle("王老师");
		unknown.setLevel("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewTeacherAdviceDetail.class)
				.putExtra("content", "已删除的建议").putExtra("viewTeacherAdviceBean", unknown);
		Activity detail = Robolectric.buildActivity(ViewTeacherAdviceDetail.class, intent).setup().get();
		detail.findViewById(ViewIds.buttonAltId).performClick();
		// Confirming with no text shows the empty-reply toast; the next attempt types text and
		// gets 回复失败！.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> "回复内容不能为空！".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(ViewIds.buttonAltId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("收到");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> "回复失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	static Home_CheckScore scoreScreen() throws Exception {
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		main.findViewById(ViewIds.main_entry_2).performClick();
		// The cast fails if main entry 2 opens any screen other than the score query.
		return (Home_CheckScore) next(main);
	}

	static void query(Activity score, String ticket, String name) {
		((EditText) score.findViewById(ViewIds.ticketInputId)).setText(ticket);
		((EditText) score.findViewById(ViewIds.nameInputId)).setText(name);
		score.findViewById(ViewIds.queryButtonId).performClick();
		// Confirms in the dialog the query button opens; a dialog without 确认查询 gives a
		// NullPointerException.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认查询").performClick();
	}

	@Test
	public void paidScoreQueryChargesThenSavesAndListsTheScore() throws Exception {
		// With a balance of 12 the 5-coin query is accepted, leaving 7.
		server.users.get("demo01").put("lastMoney", "12");
		Home_CheckScore score = scoreScreen();
		query(score, "2024010002", "李四");
		final ListView list = (ListView) score.findViewById(ViewIds.scoreListId);
		Wait.until(() -> list.getAdapter().getCount() == 1);
		View first = row(list, 0);
		assertEquals("2024010002", text(first, R.id.item_label));
		assertEquals("李四", text(first, R.id.item_name));
		// The row's time field holds the score, 78.
		assertEquals("78", text(first, R.id.item_time));
		assertEquals("7", server.users.get("demo01").getString("lastMoney"));
		assertEquals("5", server.charges.get(0).get("mcount"));
	}

	@Test
	public void scoreQueryRefusesEmptyFieldsAndUnknownCandidate() throws Exception {
		Home_CheckScore score = scoreScreen();
		query(score, "", "李四");
		// Empty fields are refused straight from the click, so no waiting is needed.
		assertEquals("准考证号不能为空", ShadowToast.getTextOfLatestToast());
		query(score, "2024010002", "");
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		query(score, "2024010002", "王五");
		// An unknown candidate fails on the server, and no coins are charged.
		Wait.until(() -> "查询失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.charges.isEmpty());
	}

	@Test
	public void refusedDeductionSavesNothing() throws Exception {
		Home_CheckScore score = scoreScreen();
		// This test leaves demo01's server balance as the server starts it, and the deduction is
		// refused: no row is listed and none is stored.
		query(score, "2024010001", "张三");
		Wait.until(() -> "金币扣除失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) score.findViewById(ViewIds.scoreListId)).getAdapter().getCount());
		assertTrue(KJDB.create(score).findAll(Score.class).isEmpty());
	}

	@Test
	public void replyWithoutNetworkSaysItFailed() throws Exception {
		Activity detail = openAdvice(0);
		detail.findViewById(ViewIds.buttonAltId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("收到");
		// Set after the reply is typed, so only the reply request goes to the closed port.
		System.setProperty("http.proxyHost", "127.0.0.1"); // no network: requests go to a closed port
		System.setProperty("http.proxyPort", "9");
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Wait.until(() -> "回复失败！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// After a failed reply, the detail stays open.
		assertFalse(detail.isFinishing());
	}
}
