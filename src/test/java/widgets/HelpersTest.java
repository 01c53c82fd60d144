/*
 * Tests the app's network helpers and model parsers against StubServer. Parsers read JSON that a
 * test puts on the server as a file and opens as a stream. HttpConnecter and RequestRunnable send
 * GET and POST requests, and the feedback fields they send are recorded in WidgetApi. NetWorkHtml
 * must decode a GB2312 page. For AppUpdater, the update helper serves an APK, copies it where the
 * system download service was asked to store it, and reports it done. The tests then check whether
 * the updater installs the APK or deletes it, depending on its signer.
 */
package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.jaltatro.groups.model.Ad;
import com.jaltatro.groups.model.AdList;
import com.jaltatro.groups.model.Favorite;
import com.jaltatro.groups.model.FavoriteList;
import com.jaltatro.groups.model.URLs;
import com.jaltatro.groups.model.Update;
import com.jaltatro.groups.model.User;
import com.jaltatro.groups.network.AppUpdater;
import com.jaltatro.groups.network.HttpConnecter;
import com.jaltatro.groups.network.NetWorkHtml;
import com.jaltatro.groups.network.RequestRunnable;

import stubserver.StubServer;
import stubserver.WidgetApi;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Drains the app's background tasks after each test so they can't answer into the next.
	 */
	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	/**
	 * The feedback endpoint; the server records each posted form in WidgetApi.feedback.
	 */
	private static final String FEEDBACK = "http://app.example:8080/appserver/feedback?cmd=1";

	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	/** The reply the stand-in gives for a file put on it. */
	private InputStream reply(String json) throws Exception {
		// Each call replaces the file at the same path, so the stream returned below serves only
		// this test's JSON.
		server.files.put("/reply.json", json.getBytes("UTF-8"));
		return new URL("http://app.example/reply.json").openStream();
	}

	@Test
	public void userParsesTheUserReply() throws Exception {
		User user = User.parse(reply("{\"user\":{\"id\":\"7\",\"username\":\"demo01\",\"password\":\"pw\",\"create_time\":\"2015-01-01\","
				+ "\"is_pay\":\"1\",\"head_path\":\"h.png\",\"accountNonExpired\":\"true\",\"accountNonLocked\":\"true\","
				+ "\"credentialsNonExpired\":\"true\",\"enabled\":\"true\"}}"));
		assertEquals("7", user.getId_());
		assertEquals("demo01", user.getUserName());
		assertEquals("1", user.getIs_pay());
		// All four account flags are "true" here, and the parsed user validates.
		assertTrue(user.getValidate().OK());
	}

	@Test
	public void updateParsesTheFirstUpgrade() throws Exception {
		// upgradeInfo is an array and only its first element is read.
		Update update = Update.parse(reply("{\"upgradeInfo\":[{\"id\":\"3\",\"os\":\"0\",\"version\":\"2.0\","
				+ "\"update_path\":\"http://app.example/upgrade/2.0.apk\"}]}"));
		assertEquals("2.0", update.getVersion());
		assertEquals("http://app.example/upgrade/2.0.apk", update.getUpdate_path());
	}

	@Test
	public void adListParsesEveryAdvertisement() throws Exception {
		AdList ads = AdList.parse(reply("{\"advertisements\":[{\"id\":\"1\",\"img_path\":\"a.png\",\"img_url\":\"http://a\",\"type\":\"1\"},"
				+ "{\"id\":\"2\",\"img_path\":\"b.png\",\"img_url\":\"http://b\",\"type\":\"2\"}]}"));
		// The page size equals the number of entries parsed, 2.
		assertEquals(2, ads.getPageSize());
		assertEquals(2, ads.getAdLists().size());
		assertTrue(ads.getAdLists().get(1) instanceof Ad);
	}

	@Test
	public void favoriteListParsesEveryProduct() throws Exception {
		FavoriteList list = FavoriteList.parse(reply("{\"products\":[{\"product_id\":\"9\",\"product\":\"Tea\",\"price\":\"12.5\","
				+ "\"images\":{\"list_big\":\"big.png\"},\"info\":{\"weight\":\"250g\"}}]}"));
		assertEquals(1, list.getPageSize());
		assertTrue(list.getFavorites().get(0) instanceof Favorite);
	}

	@Test
	public void urlsParsesALinkAndJoinsHostsOnce() {
		// A link on the recognised host yields the news type and the numeric id from the path,
		// 4711.
		URLs news = URLs.parseURL("http://www.oschina.net/news/4711/title");
		assertEquals(URLs.URL_OBJ_TYPE_NEWS, news.getObjType());
		assertEquals(4711, news.getObjId());
		assertEquals(URLs.URL_OBJ_TYPE_NEWS, URLs.parseURL("www.oschina.net/news/4711").getObjType()); // no scheme
		// A link on any other host yields null.
		assertNull(URLs.parseURL("http://www.example.org/news/1"));
		// The constants hold host and path joined exactly once.
		assertEquals("http://www.appsite.example/action/api/news_list", URLs.NEWS_LIST);
		assertEquals("https://www.appsite.example/action/api/login_validate", URLs.LOGIN_VALIDATE_HTTPS);
	}

	@Test
	public void httpConnecterGetsAndPosts() throws Exception {
		server.files.put("/notice.txt", "第一行\n第二行".getBytes("UTF-8"));
		// get joins the lines without a separator, while post keeps the newline.
		assertEquals("第一行第二行", HttpConnecter.get("http://app.example/notice.txt"));
		assertEquals("第一行\n第二行", HttpConnecter.post("http://app.example/notice.txt", "cmd=1")); // read as UTF-8
		// A missing file makes get return null instead of throwing.
		assertNull(HttpConnecter.get("http://app.example/missing.txt"));

		String answer = HttpConnecter.post("http://app.example:8080/appserver/feedback", "cmd=1&content=slow+start");
		assertEquals("0", com.alibaba.fastjson.JSON.parseObject(answer).getString("retcode"));
		// The form encodes the space as "+", which the server decodes back to a space.
		assertEquals("slow start", WidgetApi.feedback.get(0).get("content"));
	}

	/** Records what a RequestRunnable reports. */
	static final class RecordingRequest extends RequestRunnable {
		/**
		 * Appends each callback in the order it fires, so one string shows both order and data.
		 */
		final StringBuilder calls = new StringBuilder();

		RecordingRequest(String uri, String method, ArrayList params, ArrayList files) {
			super(uri, method, params, files);
		}

		protected void onStart() { calls.append("start;"); }

		protected void onSuccess(String data) { calls.append("success:" + data + ";"); }

		protected void onFailure(String err) { calls.append("failure:" + err + ";"); }

		protected void onEnd() { calls.append("end"); }
	}

	@Test
	public void requestRunnablePostsAFormWithItsFields() throws Exception {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("content", "录音听不清"));
		params.add(new BasicNameValuePair("userid", "demo01"));
		ArrayList files = new ArrayList();
		// Attaching a file makes the request a multipart form; the server records that part's name
		// under file0.filename.
		files.add(File.createTempFile("note", ".mp3"));
		RecordingRequest request = new RecordingRequest(FEEDBACK, RequestRunnable.POST, params, files);
		request.run();
		// A successful request reports start, then success with the raw reply body, then end.
		assertEquals("start;success:{\"retcode\":\"0\",\"obj\":{\"id\":\"1\"}};end", request.calls.toString());
		assertEquals("录音听不清", WidgetApi.feedback.get(0).get("content"));
		assertEquals("demo01", WidgetApi.feedback.get(0).get("userid"));
		assertEquals(((File) files.get(0)).getName(), WidgetApi.feedback.get(0).get("file0.filename"));
	}

	@Test
	public void requestRunnableReportsAFailureAndLogsIt() {
		// Nothing answers on port 8099, so the connection fails.
		RecordingRequest request = new RecordingRequest("http://app.example:8099/nothing", RequestRunnable.GET, null, null);
		request.run();
		// The failure callback gets a null message, and end still runs after it.
		assertEquals("start;failure:null;end", request.calls.toString());
		// The failure is also logged at ERROR under the tag Request, naming the exception.
		ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Request").get(0);
		assertEquals(Log.ERROR, logged.type);
		assertTrue(logged.msg.contains("ConnectException"));
	}

	@Test
	public void netWorkHtmlReadsAGb2312Page() throws Exception {
		// The page is served as GB2312 bytes, and getHtml must decode them back to the same text.
		server.files.put("/page.html", "<p>模拟考试</p>".getBytes("GB2312"));
		assertEquals("<p>模拟考试</p>", NetWorkHtml.getHtml("http://app.example/page.html"));
	}

	/** Starts an update to version 2.0 whose APK the system reports as the given package and signer. */
	private File update(String packageName, String signer) throws Exception {
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xqbb/upgrade/2.0.apk");
		// Removes any APK from an earlier test so the checks below see only this download.
		apk.delete();
		server.files.put("/upgrade/2.0.apk", "PK apk bytes".getBytes("UTF-8"));
		// Gives the installed app a known signature for the updater to compare against.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0a0b0c") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = packageName;
		archive.signatures = new Signature[] { new Signature(signer) };
		// Makes the package manager report this name and signer for the downloaded file's path.
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

		// doUpdate only queues a system download; nothing is fetched until the code below copies
		// it.
		new AppUpdater(app, "2.0").doUpdate("http://app.example/upgrade/2.0.apk");
		assertEquals("已开始下载更新!", ShadowToast.getTextOfLatestToast());
		// the system's download service: fetch the file, store it where asked, report it done
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		DownloadManager.Request request = downloads.getRequest(0);
		InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
		FileOutputStream out = new FileOutputStream(shadowOf(request).getDestination().getPath());
		// Copies the served bytes to the destination one byte at a time.
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		in.close();
		out.close();
		assertTrue(apk.exists());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The completion broadcast carries download id 0, the first request queued.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		// Runs the updater's receiver, which compares signatures and then installs or deletes.
		shadowOf(Looper.getMainLooper()).idle();
		return apk;
	}

	@Test
	public void appUpdaterInstallsAnApkSignedLikeTheApp() throws Exception {
		// The same signer as the installed app leads to an install.
		File apk = update(app.getPackageName(), "0a0b0c");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent opens the downloaded file's own path with the package-archive type.
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void appUpdaterRefusesAndDeletesAForeignApk() throws Exception {
		// A different signer leads to no install, the file deleted and a failure toast.
		File apk = update(app.getPackageName(), "0d0e0f");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(apk.exists());
		assertEquals("更新下载失败!", ShadowToast.getTextOfLatestToast());
	}
}
