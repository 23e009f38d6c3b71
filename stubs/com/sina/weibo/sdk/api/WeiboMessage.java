package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo share SDK (no registry serves this API): the message of a share. */
public class WeiboMessage {
	public ImageObject mediaObject;
}
