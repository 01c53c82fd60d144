/*
 * Buys the first coin package from the shop, opened from the main screen, and checks the result
 * dialog, the balance shown and the balance the stub server stores. Each test adds a user whose id
 * and password hold URL-reserved characters, logs in as that user and saves the matching local
 * user row. AliPay.testReply decides the payment reply, and tearDown clears it so that a paid
 * reply set by one test does not reach the next.
 */
package community;

import static testutil.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.sdk.AliPay;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.UserInfo;
import com.jaltatro.groups.ui.Home_Buy_GoldCoin;
import com.jaltatro.groups.ui.MainActivity_GoWhere;

import stubserver.StubServer;
import testutil.Wait;

/** Buying gold coins through the AliPay stand-in, which answers unpaid unless this test says paid. */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	// an id and a password with characters a URL reserves
	static final String USER = "amy o'neil";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The password holds &, a space and +, each of which changes meaning in a query string
		// unless it is encoded.
		server.addUser(USER, "a&b c+1", 0);
		PrefsHelper.setUserId(app, USER);
		PrefsHelper.setPassword(app, "a&b c+1");
		// the local user row, as login saves it
		KJDB.create(app).save(JSONObject.parseObject(server.users.get(USER).toJSONString(), UserInfo.class));
	}

	@After
	public void tearDown() {
		AliPay.testReply = null;
	}

	static Activity shop() throws Exception {
		MainActivity_GoWhere main = Robolectric.buildActivity(MainActivity_GoWhere.class).setup().get();
		main.findViewById(ViewIds.main_entry_3).performClick();
		final Activity shop = next(main);
		assertTrue(shop instanceof Home_Buy_GoldCoin);
		// The balance loads asynchronously, and the new user starts at 0.
		Wait.until(() -> "剩余金币:0".equals(balance(shop)));
		return shop;
	}

	static String balance(Activity shop) {
		return ((TextView) shop.findViewById(ViewIds.tv_last_money)).getText().toString();
	}

	static void buyFirstPackage(Activity shop) throws Exception {
		// The dialog shown before the click is kept, so the wait ends only once a new dialog has
		// appeared.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ListView packages = (ListView) shop.findViewById(ViewIds.coin_list);
		// Clicks package 0, passing no view and id 0.
		packages.performItemClick(null, 0, 0);
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return Shadows.shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void unpaidOrderShowsFailureAndAddsNoCoins() throws Exception {
		Activity shop = shop();
		buyFirstPackage(shop);
		assertEquals("支付失败", dialogMessage());
		assertEquals("0", server.users.get(USER).getString("lastMoney"));
		assertEquals("剩余金币:0", balance(shop));
	}

	@Test
	public void paidOrderCreditsTheCoinsAndShowsTheNewBalance() throws Exception {
		// The reply echoes the order it receives, with success set to true, inside the result
		// field.
		AliPay.testReply = order -> "resultStatus={9000};memo={};result={" + order + "&success=\"true\"}";
		final Activity shop = shop();
		buyFirstPackage(shop);
		// The first package credits 100 coins, seen both on screen and in the server's record.
		Wait.until(() -> "剩余金币:100".equals(balance(shop)));
		assertEquals("充值成功", dialogMessage());
		assertEquals("100", server.users.get(USER).getString("lastMoney"));
	}

	@Test
	public void failedRechargeCallShowsFailure() throws Exception {
		AliPay.testReply = order -> "resultStatus={9000};memo={};result={" + order + "&success=\"true\"}";
		Activity shop = shop();
		// the user's record can't be written: the recharge call answers status 500
		server.users.put(USER, new JSONObject(java.util.Collections.unmodifiableMap(server.users.get(USER))));
		buyFirstPackage(shop);
		// The payment is reported paid but the recharge call fails, so the dialog must report
		// failure.
		assertEquals("充值失败", dialogMessage());
	}
}
