package com.jalnorix.demo.app.ui;

import android.view.View;

/**
 * Opens the comment editor from the comment list screen.
 */
class CommentListRefreshClickListener implements View.OnClickListener {
    final DemoCommentListActivity activity;

    CommentListRefreshClickListener(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCommentEditor();
    }
}
