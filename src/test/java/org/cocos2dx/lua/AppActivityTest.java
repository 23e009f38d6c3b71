/*
 * Robolectric tests of AppActivity's start-up. After setup, every helper must hold this same
 * activity and its API objects must exist, Breakpad calls must be logged, and a new Intent must
 * reach JBYProtocol. SystemUtil must answer from the current locale and package, and
 * GameInfoManager's user id must read the same through every path.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cqgtby.fishking.wxapi.WXUtil;
import com.sina.weibo.sdk.WBShareActivity;
import com.tencent.qq.QQSDK;
import com.tools.CrashManager;
import com.tools.GameInfoManager;
import com.tools.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start and what it sets up. The README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * Used by the other test classes as well. It is true only when some Robolectric log message
	 * equals line exactly, so callers must pass the whole message, such as "PaymentCallback(TN123,
	 * cancel)".
	 */
	public static boolean logged(String line) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.equals(line)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void start() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity act = controller.get();
		// assertSame checks identity, so each helper must hold this very activity, not one from an
		// earlier setup.
		assertSame(act, AppActivity.getContext());
		assertSame(act, JBYProtocol._act);
		assertSame(act, QQSDK._act);
		assertSame(act, AliyunService._act);
		assertSame(act, SystemUtil._act);
		assertSame(act, WXUtil.getAppActivity());
		assertTrue(WBShareActivity.mWeiboShareAPI != null && QQSDK.mTencent != null && AliyunService.ossService != null);
		// Mode 0 is MODE_PRIVATE, so this is the same path onCreate gave to Breakpad.
		assertTrue(logged("googleBreakpadInit(" + act.getDir("breakpad", 0).getAbsolutePath() + ")"));
		CrashManager.crashLogSend("/crash/1.dmp");
		assertTrue(logged("crashLogSend(/crash/1.dmp)"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The onNewIntent forwarding shows up in printed output, not in the log. System.out is
		// therefore captured only around the call and restored before the assert, so a failure
		// cannot leave it redirected.
		System.setOut(new PrintStream(printed));
		controller.newIntent(new Intent());
		System.setOut(out);
		assertTrue(printed.toString().contains("JBYprotocol onNewIntent"));
	}

	@Test
	public void systemUtilAnswersFromTheStartedActivity() {
		// A new activity is set up after each qualifier change, so SystemUtil reads the fresh
		// configuration: zh gives "0" and en gives "1".
		RuntimeEnvironment.setQualifiers("zh");
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("0", SystemUtil.getLanguage());
		RuntimeEnvironment.setQualifiers("en");
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("1", SystemUtil.getLanguage());
		// This only requires that the metrics are not "0*0".
		assertNotEquals("0*0", SystemUtil.getMetrics());
		assertEquals("com.cqgtby.fishking", SystemUtil.getAppPackageName());
		assertEquals(1, SystemUtil.getAppVersionCode());
		assertEquals("1.0", SystemUtil.getAppVersionName());
	}

	@Test
	public void initGameInfoSetsTheUserIdForEveryCaller() {
		// The value set through the static call must be visible both as the static field and
		// through getInstance.
		GameInfoManager.initGameInfo("10086");
		assertEquals("10086", GameInfoManager.userid);
		assertEquals("10086", GameInfoManager.getInstance().userid);
	}
}
