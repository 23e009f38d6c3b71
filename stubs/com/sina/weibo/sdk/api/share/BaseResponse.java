package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo share SDK (no registry serves this API): the Weibo client's answer. */
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
