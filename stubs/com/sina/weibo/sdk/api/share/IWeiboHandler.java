package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo share SDK (no registry serves this API). */
public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
