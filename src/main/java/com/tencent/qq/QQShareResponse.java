/*
 * Listener given both to shareToQQ and to Tencent.onActivityResultData. Success, cancel and error
 * each finish the launching activity and set share_end back to true so that a later share can
 * start. Only success also calls the native QQ callback and shows a toast.
 */
package com.tencent.qq;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareResponse implements IUiListener {
	/**
	 * 发起分享的Activity
	 */
	private Activity activity;

	public QQShareResponse(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		System.out.println("QQShareResponse.onCancel()");
		gotoApp();
	}

	@Override
	public void onError(UiError e) {
		System.out.println("QQShareResponse.onError()");
		gotoApp();
	}
	
	/**
	 * 分享成功回调
	 */
	@Override
	public void onComplete(Object response) {
		System.out.println("QQShareResponse.onComplete()");
		QQSDK.QQshareSuccessCallback();
		gotoApp();

		Toast.makeText(this.activity, "QQ分享成功!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * All three outcomes pass through here. Without it share_end would stay false, and every later
	 * QQShareActivity would skip sharing.
	 */
	public void gotoApp() {
		activity.finish();
		QQShareActivity.share_end = true;
	}
}
