/*
 * Robolectric tests of JBYProtocol's entry points. The channel calls must answer "0", and WeChat
 * must be detected and sent the PayReq as an Intent to com.tencent.mm. Alipay must end in
 * PaymentCallback with the order and a numeric status. UnionPay must pass the plug-in's pay_result
 * to PaymentCallback and close its activity.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.cqgtby.fishgame.unionapi.UnionPayActivity;
import com.unionpay.uppay.PayActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The channel protocol and the payments. */
@RunWith(RobolectricTestRunner.class)
public class JBYProtocolTest {
	AppActivity act;

	@Before
	public void start() {
		// setup runs AppActivity.onCreate, so JBYProtocol and WXUtil hold this activity before
		// each test.
		act = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void channelCallsAnswerZero() {
		assertEquals("0", JBYProtocol.login("u"));
		assertEquals("0", JBYProtocol.logout("u"));
		assertEquals("0", JBYProtocol.exit("u"));
		assertEquals("0", JBYProtocol.isWifi("u"));
		// pay returns nothing to check. The looper is idled so that any work it posts runs, and
		// none of it may throw.
		JBYProtocol.pay("u", "desc", "6", "0", "");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void weixinpaySendsThePayReqToWeChat() throws Exception {
		// With no com.tencent.mm package installed, the SDK must report WeChat as missing.
		assertFalse(JBYProtocol.isInstallWX());
		// The SDK compares the client's signature with its private WX_APP_SIGNATURE constant. The
		// test reads that constant by reflection and signs the installed package with it.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
		wechat.applicationInfo = new android.content.pm.ApplicationInfo();
		wechat.applicationInfo.packageName = "com.tencent.mm";
		// The SDK reads these meta-data values from the installed client when it sends a PayReq,
		// so both are set before weixinpay.
		wechat.applicationInfo.metaData = new Bundle();
		wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
		wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
		shadowOf(act.getPackageManager()).installPackage(wechat);
		assertTrue(JBYProtocol.isInstallWX());

		JBYProtocol.weixinpay("prepay1", "nonce1", "1700000000", "Sign=WXPay", "sign1");
		shadowOf(Looper.getMainLooper()).idle();
		// sendReq starts the WeChat client with each PayReq field as a _wxapi_payreq_ extra. Every
		// argument of weixinpay must arrive there unchanged.
		Intent sent = shadowOf(act).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		assertEquals("prepay1", sent.getStringExtra("_wxapi_payreq_prepayid"));
		assertEquals("nonce1", sent.getStringExtra("_wxapi_payreq_noncestr"));
		assertEquals("1700000000", sent.getStringExtra("_wxapi_payreq_timestamp"));
		assertEquals("Sign=WXPay", sent.getStringExtra("_wxapi_payreq_packagevalue"));
		assertEquals("sign1", sent.getStringExtra("_wxapi_payreq_sign"));
	}

	@Test
	public void gameAlipayEndsInPaymentCallback() throws Exception {
		// Advancing the fake clock by an hour first runs any delayed main-looper tasks already
		// queued, so they cannot run during the polling below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		JBYProtocol.GameAlipay("order=1");
		// The payment runs on its own thread and reports through runOnUiThread. The test therefore
		// sleeps 100 ms and idles the main looper, up to 300 times or about 30 seconds.
		for (int i = 0; i < 300 && !paid(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(paid());
	}

	private static boolean paid() {
		// The order string must come back unchanged, and the status must be one or more digits.
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.matches("PaymentCallback\\(order=1, \\d+\\)"));
	}

	@Test
	public void unionPayHandsThePluginsAnswerToTheGame() {
		JBYProtocol.UnionPay("TN123");
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(act).getNextStartedActivity();
		UnionPayActivity union = Robolectric.buildActivity(UnionPayActivity.class, start).create().get();
		// UnionPayActivity must start the plug-in for a result, carrying the TN in the tn extra.
		Intent plugin = shadowOf(union).getNextStartedActivityForResult().intent;
		assertEquals("TN123", plugin.getStringExtra("tn"));
		Activity pay = Robolectric.buildActivity(PayActivity.class, plugin).create().get();
		// The plug-in's PayActivity is built from that Intent, and its result code and Intent are
		// fed back to UnionPayActivity. That answer must reach the game as cancel.
		shadowOf(union).receiveResult(plugin, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertTrue(AppActivityTest.logged("PaymentCallback(TN123, cancel)"));
		assertTrue(union.isFinishing());

		union = Robolectric.buildActivity(UnionPayActivity.class, start).create().get();
		// A second UnionPayActivity from the same launch Intent receives a direct success answer,
		// which must reach the game as well.
		shadowOf(union).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertTrue(AppActivityTest.logged("PaymentCallback(TN123, success)"));
	}
}
