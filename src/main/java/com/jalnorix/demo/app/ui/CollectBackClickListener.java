/*
 * Finishes the DemoArticleCollectActivity it holds on any click, closing that screen.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final DemoArticleCollectActivity activity;

    CollectBackClickListener(DemoArticleCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
