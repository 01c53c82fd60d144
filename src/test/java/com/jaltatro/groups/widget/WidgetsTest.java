/*
 * Exercises the app's custom views and a few support helpers under Robolectric with native
 * graphics, so bitmaps hold real pixels that the tests read back. Each test builds its view on one
 * activity, drives it with synthetic touches, and checks layout, pixels, text or listener calls.
 * Timed behaviour is moved on by helpers: show sets the content view and idles 100 ms, await idles
 * the main looper in 20 ms steps until a condition holds, and pump advances the clock 5 ms and
 * runs one task at a time. The GifView test polls a field written by the view's play thread.
 */
package com.jaltatro.groups.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import com.jaltatro.groups.app.R;
import com.jaltatro.groups.support.AudioPlayer;
import com.jaltatro.groups.support.ZipUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	/**
	 * setup() takes the activity through create, start and resume, so views set on it are attached
	 * to a window. JUnit makes a new test instance for each method, so every test gets a fresh
	 * activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Runs the main looper, its clock going forward, until the condition holds. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Runs at most 300 rounds of 20 ms looper time, 6 seconds in all. The short real sleep
		// lets other threads, such as loaders, move on between rounds. The condition is checked
		// once more after the loop so that a timeout fails with the message.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(5);
		}
		assertTrue("condition not met in time", condition.call());
	}

	/**
	 * Moves the clock on 5 ms a step and runs one task, for views whose runnables post themselves
	 * again at once (a Gallery's fling), which idling alone would never finish.
	 */
	private static void pump(int steps, Callable<Boolean> until) throws Exception {
		// A null until runs every step; 3000 steps move the clock at most 15 seconds.
		for (int i = 0; i < steps && (until == null || !until.call()); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
			// Running a single task, rather than idling, returns after each step even when the
			// task posts itself again.
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(1);
		}
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both 0 and meta state is empty. The event goes back to the
		// pool obtain took it from once dispatch returns.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void show(View view) {
		activity.setContentView(view);
		// 100 ms of looper time lets layout passes and tasks posted during attach run before the
		// test reads sizes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static int pixel(Drawable drawable) {
		// Reads pixel (1,1). The cast throws unless the drawable is a BitmapDrawable, so each call
		// also checks that type.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1);
	}

	private BitmapDrawable grey() {
		// 4 by 4 pixels of rgb(100,100,100). The tests expect rgb(150,150,150) when pressed, and
		// rgb(50,50,50) from black, so 50 more in each channel.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(100, 100, 100));
		return new BitmapDrawable(activity.getResources(), bitmap);
	}

	@Test
	public void badgeShowsTopRightOnRedRoundedBackground() {
		FrameLayout frame = new FrameLayout(activity);
		BadgeView badge = new BadgeView(activity, null);
		frame.addView(badge);
		badge.setText("3");
		assertTrue(badge.isShown());
		// addView is given no layout params, so the top-right gravity checked here comes from the
		// badge itself.
		assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) badge.getLayoutParams()).gravity);
		// Alpha 0xCC over full red, with green and blue at 0.
		assertEquals(0xCCFF0000, ((ShapeDrawable) badge.getBackground()).getPaint().getColor());
	}

	@Test
	public void highlightButtonAndImageViewBrightenWhilePressed() {
		HighlightButton button = new HighlightButton(activity, null);
		BitmapDrawable normal = grey();
		button.setBackground(normal);
		// Pressing swaps in a brightened bitmap. Release puts back the very drawable that was set.
		touch(button, MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(Color.rgb(150, 150, 150), pixel(button.getBackground()));
		touch(button, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(normal, button.getBackground());

		HighlightImageView image = new HighlightImageView(activity);
		image.setImageDrawable(normal);
		touch(image, MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(Color.rgb(150, 150, 150), pixel(image.getDrawable()));
		// ACTION_CANCEL restores the image just as ACTION_UP restores the button background.
		touch(image, MotionEvent.ACTION_CANCEL, 1, 1);
		assertEquals(normal, image.getDrawable());
	}

	@Test
	public void handyTextViewShowsNullAsEmpty() {
		HandyTextView text = new HandyTextView(activity);
		text.setText(null);
		assertEquals("", text.getText().toString());
	}

	/**
	 * Four empty children in an exact 350 by 400 frame with 50 px rows, measured and laid out so
	 * child positions can be read.
	 */
	private FixGridLayout grid(int columnWidth) {
		FixGridLayout grid = new FixGridLayout(activity, null);
		grid.setColumnWidth(columnWidth);
		grid.setRowHeight(50);
		for (int i = 0; i < 4; i++) {
			grid.addView(new View(activity));
		}
		grid.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 350, 400);
		return grid;
	}

	@Test
	public void fixGridLayoutFillsRowsOfCellsAndFallsBackToOneColumn() {
		// With 100 px columns, 350 / 100 gives 3 columns. Child 2 sits at left 200, and child 3
		// wraps to the next row at left 0, top 50.
		FixGridLayout grid = grid(100);
		assertEquals(200, grid.getChildAt(2).getLeft());
		assertEquals(0, grid.getChildAt(3).getLeft());
		assertEquals(50, grid.getChildAt(3).getTop());
		// no column width: one column, no division by zero
		grid = grid(0);
		assertEquals(0, grid.getChildAt(3).getLeft());
		// One column puts child 3 in the fourth row, top 3 × 50 = 150.
		assertEquals(150, grid.getChildAt(3).getTop());
	}

	/** The colour of the frame the GifView has ready, polled without running the main looper. */
	private static boolean frameIs(GifView gif, int color) {
		// Null until a frame has been decoded, which makes the check false rather than throwing.
		Bitmap frame = gif.frame;
		return frame != null && frame.getPixel(1, 1) == color;
	}

	@Test
	public void gifViewPlaysTheGivenGif() throws Exception {
		GifView gif = new GifView(activity, null);
		gif.setGifImage(getClass().getResourceAsStream("/widgets/two_frames.gif"));
		// The play thread's sleeps do not block under Robolectric, so it is stopped as soon as it
		// has gone on to the second frame.
		try {
			boolean red = false;
			// Each wait spins on real time for up to 10 seconds, sleeping 0.1 ms (100000 ns) a
			// turn, so the red frame is not missed before the thread moves on to blue.
			for (long end = System.currentTimeMillis() + 10000; !(red = frameIs(gif, Color.RED)) && System.currentTimeMillis() < end;) {
				Thread.sleep(0, 100000);
			}
			assertTrue(red);
			boolean blue = false;
			for (long end = System.currentTimeMillis() + 10000; !(blue = frameIs(gif, Color.BLUE)) && System.currentTimeMillis() < end;) {
				Thread.sleep(0, 100000);
			}
			assertTrue(blue);
		} finally {
			// Clearing playing in finally lets the play thread end even when an assertion fails.
			gif.playing = false;
		}
		// The real sleep gives the play thread time to stop, and idling runs anything it posted.
		// The view must then hold a BitmapDrawable.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gif.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void xListViewRefreshesWhenPulledAndShutsWhenStopped() throws Exception {
		final XListView list = new XListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		final int[] refreshes = { 0 };
		// A one-element array lets the lambda count the calls.
		list.setRefreshListener(() -> refreshes[0]++);
		show(list);
		// Once show has laid the list out, the header height must be positive; it is the height
		// the header opens to while refreshing.
		assertTrue(list.headerViewHeight > 0);
		// The content's parent is the view whose layout height opens and shuts the header.
		final View opening = (View) list.headerViewContent.getParent();
		// Down at y 10, then moves to 100 and 300: a 290 px pull, which must switch the label to
		// the release prompt.
		touch(list, MotionEvent.ACTION_DOWN, 50, 10);
		touch(list, MotionEvent.ACTION_MOVE, 50, 100);
		touch(list, MotionEvent.ACTION_MOVE, 50, 300);
		assertEquals("松开刷新", ((TextView) list.headerViewContent).getText().toString());
		touch(list, MotionEvent.ACTION_UP, 50, 300);
		// Idling runs anything posted on release before the listener count and the open header are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, refreshes[0]);
		assertEquals("正在刷新...", ((TextView) list.headerViewContent).getText().toString());
		assertEquals(list.headerViewHeight, opening.getLayoutParams().height);
		// a loader on another thread ends it
		Thread loader = new Thread(list::stopRefresh);
		loader.start();
		loader.join();
		// stopRefresh was called off the main thread. Idling runs anything it posted, after which
		// the header must be shut to height 0 and show the pull prompt again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, opening.getLayoutParams().height);
		assertEquals("下拉刷新", ((TextView) list.headerViewContent).getText().toString());
	}

	@Test
	public void swipeDeleteListViewOpensARowAndShutsItOnTouchingAnother() throws Exception {
		SwipeDeleteListView list = new SwipeDeleteListView(activity, null);
		// Each row is a 60 px high text plus a 100 px button, so row 0 spans y 0 to 60. The button
		// width is how far a row opens.
		list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c", "d", "e")) {
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row = new LinearLayout(activity);
				row.addView(new TextView(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
				row.addView(new Button(activity), new LinearLayout.LayoutParams(100, 60));
				return row;
			}
		});
		show(list);
		final View first = list.getChildAt(0);
		// Moving from x 200 to 130 drags row 0 left by 70 px, which it must follow directly as
		// scrollX 70.
		touch(list, MotionEvent.ACTION_DOWN, 200, 20);
		touch(list, MotionEvent.ACTION_MOVE, 170, 20);
		touch(list, MotionEvent.ACTION_MOVE, 130, 20);
		assertEquals(70, first.getScrollX());
		touch(list, MotionEvent.ACTION_UP, 130, 20);
		// On release the row settles fully open at the button width, 100.
		await(() -> first.getScrollX() == 100);
		// A tap at y 100 lands in row 1 (60 to 120), and the open row 0 must scroll back to 0.
		touch(list, MotionEvent.ACTION_DOWN, 200, 100);
		touch(list, MotionEvent.ACTION_UP, 200, 100);
		await(() -> first.getScrollX() == 0);
	}

	@Test
	public void circleFlowIndicatorFollowsTheViewFlowAndFadesOut() throws Exception {
		ViewFlow flow = new ViewFlow(activity);
		flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("page 0", "page 1", "page 2")));
		// The attributes give a 10 px radius, 30 px between centres, a white active colour and a
		// flowTime of 200.
		final CircleFlowIndicator indicator = new CircleFlowIndicator(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.radius, "10px").addAttribute(R.attr.spacing, "30px")
				.addAttribute(R.attr.activeColor, "#FFFFFFFF").addAttribute(R.attr.flowTime, "200").build());
		indicator.setViewFlow(flow);
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		screen.addView(flow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		show(screen);

		// Selecting page 2 puts the active circle's centre at x = 10 + 2 × 30 = 70, y = 10.
		flow.setSelection(2);
		assertEquals("page 2", ((TextView) flow.getSelectedView()).getText().toString());
		assertEquals(View.VISIBLE, indicator.getVisibility());
		// Drawing into a bitmap of the indicator's size makes its pixels readable.
		Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(drawn));
		assertEquals(Color.WHITE, drawn.getPixel(10 + 2 * 30, 10));
		// At circle 0's centre the pixel must be fully transparent, unlike the white active
		// circle.
		assertEquals(0, Color.alpha(drawn.getPixel(10, 10)));
		// With no further movement the indicator must hide itself within the 6 seconds await
		// allows.
		await(() -> indicator.getVisibility() == View.GONE);
	}

	@Test
	public void myAdGalleryStepsOnByItselfAndMovesTheDot() throws Exception {
		final MyAdGallery gallery = new MyAdGallery(activity, null);
		LinearLayout dots = new LinearLayout(activity);
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(gallery, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		screen.addView(dots);
		show(screen);
		// Two images give two dots. Below, play_anim_1 must mark the current image and play_anim_2
		// the other.
		gallery.start(Arrays.asList(R.drawable.default_image, R.drawable.z1a2x), 100, dots, R.drawable.play_anim_1,
				R.drawable.play_anim_2);
		final int first = gallery.getSelectedItemPosition();
		assertEquals(2, dots.getChildCount());
		try {
			// Auto stepping keeps posting work, so pump runs one task per 5 ms until the selection
			// passes its start, for at most 15 seconds of clock.
			pump(3000, () -> gallery.getSelectedItemPosition() > first);
		} finally {
			touch(gallery, MotionEvent.ACTION_DOWN, 10, 10); // a touch stops the auto scroll
		}
		assertTrue(gallery.getSelectedItemPosition() > first);
		// 200 more steps, 1 second of clock, let the movement settle before the dots are read.
		pump(200, null);
		// Positions map onto the two dots modulo 2; position 3, for example, marks dot 1.
		int shown = gallery.getSelectedItemPosition() % 2;
		// Constant states are compared rather than drawables, because drawables loaded from one
		// resource share a constant state.
		assertEquals(activity.getDrawable(R.drawable.play_anim_1).getConstantState(),
				dots.getChildAt(shown).getBackground().getConstantState());
		assertEquals(activity.getDrawable(R.drawable.play_anim_2).getConstantState(),
				dots.getChildAt(1 - shown).getBackground().getConstantState());
	}

	@Test
	public void highlightViewsWithAColourOrNoImageSurviveATouch() {
		HighlightButton button = new HighlightButton(activity, null);
		button.setBackgroundColor(Color.BLACK);
		// The 4 by 4 size gives the colour background an area, and the pixel read at (1,1) needs
		// the pressed bitmap to be at least 2 by 2.
		button.layout(0, 0, 4, 4);
		touch(button, MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(Color.rgb(50, 50, 50), pixel(button.getBackground()));
		HighlightImageView image = new HighlightImageView(activity);
		// An image view with no drawable must take a press and release and still hold none.
		touch(image, MotionEvent.ACTION_DOWN, 1, 1);
		touch(image, MotionEvent.ACTION_UP, 1, 1);
		assertNull(image.getDrawable());
	}

	@Test
	public void gifDecoderTellsOfAFailedDecode() throws Exception {
		// The valid GIF is read whole so that a prefix of it can be cut.
		byte[] gif = Files.readAllBytes(new File(getClass().getResource("/widgets/two_frames.gif").toURI()).toPath());
		for (byte[] bad : new byte[][] { "PNG not a GIF".getBytes(), Arrays.copyOf(gif, 0x42) }) { // the second frame's data cut short
			List<String> told = new ArrayList<String>();
			// The listener records each report as its ok flag and frame number; told is new for
			// each input.
			GifDecoder decoder = new GifDecoder(new ByteArrayInputStream(bad), (ok, frame) -> told.add(ok + " " + frame));
			decoder.run();
			// Only the last report is checked: a failed decode must end with false and frame -1,
			// whatever was reported before.
			assertEquals("false -1", told.get(told.size() - 1));
		}
	}

	@Test
	public void loadingDialogShowsOverTheActivityThatAsks() {
		// A null cancel listener must be accepted.
		LoadingDialog.showWithCancelListener(activity, null);
		Dialog cancelled = ShadowDialog.getLatestDialog();
		// After the dialog is cancelled by hand and dismissDialog is called, show must build a new
		// dialog rather than reuse the cancelled one.
		cancelled.cancel();
		LoadingDialog.dismissDialog();
		LoadingDialog.show(activity);
		assertNotSame(cancelled, ShadowDialog.getLatestDialog());
		// left showing by a screen that has finished
		activity.finish();
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		// The new dialog must belong to the activity passed in, not to the finished one.
		LoadingDialog.show(next);
		assertSame(next, ShadowDialog.getLatestDialog().getOwnerActivity());
		// Dismissing at the end keeps the class-level dialog from carrying into later tests.
		LoadingDialog.dismissDialog();
	}

	@Test
	public void audioPlayerAnswersAfterStop() {
		// Registers the path with a 400 ms duration and no preparation delay, so playUrl can load
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp3"), new ShadowMediaPlayer.MediaInfo(400, 0));
		System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE"); // a released player throws, as on a device
		try {
			AudioPlayer player = new AudioPlayer(activity);
			player.playUrl("/sdcard/a.mp3");
			assertTrue(player.isPlaying());
			// After stop, isPlaying must answer false, and pause must return without throwing
			// although the emulated player rejects calls made in invalid states.
			player.stop();
			assertFalse(player.isPlaying());
			player.pause();
		} finally {
			// Clearing the property puts later tests back on the default media player behaviour.
			System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
		}
	}

	@Test
	public void zipFilesKeepsChineseNames() throws Exception {
		File dir = Files.createTempDirectory("zip").toFile();
		File answer = new File(dir, "答案.mp3");
		// An empty file is enough, since only the entry name is checked.
		new FileOutputStream(answer).close();
		File zip = new File(dir, "a.zip");
		ZipUtils.zipFiles(Arrays.asList(answer), zip);
		try (ZipFile z = new ZipFile(zip)) {
			// ZipFile reads entry names as UTF-8 by default, so the name matches only if it was
			// written as UTF-8.
			assertEquals("答案.mp3", z.entries().nextElement().getName());
		}
	}
}
