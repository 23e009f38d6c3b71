package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/** Stand-in for the Weibo share SDK (no registry serves this API): a share request. */
public class SendMessageToWeiboRequest {
	public String transaction;
	public WeiboMessage message;
}
