package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Weibo share SDK (no registry serves this API; the Weibo client is not rebuilt):
 * a request goes to the Weibo client (package com.sina.weibo) as an Intent, and the client's
 * answer comes back as an Intent with errCode and errMsg.
 */
public class WeiboShareSDK implements IWeiboShareAPI {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
	private final String appKey;
	private boolean registered;

	private WeiboShareSDK(String appKey) {
		this.appKey = appKey;
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareSDK(appKey);
	}

	@Override
	public boolean registerApp() {
		registered = true;
		return true;
	}

	@Override
	public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
		if (!registered) {
			return false;
		}
		activity.startActivity(new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
				.putExtra("appKey", appKey)
				.putExtra("transaction", request.transaction)
				.putExtra("image", request.message.mediaObject.imageData));
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra("errCode")) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra("errCode", -1);
		response.errMsg = intent.getStringExtra("errMsg");
		handler.onResponse(response);
		return true;
	}
}
