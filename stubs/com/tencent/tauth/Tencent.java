package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the QQ (Tencent) SDK (no registry serves it; the QQ client is not rebuilt): a share
 * starts the QQ client (package com.tencent.mobileqq) for a result, and its answer, the extra
 * "result" ("complete", "error" or "cancel"), reaches the listener.
 */
public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_QQ_SHARE = 10103;
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		// QQ shares local files only.
		String image = params.getString("imageLocalUrl");
		if (image == null || !new File(image).exists()) {
			listener.onError(new UiError(-6, "no local image: " + image));
			return;
		}
		activity.startActivityForResult(new Intent("com.tencent.mobileqq.action.SHARE").setPackage(QQ_PACKAGE)
				.putExtra("appId", appId).putExtras(params), REQUEST_QQ_SHARE);
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		String result = data == null || resultCode == Activity.RESULT_CANCELED ? "cancel" : data.getStringExtra("result");
		if ("complete".equals(result)) {
			listener.onComplete(data.getStringExtra("response"));
		} else if ("error".equals(result)) {
			listener.onError(new UiError(data.getIntExtra("errorCode", -1), data.getStringExtra("errorMessage")));
		} else {
			listener.onCancel();
		}
		// Always reports the result as handled, whatever requestCode is, unlike the SDK, which
		// returns false for a request it did not start.
		return true;
	}

	/** Holds no connection to the client, so there is nothing to release. */
	public void releaseResource() {
	}
}
