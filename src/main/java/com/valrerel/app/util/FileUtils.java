/*
 * Measures folders and formats byte counts for display.
 */
package com.valrerel.app.util;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valrerel.app.MainApp;

import java.io.File;

public class FileUtils {
	public static String imageCacheDir = StorageUtils.getIndividualCacheDirectory(MainApp.getInstance()).getPath();

	public static long getFolderSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				size += f.isDirectory() ? getFolderSize(f) : f.length();
		return size;
	}

	/**
	 * Below 1 MiB the size is shown in KB, so 1536 gives 1.5KB, while 3145728 gives 3.0MB; the
	 * format follows the default locale.
	 */
	public static String formatSize(long bytes) {
		if (bytes < 1024 * 1024)
			return String.format("%.1fKB", bytes / 1024.0);
		return String.format("%.1fMB", bytes / (1024.0 * 1024));
	}
}
