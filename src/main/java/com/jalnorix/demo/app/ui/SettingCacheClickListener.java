/*
 * Forwards any click to openCacheSettings on the DemoSettingActivity it holds, which opens the
 * cache settings.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SettingCacheClickListener implements View.OnClickListener {
    final DemoSettingActivity activity;

    SettingCacheClickListener(DemoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCacheSettings();
    }
}
