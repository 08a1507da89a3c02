/*
 * Forwards any click to openLogin on the DemoSettingActivity it holds.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SettingLoginClickListener implements View.OnClickListener {
    final DemoSettingActivity activity;

    SettingLoginClickListener(DemoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLogin();
    }
}
