/*
 * Drives two user flows through the app under Robolectric, with a stub server started before each
 * test and demo01 stored as the current user. The news test walks from the main screen's fourth
 * entry to the section table, then to one section's list, then to an item's detail page. At each
 * step it polls until the background loads have filled in rows, text and pictures. Picture width
 * tells the server's 16 px image apart from the 32 px loading image. The phone-book test opens the
 * community phone screen from the More menu, checks its grouped list, then taps a number's phone
 * icon and confirms the dialog to get a dial intent.
 */
package community;

import static testutil.Screens.next;
import static testutil.Screens.open;
import static community.ForumTest.row;
import static community.ForumTest.text;
import static testutil.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.R;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.network.ComPhoneActivity;
import com.jaltatro.groups.ui.Home_News;
import com.jaltatro.groups.ui.MainActivity_GoWhere;
import com.jaltatro.groups.ui.MoreAct;

import stubserver.StubServer;
import testutil.Wait;

/** News sections, list and item with their pictures; the community phone book. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndPhoneTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The stub server is started before the user id is stored, and both are done for every
		// test, so each screen opens for demo01 against fresh server data.
		PrefsHelper.setUserId(RuntimeEnvironment.getApplication(), "demo01");
	}

	/** The width of the picture shown: the server's placeholders are 16 px, the loading image 32 px. */
	static int width(ImageView view) {
		// The cast requires the ImageView to hold a BitmapDrawable; with no drawable set,
		// getBitmap is called on null and throws.
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getWidth();
	}

	@Test
	public void newsSectionListsItemsWithIconsAndItemShowsPictureAndText() throws Exception {
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		main.findViewById(ViewIds.main_entry_4).performClick();
		Activity sections = next(main);
		assertTrue(sections instanceof Home_News);
		withText(sections.findViewById(ViewIds.news_table), "考试动态").performClick();
		final Activity list = next(sections);
		assertEquals("考试动态", text(list.getWindow().getDecorView(), ViewIds.title_text));
		final ListView items = (ListView) list.findViewById(ViewIds.news_list_view);
		// The list fills in after the activity starts, so reading the adapter at once could see
		// zero rows; the section serves exactly two items.
		Wait.until(() -> items.getAdapter().getCount() == 2);
		View first = row(items, 0);
		assertEquals("口语考试报名开始", text(first, R.id.item_title));
		assertEquals("本年度英语口语考试即日起开放报名。", text(first, R.id.item_summary));
		final ImageView icon = (ImageView) first.findViewById(R.id.item_image);
		// Width 16 means the server's picture has replaced the 32 px loading image; while it is
		// still 32 the download has not landed.
		Wait.until(() -> width(icon) == 16);

		first.performClick();
		final Activity detail = next(list);
		final View root = detail.getWindow().getDecorView();
		// The detail page fills its text after opening, so only the title is awaited; once it
		// shows, the other fields are read directly.
		Wait.until(() -> "口语考试报名开始".equals(text(root, ViewIds.news_text_1)));
		assertEquals("报名", text(root, ViewIds.news_text_2));
		assertEquals("2024-03-01", text(root, ViewIds.news_text_3));
		// Only the opening of the body is compared, so whatever text follows the comma does not
		// affect the test.
		assertTrue(text(root, ViewIds.news_text_4).startsWith("本年度英语口语考试即日起开放报名，"));
		final ImageView picture = (ImageView) detail.findViewById(ViewIds.news_image);
		Wait.until(() -> width(picture) == 16);
	}

	@Test
	public void phoneBookListsNumbersByTypeAndDialsOnConfirm() throws Exception {
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		withText(more.findViewById(ViewIds.table_view), "社区电话").performClick();
		// Robolectric records the started intent without launching it, so the test checks the
		// target class and then opens the screen itself.
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(ComPhoneActivity.class.getName(), intent.getComponent().getClassName());
		Activity book = open(intent);
		final ExpandableListView groups = (ExpandableListView) book.findViewById(ViewIds.phone_list);
		// The adapter is set only once the numbers have arrived, so a non-null adapter marks the
		// load as finished.
		Wait.until(() -> groups.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		// Passing null as convertView makes the adapter build a new row view that can be inspected
		// outside the list.
		assertEquals("物业", text(adapter.getGroupView(0, true, null, groups), R.id.tv_location_title));
		assertEquals(2, adapter.getChildrenCount(0));
		View child = adapter.getChildView(0, 0, false, null, groups);
		assertEquals("物业服务中心", text(child, R.id.community_listview_item_textview));
		assertEquals("12次拨打", text(child, R.id.cmt_num));

		// The phone icon inside the child row gets its own click handler; clicking the row itself
		// is not what opens the dialog.
		child.findViewById(R.id.phone_img).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否需要拨打物业服务中心电话?\n电话号码:0000-5550101", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's handler leaves work queued on the main looper, so idling runs it
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The tel: URI carries the same number that the confirmation dialog showed.
		assertEquals("tel:0000-5550101", dial.getDataString());
	}
}
