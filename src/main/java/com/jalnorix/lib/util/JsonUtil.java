/*
 * Decodes the bytes as UTF-8 and binds them to cls with a new Gson instance on each call, turning
 * parse errors into null.
 */
package com.jalnorix.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
	/** Null when the bytes are not JSON of that class. */
	public static <T> T parse(byte[] data, Class<T> cls) {
		try {
			return new Gson().fromJson(new String(data, "UTF-8"), cls);
		} catch (JsonParseException | java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
