/*
 * Forwards any click on the view it is attached to straight to the activity's openCommentEditor,
 * and holds no state of its own.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

/**
 * Opens the comment editor from the comment list screen.
 */
class CommentListReplyClickListener implements View.OnClickListener {
    final DemoCommentListActivity activity;

    CommentListReplyClickListener(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCommentEditor();
    }
}
