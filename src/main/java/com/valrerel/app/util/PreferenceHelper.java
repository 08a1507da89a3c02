/*
 * Wraps the private "settings" SharedPreferences. getInstance looks the preferences up on every
 * call and replaces the cached wrapper when that object differs, all under the class lock.
 */
package com.valrerel.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrerel.app.MainApp;

/**
 * The app's one preferences file.
 */
public class PreferenceHelper {
	private static PreferenceHelper instance;
	private final SharedPreferences prefs;

	private PreferenceHelper(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public static synchronized PreferenceHelper getInstance() {
		SharedPreferences prefs = MainApp.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
		if (instance == null || instance.prefs != prefs)
			instance = new PreferenceHelper(prefs);
		return instance;
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit writes synchronously on the calling thread, and its result is ignored.
		prefs.edit().putString(key, value).commit();
	}
}
