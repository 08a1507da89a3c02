/*
 * Opens the settings activity when the user center's settings button is tapped. It starts the
 * activity through the fragment's stored context rather than the fragment itself.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnorix.demo.app.ui.DemoSettingActivity;

class SettingsClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    SettingsClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, DemoSettingActivity.class);
        this.fragment.context.startActivity(intent);
    }
}
