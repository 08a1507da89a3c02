/*
 * Gives BaseCache a fixed key, AppConfig.cachePrefix plus "_BannerData", for storing and reading
 * banner data.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.valrerel.app.cache.BaseCache;
import com.jalnorix.demo.app.AppConfig;

public class BannerCache extends BaseCache {
    public final String cacheKey = AppConfig.cachePrefix + "_BannerData";

    public BannerCache(Context context) {
        super(context);
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
