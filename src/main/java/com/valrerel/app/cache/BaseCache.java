/*
 * Subclasses supply only a cache key. fetchBanner builds the banner URL from BaseConfig and passes
 * URL, key and callback to BaseApi.requestCached, returning what that call returns.
 */
package com.valrerel.app.cache;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.valrerel.app.common.BaseConfig;

/**
 * The banner feed of the game's host, cached under the subclass's key.
 */
public abstract class BaseCache {
	protected Context context;

	public BaseCache(Context context) {
		this.context = context;
	}

	public abstract String getCacheKey();

	public BannerDataResponse fetchBanner(Callback<BannerDataResponse> callback) {
		// host and gameCode must be set before the first fetch, or the URL carries the text null.
		String url = "http://" + BaseConfig.host + "/banner?game=" + BaseConfig.gameCode;
		return new BaseApi(context).requestCached(url, getCacheKey(), BannerDataResponse.class, callback);
	}
}
