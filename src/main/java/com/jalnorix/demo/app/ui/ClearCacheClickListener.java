/*
 * Starts a fresh ClearCacheTask on every click, since an AsyncTask instance can run only once.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final DemoSettingActivity activity;

    ClearCacheClickListener(DemoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        (new ClearCacheTask(this)).execute();
    }
}
