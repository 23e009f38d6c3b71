package com.alibaba.sdk.android.oss;

/** Stand-in for the Aliyun OSS SDK (no registry serves this API): the one service. */
public class OSSServiceProvider {
	private static final OSSService service = new OSSService();

	public static OSSService getService() {
		return service;
	}
}
