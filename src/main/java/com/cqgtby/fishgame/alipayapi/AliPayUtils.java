/*
 * Starts an Alipay payment for one order string and reports back through
 * JBYProtocol.PaymentCallback, passing the same order string with the status the SDK returned.
 */
package com.cqgtby.fishgame.alipayapi;

import com.alipay.sdk.app.PayTask;

import org.cocos2dx.lua.JBYProtocol;

public class AliPayUtils {
	/**
	 * payV2 blocks, so it runs on its own thread; the order and the SDK's resultStatus reach the
	 * game on the UI thread.
	 */
	public static void aliPayGame(final String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// JBYProtocol._act must already be set, which AppActivity.onCreate does through
				// sdkInit. The true argument asks the SDK to show its loading view. If the result
				// map has no resultStatus key, null goes to the callback.
				final String resultStatus = new PayTask(JBYProtocol._act).payV2(orderInfo, true).get("resultStatus");
				JBYProtocol._act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JBYProtocol.PaymentCallback(orderInfo, resultStatus);
					}
				});
			}
		}).start();
	}
}
