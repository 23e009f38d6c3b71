/*
 * Robolectric tests for QQ image sharing. QQSDK starts a QQShareActivity, which copies the share
 * image to external storage and starts the QQ package with it. QQ's result extra decides the game
 * callback and toast. The static share_end flag must be true again once a share ends, and a second
 * share activity opened meanwhile must start nothing.
 */
package com.tencent.qq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** QQ image share and its result. */
@RunWith(RobolectricTestRunner.class)
public class QQSDKTest {
	AppActivity act;

	@Before
	public void start() {
		act = Robolectric.buildActivity(AppActivity.class).setup().get();
		// share_end is static and survives between tests. Setting it true first lets each test
		// start a new share, even if an earlier test left a share open.
		QQShareActivity.share_end = true;
	}

	/**
	 * Installs QQ, asks QQSDK to share, and builds the QQShareActivity from the Intent the game
	 * activity started. Idling runs the work the activity posts to the main looper, so it has
	 * started QQ before the caller looks.
	 */
	private QQShareActivity share() {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(act.getPackageManager()).installPackage(qq);
		QQSDK.QQshareToCircleOfFriends();
		Intent start = shadowOf(act).getNextStartedActivity();
		QQShareActivity share = Robolectric.buildActivity(QQShareActivity.class, start).create().get();
		shadowOf(Looper.getMainLooper()).idle();
		return share;
	}

	@Test
	public void shareAsksQQToShareTheBundledImageOnce() throws Exception {
		QQShareActivity share = share();
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", sent.getPackage());
		File image = new File(Environment.getExternalStorageDirectory(), "share_exchange.png");
		assertEquals(image.getAbsolutePath(), sent.getStringExtra("imageLocalUrl"));
		// The copy in external storage must equal the packaged asset byte for byte.
		assertArrayEquals(getClass().getResourceAsStream("/assets/res/share/shareIMG/share_exchange.png").readAllBytes(),
				Files.readAllBytes(image.toPath()));
		assertEquals("测试应用", sent.getStringExtra("appName"));
		// The request type and flag must be exactly 5 and 1. The default 0 passed to getIntExtra
		// makes a missing extra fail the check.
		assertEquals(5, sent.getIntExtra("req_type", 0));
		assertEquals(1, sent.getIntExtra("cflag", 0));

		// A second share activity created while the first is still open must start nothing.
		QQShareActivity second = Robolectric.buildActivity(QQShareActivity.class).create().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void completeTellsTheGameAndEndsTheShare() {
		QQShareActivity share = share();
		Intent sent = shadowOf(share).getNextStartedActivity();
		// receiveResult delivers QQ's answer to the share activity's onActivityResult.
		shadowOf(share).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("result", "complete"));
		assertTrue(AppActivityTest.logged("QQshareSuccessCallback()"));
		assertEquals("QQ分享成功!", ShadowToast.getTextOfLatestToast());
		// share_end must be true again so that a later share can start.
		assertTrue(share.isFinishing() && QQShareActivity.share_end);
	}

	@Test
	public void cancelAndErrorEndTheShareWithoutToast() {
		// Each answer gets its own fresh share. Both must finish the activity and reset share_end,
		// and neither may toast; the toast count is checked once after both rounds.
		for (String result : new String[] {"cancel", "error"}) {
			QQShareActivity share = share();
			Intent sent = shadowOf(share).getNextStartedActivity();
			shadowOf(share).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("result", result));
			assertTrue(share.isFinishing() && QQShareActivity.share_end);
		}
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void shareWithoutQQToastsInstall() {
		// No QQ package is installed in this test, so nothing may start, and the install toast
		// must show once the looper has run.
		QQSDK.QQshareToCircleOfFriends();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("分享失败,请安装QQ!", ShadowToast.getTextOfLatestToast());
	}
}
