/*
 * On click, hides the soft keyboard for the comment input if the input method is active. It then
 * asks DemoCommentActivity to send the comment.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class CommentSendClickListener implements View.OnClickListener {
    final DemoCommentActivity activity;

    CommentSendClickListener(DemoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.inputMethodManager.isActive())
            activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        activity.sendComment();
    }
}
