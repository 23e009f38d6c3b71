/*
 * Robolectric tests for WBShareActivity. With a com.sina.weibo package installed, a share sends
 * the image as PNG bytes to that package; without it, the share shows an install toast. The Weibo
 * client's errCode answers become game callbacks and toasts, even in a new process with no game
 * activity.
 */
package com.sina.weibo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.lang.reflect.Field;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Weibo image share and its result. */
@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {
	AppActivity act;

	@Before
	public void start() {
		// setup runs AppActivity.onCreate, which hands the activity to WBShareActivity through
		// WBinitActivity.
		act = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void shareHandsTheBundledImageToTheWeiboClient() {
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		// Installing a package with this name is what makes the share treat Weibo as present.
		shadowOf(act.getPackageManager()).installPackage(weibo);
		WBShareActivity.WBshareForIMG();
		Intent sent = shadowOf(act).getNextStartedActivity();
		assertEquals("com.sina.weibo", sent.getPackage());
		byte[] image = sent.getByteArrayExtra("image");
		// Decoding to exactly 64 by 48 proves the extra holds a whole image, not just some byte
		// array.
		Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		assertEquals(64, bitmap.getWidth());
		assertEquals(48, bitmap.getHeight());
	}

	@Test
	public void shareWithoutWeiboToastsInstall() {
		WBShareActivity.WBshareForIMG();
		// Idling the main looper runs whatever the share posted before the toast and started
		// activities are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("分享失败,请安装sina微博!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clientAnswersReachTheGame() throws Exception {
		// errCode 0 must log the game's success callback and show the success toast.
		answer(0, null);
		assertTrue(AppActivityTest.logged("WBshareSuccessCallback()"));
		assertEquals("微博分享成功!", ShadowToast.getTextOfLatestToast());
		// errCode 1 must add no toast, so the count stays at the one from the success answer.
		answer(1, null);
		assertEquals(1, ShadowToast.shownToastCount());
		// errCode 2 arrives through onNewIntent of an activity that is already created, and its
		// toast must show the client's errMsg.
		Robolectric.buildActivity(WBShareActivity.class).create()
				.newIntent(new Intent().putExtra("errCode", 2).putExtra("errMsg", "auth failed"));
		assertEquals("Error Message: auth failed", ShadowToast.getTextOfLatestToast());
		// The game's process was killed while Weibo was in front: a new one starts for the answer.
		WBShareActivity.mWeiboShareAPI = null;
		// _act is private, so it is cleared by reflection. Together with the null API this is the
		// state of a new process, and a success answer must still toast.
		Field game = WBShareActivity.class.getDeclaredField("_act");
		game.setAccessible(true);
		game.set(null, null);
		answer(0, null);
		assertEquals("微博分享成功!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each answer is the launch Intent of a new WBShareActivity, which must be finishing as soon
	 * as create returns.
	 */
	private void answer(int errCode, String errMsg) {
		Intent intent = new Intent().putExtra("errCode", errCode).putExtra("errMsg", errMsg);
		assertTrue(Robolectric.buildActivity(WBShareActivity.class, intent).create().get().isFinishing());
	}
}
