/*
 * Adds up the sizes of the app's files directory and the image cache directory off the UI thread.
 * The formatted total is then written into the settings screen's cacheSizeText. doInBackground
 * delegates to computeCacheSize and onPostExecute to showCacheSize, so the text is set on the UI
 * thread.
 */
package com.jalnorix.demo.app.ui;

import android.os.AsyncTask;

import com.valrerel.app.MainApp;
import com.valrerel.app.util.FileUtils;

import java.io.File;

// 异步单独计算缓存文件大小 的线程
class CacheSizeTask extends AsyncTask<Void, Void, String> {
	
	final DemoSettingActivity activity;
	
	CacheSizeTask(DemoSettingActivity activity){
		this.activity = activity;
	}

	// 计算缓存大小
	protected String computeCacheSize(Void... arg0) {
		String result = "0KB";
		File file = MainApp.getInstance().getFilesDir();
		File imgFile = new File(FileUtils.imageCacheDir);
		long cacheBytes = FileUtils.getFolderSize(file);
		cacheBytes += FileUtils.getFolderSize(imgFile);

		// A zero total keeps the literal "0KB" instead of formatting it.
		if (cacheBytes > 0) {
			result = FileUtils.formatSize(cacheBytes);
		}
		return result;
	}

	protected void showCacheSize(String showText) {
		activity.cacheSizeText.setText(showText);
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return this.computeCacheSize(arg0);
	}

	@Override
	protected void onPostExecute(String result) {
		this.showCacheSize(result);
	}
}
