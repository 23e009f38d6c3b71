/*
 * Robolectric tests of the game's Aliyun storage path. Starting the service must run the demo
 * upload and download to a matching file, with the game logging one token request per OSS call.
 * Tokens generated on two threads at once must each match their own request.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Storage with requests signed by the game. */
@RunWith(RobolectricTestRunner.class)
public class AliyunServiceTest {

	@Test
	public void uploadsAndGetsBackWithTokensFromTheGame() throws Exception {
		AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The test then reads the two files the demo writes. Idling the main looper lets any work
		// the start posted begin.
		AliyunService.getInstance().startAliyunservice();
		shadowOf(Looper.getMainLooper()).idle();
		File upload = new File(act.getFilesDir(), "oss_upload.txt");
		File download = new File(act.getFilesDir(), "oss_download.txt");
		// The demo runs on its own thread, so the test polls every 100 ms for up to 200 tries,
		// about 20 seconds. It stops once the download exists (a missing file has length 0) and is
		// as long as the upload.
		for (int i = 0; i < 200 && (download.length() == 0 || download.length() != upload.length()); i++) {
			Thread.sleep(100);
		}
		assertArrayEquals(Files.readAllBytes(upload.toPath()), Files.readAllBytes(download.toPath()));
		String methods = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.startsWith("reqtokenCallBack(")) {
				// Every token request must be for the demo's resource,
				// /fishking-demo/demo/gameinfo.txt.
				assertTrue(item.msg.endsWith("/fishking-demo/demo/gameinfo.txt)"));
				// "reqtokenCallBack(" is 17 characters long, so characters 17 to 19 are the HTTP
				// method. Exactly one PUT followed by one GET must have been signed.
				methods += item.msg.substring(17, 20);
			}
		}
		assertEquals("PUTGET", methods);
	}

	@Test
	public void concurrentRequestsAreEachSignedWithTheirOwnToken() throws Exception {
		Robolectric.buildActivity(AppActivity.class).setup();
		AliyunService.getInstance().startAliyunservice();
		shadowOf(Looper.getMainLooper()).idle();
		TokenGenerator generator = AliyunService.ossService.tokenGenerator;
		String[] tokens = new String[2];
		// The PUT token is made on a second thread while the main thread makes the GET token. Each
		// must equal a token generated alone afterwards from the same arguments, so concurrent
		// calls must not mix their inputs. The fixed date "d" keeps the two runs comparable.
		Thread put = new Thread(() -> tokens[0] = generator.generateToken("PUT", "md5", "text/plain", "d", "", "/b/a"));
		put.start();
		tokens[1] = generator.generateToken("GET", "", "", "d", "", "/b/c");
		put.join();
		assertEquals(generator.generateToken("PUT", "md5", "text/plain", "d", "", "/b/a"), tokens[0]);
		assertEquals(generator.generateToken("GET", "", "", "d", "", "/b/c"), tokens[1]);
	}
}
