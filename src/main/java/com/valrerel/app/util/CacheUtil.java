/*
 * Clears the image loader's memory and disk caches, and deletes the files under the app's cache
 * directory while keeping the folders themselves.
 */
package com.valrerel.app.util;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrerel.app.MainApp;

import java.io.File;

public class CacheUtil {
	/**
	 * Read once when the class loads, so MainApp's instance must exist by then.
	 */
	public static final String CACHE_DIR_PATH = MainApp.getInstance().getCacheDir().getPath();

	public static void clearImageCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	public static void clearDataCache() {
		// Every name ends with the empty suffix, so every file goes.
		deleteFiles(new File[]{new File(CACHE_DIR_PATH)}, "");
	}

	/** Deletes, under each folder, the files whose names end with suffix ("" for all). */
	public static void deleteFiles(File[] dirs, String suffix) {
		for (File dir : dirs) {
			File[] files = dir.listFiles();
			// listFiles gives null for something that is not a folder or cannot be read, and that
			// entry is skipped.
			if (files == null)
				continue;
			for (File f : files) {
				if (f.isDirectory())
					deleteFiles(new File[]{f}, suffix);
				else if (f.getName().endsWith(suffix))
					f.delete();
			}
		}
	}
}
