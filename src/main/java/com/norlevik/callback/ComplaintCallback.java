/*
 * Receives customer-service text; getKefuInfoByNet calls it on the main thread.
 */
package com.norlevik.callback;

public interface ComplaintCallback {
	/**
	 * 客服信息
	 */
	void setKefuInfo(String kefuInfo);
}
