/*
 * Loads the image at url into the view with Universal Image Loader. One resource serves as the
 * placeholder while loading, on failure and for an empty url, and images are cached in memory and
 * on disk. The loader must already be initialized, as MainApp does at startup.
 */
package com.jalnorix.lib.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtils {
	public static void displayImage(ImageView view, String url, int placeholderRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
				.showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}
}
