/*
 * Finishes the DemoCommentActivity it holds on any click, closing that screen.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
    final DemoCommentActivity activity;

    CommentBackClickListener(DemoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
