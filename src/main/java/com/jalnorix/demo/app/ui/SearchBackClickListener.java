/*
 * Finishes the DemoSearchActivity it holds on any click, closing that screen.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final DemoSearchActivity activity;

    SearchBackClickListener(DemoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
