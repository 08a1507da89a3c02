/*
 * Loads a cached object by reading the named file through FileUtil and parsing it with JsonUtil.
 * Empty contents give null without any parsing.
 */
package com.jalnorix.lib.util;

import android.content.Context;

import com.valrerel.app.util.FileUtil;

public class CacheUtils {
	/** The object cached in the app's file of that name, or null. */
	public static <T> T readCache(Context context, String file, Class<T> cls) {
		String json = FileUtil.read(file);
		return json.length() == 0 ? null : JsonUtil.parse(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), cls);
	}
}
