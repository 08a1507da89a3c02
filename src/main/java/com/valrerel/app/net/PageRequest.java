/*
 * Keeps a URL and its headers, and on each fetch() returns the body bytes from HttpHelper.get
 * directly, so the call blocks its thread until that returns.
 */
package com.valrerel.app.net;

import android.content.Context;

import com.jalnorix.lib.util.HttpHelper;

import java.util.Map;

/**
 * One page fetched with extra request headers.
 */
public class PageRequest {
	private final String url;
	private final Map<String, Object> headers;

	public PageRequest(Context context, String url, Map<String, Object> headers) {
		this.url = url;
		this.headers = headers;
	}

	public byte[] fetch() {
		return new HttpHelper().get(url, headers);
	}
}
