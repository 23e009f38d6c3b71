package com.alibaba.sdk.android.oss.model;

/** Stand-in for the Aliyun OSS SDK (no registry serves this API): connection settings, kept. */
public class ClientConfiguration {
	public int connectTimeout;
	public int socketTimeout;
	public int maxConnections;

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
}
