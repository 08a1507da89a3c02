/*
 * Shows the fetched comment count in the article screen's count text, formatting CommentCount with
 * %d ahead of a fixed suffix. A null response leaves the text unchanged.
 */
package com.jalnorix.demo.app.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.demo.app.entity.PostCommentJson;

class CommentCountCallback implements ResponseCallback<PostCommentJson> {
    final DemoArticleActivity activity;

    CommentCountCallback(DemoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PostCommentJson json) {
        if (json != null)
            activity.commentCountText.setText(String.format("%d\u6761\u8BC4\u8BBA", json.CommentCount));
    }
}
