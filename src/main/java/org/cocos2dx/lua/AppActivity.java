/*
 * The game activity. On creation it gives itself to JBYProtocol and to the QQ, Weibo, Aliyun,
 * SystemUtil and WeChat helpers, then starts Breakpad crash capture. After that, every lifecycle
 * step, new Intent and activity result is passed on to JBYProtocol's matching static method.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.cqgtby.fishking.wxapi.WXUtil;
import com.sina.weibo.sdk.WBShareActivity;
import com.tencent.qq.QQSDK;
import com.tools.CrashManager;
import com.tools.SystemUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity: it hands itself to every service helper and passes its lifecycle to
 * JBYProtocol.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Cocos2d-x setup in super.onCreate runs before any helper receives the activity.
		// Helpers such as AliPayUtils and UnionPayActivity later read it back through
		// JBYProtocol._act.
		super.onCreate(savedInstanceState);
		JBYProtocol.sdkInit(this);
		QQSDK.QQinitActivity(this);
		WBShareActivity.WBinitActivity(this);
		AliyunService.AliyunServiceInit(this);
		SystemUtil.getInstance().SystemUtilInit(this);
		WXUtil.WXinitActivity(this);
		// getDir creates the private directory if it is missing. Breakpad gets its absolute path,
		// and AppActivityTest expects that same path in the googleBreakpadInit log line.
		CrashManager.googleBreakpadInit(getDir("breakpad", MODE_PRIVATE).getAbsolutePath());
	}

	@Override
	protected void onPause() {
		// Each lifecycle override calls the framework method first and JBYProtocol second, so
		// JBYProtocol always sees the activity after its own state change.
		super.onPause();
		JBYProtocol.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JBYProtocol.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JBYProtocol.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		JBYProtocol.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JBYProtocol.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onNewIntent receives Intents sent to the activity while it is already running.
		// JBYProtocol gets each one, as AppActivityTest checks from its printed output.
		JBYProtocol.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JBYProtocol.onActivityResult(requestCode, resultCode, data);
	}
}
