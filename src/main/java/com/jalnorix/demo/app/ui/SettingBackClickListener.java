/*
 * Finishes the DemoSettingActivity it holds on any click, closing that screen.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final DemoSettingActivity activity;

    SettingBackClickListener(DemoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
