package com.alibaba.sdk.android.oss.model;

/** Stand-in for the Aliyun OSS SDK (no registry serves this API): signs one request. */
public interface TokenGenerator {
	String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
