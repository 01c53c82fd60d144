/*
 * Drives the forum screens end to end against the local stub server: opening a board from the main
 * screen, listing its topics, and opening a topic with its replies. The tests also cover replying,
 * refusing an empty reply, showing the delete button only to the author, deleting and posting.
 * setUp logs in as demo01, and some tests switch the stored user id first. Helpers open screens,
 * wait until a topic has loaded its title and reply list, and build list rows through the adapter
 * so their text can be read without scrolling.
 */
package community;

import static testutil.Screens.next;
import static testutil.Screens.open;
import static testutil.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.R;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.ui.BBSDetail;
import com.jaltatro.groups.ui.BBSListAct;
import com.jaltatro.groups.ui.Home_BBS;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.PostBBSAct;

import stubserver.StubServer;
import testutil.Wait;

/** Boards, topics, replies, deleting and posting, against the stand-in's seeded boards. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
		PrefsHelper.setPassword(RuntimeEnvironment.getApplication(), "demo01");
	}

	/** Row i of a list as its adapter makes it (the row carries its own click listener). */
	static View row(ListView list, int i) {
		// A null convertView means no row is reused, so each call builds a new view, even for the
		// same position.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Activity topic(String cid) throws Exception {
		// The tests below open topics "1" and "2" by this id.
		return topic(new Intent(RuntimeEnvironment.getApplication(), BBSDetail.class).putExtra("cid", cid));
	}

	static Activity topic(Intent intent) throws Exception {
		final Activity detail = open(intent);
		// A topic counts as loaded once its title is non-empty and its reply list has an adapter.
		// Both arrive asynchronously, so the helper waits for them.
		Wait.until(() -> text(detail.getWindow().getDecorView(), ViewIds.bbs_title).length() > 0
				&& comments(detail).getAdapter() != null);
		return detail;
	}

	static ListView comments(Activity detail) {
		return (ListView) detail.findViewById(ViewIds.bbsCommentList);
	}

	@Test
	public void boardListsTopicsAndTopicShowsItsReplies() throws Exception {
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		// Entry 5 on the main screen opens the board list.
		main.findViewById(ViewIds.main_entry_5).performClick();
		Activity boards = next(main);
		assertTrue(boards instanceof Home_BBS);
		// The 英语学习 board must start its topic list with ptype "11".
		withText(boards.findViewById(ViewIds.bbs_table), "英语学习").performClick();
		Intent intent = shadowOf(boards).getNextStartedActivity();
		assertEquals("11", intent.getStringExtra("ptype"));
		final Activity list = open(intent);
		assertEquals("英语学习", ((TextView) list.findViewById(ViewIds.tv_title)).getText().toString());
		final ListView topics = (ListView) list.findViewById(ViewIds.list_view);
		// Topics arrive asynchronously, and the seeded board holds two.
		Wait.until(() -> topics.getAdapter().getCount() == 2);
		View first = row(topics, 0);
		assertEquals("每天背多少单词合适？", text(first, R.id.item_title));
		assertEquals("1回复", text(first, R.id.item_reply_count));

		// Clicking the adapter-built row starts the detail screen. Its intent is taken and opened
		// by hand.
		first.performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		Activity detail = topic(open);
		assertEquals("每天背多少单词合适？", text(detail.getWindow().getDecorView(), ViewIds.bbs_title));
		assertEquals("teacher01", text(detail.getWindow().getDecorView(), ViewIds.bbs_author));
		assertEquals(1, comments(detail).getAdapter().getCount());
		assertEquals("我每天三十个，重在复习。", text(row(comments(detail), 0), R.id.item_content));
	}

	static EditText findEdit(View root) {
		// Depth-first search that returns the first EditText found, or null when there is none.
		if (root instanceof EditText) {
			return (EditText) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			EditText found = findEdit(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void replyIsPostedOnceEncodedAndTheRepliesReload() throws Exception {
		final Activity detail = topic("1");
		detail.findViewById(ViewIds.btn_post).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The reply holds %, & and spaces, which must reach the server and come back unchanged.
		findEdit(dialog.getWindow().getDecorView()).setText("同意 50% & more");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> "回帖成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The reloaded list holds the seeded reply and then the new one, which is listed under the
		// poster's id.
		Wait.until(() -> comments(detail).getAdapter().getCount() == 2);
		View reply = row(comments(detail), 1);
		assertEquals("同意 50% & more", text(reply, R.id.item_content));
		assertEquals("demo01", text(reply, R.id.item_title));
	}

	@Test
	public void emptyReplyIsRefused() throws Exception {
		Activity detail = topic("1");
		detail.findViewById(ViewIds.btn_post).performClick();
		// Confirming with the edit left empty must be refused with a toast. Reopening topic 1
		// still shows one reply, so nothing was posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
		Activity again = topic("1");
		assertEquals(1, comments(again).getAdapter().getCount());
	}

	@Test
	public void deleteButtonShowsOnlyOnTheUsersOwnTopic() throws Exception {
		Activity other = topic("2");
		// As demo01, topic 2 hides the delete button and shows the author's nickname; as its
		// author, the reverse holds.
		assertEquals(View.GONE, other.findViewById(ViewIds.bt_delete_bbs).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(ViewIds.tv_nickname).getVisibility());
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "Student07");
		Activity own = topic("2");
		assertEquals(View.VISIBLE, own.findViewById(ViewIds.bt_delete_bbs).getVisibility());
		assertEquals(View.GONE, own.findViewById(ViewIds.tv_nickname).getVisibility());
	}

	@Test
	public void authorDeletesTopicAndTheListNoLongerHoldsIt() throws Exception {
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "student07");
		final Activity own = topic("2");
		own.findViewById(ViewIds.bt_delete_bbs).performClick();
		Wait.until(() -> "删帖成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful delete finishes the topic screen, and reopening board 11 must then list
		// only the other topic.
		assertTrue(own.isFinishing());
		Intent board = new Intent(RuntimeEnvironment.getApplication(), BBSListAct.class).putExtra("ptype", "11");
		final ListView topics = (ListView) open(board).findViewById(ViewIds.list_view);
		Wait.until(() -> topics.getAdapter().getCount() == 1);
		assertEquals("每天背多少单词合适？", text(row(topics, 0), R.id.item_title));
	}

	@Test
	public void postedTopicIsInTheBoardOnReturn() throws Exception {
		Intent board = new Intent(RuntimeEnvironment.getApplication(), BBSListAct.class).putExtra("ptype", "13");
		ActivityController<BBSListAct> controller = Robolectric.buildActivity(BBSListAct.class, board).setup();
		BBSListAct list = controller.get();
		list.findViewById(ViewIds.btn_post).performClick();
		final Activity post = next(list);
		assertTrue(post instanceof PostBBSAct);
		((EditText) post.findViewById(ViewIds.post_title_edit)).setText("周末英语角 & 聚会");
		((EditText) post.findViewById(ViewIds.post_content_edit)).setText("欢迎参加");
		post.findViewById(ViewIds.submit_button).performClick();
		Wait.until(() -> "发帖成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(post.isFinishing());
		// Pausing and resuming the board plays the return from the post screen. The list must then
		// reload and show the new topic with no replies.
		controller.pause().resume();
		final ListView topics = (ListView) list.findViewById(ViewIds.list_view);
		Wait.until(() -> topics.getAdapter().getCount() == 1);
		assertEquals("周末英语角 & 聚会", text(row(topics, 0), R.id.item_title));
		assertEquals("0回复", text(row(topics, 0), R.id.item_reply_count));
	}
}
