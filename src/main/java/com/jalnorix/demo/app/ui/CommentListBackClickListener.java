/*
 * Finishes the DemoCommentListActivity it holds on any click, closing that screen.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class CommentListBackClickListener implements View.OnClickListener {
    final DemoCommentListActivity activity;

    CommentListBackClickListener(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
