/*
 * Puts the newest reply at the top of the comment list when its broadcast arrives. The static
 * latestReply is inserted at index 0, the refresh state is ended and the adapter is rebound with
 * the updated list.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.BroadcastCallback;

import java.util.ArrayList;

class CommentAddedReceiver implements BroadcastCallback {
    final DemoCommentListActivity activity;

    CommentAddedReceiver(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is created if absent, so the insert still works before any page of comments has
        // loaded.
        if (activity.commentItems == null)
            activity.commentItems = new ArrayList<>();
        activity.commentItems.add(0, DemoCommentListActivity.latestReply);
        activity.commentList.onRefreshComplete();
        activity.commentAdapter.setReplays(activity.commentItems);
        activity.commentAdapter.notifyDataSetChanged();
    }
}
