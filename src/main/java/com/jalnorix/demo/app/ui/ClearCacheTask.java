/*
 * Clears cached data in the background for the settings screen, reaching its views through the
 * click listener that created it. The background step empties the image and data caches through
 * CacheUtil, then deletes files in the app's files directory and in CACHE_DIR_PATH. Afterwards,
 * the size label is reset and the progress bar hidden.
 */
package com.jalnorix.demo.app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valrerel.app.util.CacheUtil;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final ClearCacheClickListener clickListener;

    ClearCacheTask(ClearCacheClickListener listener) {
        clickListener = listener;
    }

    protected Void clearCache(Void... params) {
        File files = clickListener.activity.context.getApplicationContext().getFilesDir();
        File cacheDir = new File(CacheUtil.CACHE_DIR_PATH);
        File dirs[] = {
            files, cacheDir
        };
        CacheUtil.clearImageCache();
        CacheUtil.clearDataCache();
        CacheUtil.deleteFiles(dirs, "");
        return null;
    }

    protected void showClearedResult(Void result) {
        // The label is set to 0KB directly; the directories are not measured again.
        clickListener.activity.cacheSizeText.setText("0KB");
        clickListener.activity.cacheSizeText.setVisibility(View.VISIBLE);
        clickListener.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showClearedResult(result);
    }

    /**
     * Hides the size text and shows the progress bar while clearing.
     */
    @Override
    protected void onPreExecute() {
        clickListener.activity.cacheSizeText.setVisibility(View.GONE);
        clickListener.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
