package com.alibaba.sdk.android.oss.model;

/** Stand-in for the Aliyun OSS SDK (no registry serves this API). */
public enum AuthenticationType {
	ORIGIN_AKSK
}
