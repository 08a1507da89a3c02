/*
 * Holds the external storage root, read once when the class loads; appRoot starts equal to it.
 */
package com.valrerel.app.common;

import android.os.Environment;

public class StoragePaths {
	public static String sdcardRoot = Environment.getExternalStorageDirectory().getPath();
	public static String appRoot = sdcardRoot;
}
