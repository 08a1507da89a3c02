/*
 * Small file and JSON helpers that report failure by return value: write gives false, read gives
 * an empty string, and fromJson gives null on a parse error.
 */
package com.valrerel.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrerel.app.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

	public static boolean write(byte[] data, File file) {
		// Opening the stream replaces any existing content, and try-with-resources closes it on
		// every path.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** A file of that name in the app's files directory. */
	public static File getFile(String name) {
		return new File(MainApp.getInstance().getFilesDir(), name);
	}

	/** The file's text, or "" when it is absent. */
	public static String read(String name) {
		// Any failure yields the empty result, not only a missing file.
		try {
			return new String(Files.readAllBytes(getFile(name).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static Object fromJson(String json, Type type) {
		try {
			// Callers cast the returned Object to the type they asked for.
			return new Gson().fromJson(json, type);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
