/*
 * Forwards any click to openNotifySettings on the DemoSettingActivity it holds, which opens the
 * notification settings.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SettingNotifyClickListener implements View.OnClickListener {
    final DemoSettingActivity activity;

    SettingNotifyClickListener(DemoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNotifySettings();
    }
}
