package com.jalnorix.demo.app.ui;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.demo.app.entity.ArticlePostJson;

/**
 * Appends a page of comments, the first one or a later one. commentItems must already be non-null.
 * pageIndex becomes the Floor of the last comment received, e.g. floors 11 to 20 give 20. An empty
 * page leaves items and pageIndex unchanged.
 */
class CommentsLoadCallback implements ResponseCallback<ArticlePostJson> {
    final DemoCommentListActivity activity;

    CommentsLoadCallback(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArticlePostJson json) {
        if (json == null || json.ArticleComments == null) {
            return;
        } else {
            if (json.ArticleComments.size() > 0) {
                activity.commentItems.addAll(json.ArticleComments);
                activity.commentList.setVisibility(View.VISIBLE);
                activity.commentList.onLoadMoreComplete();
                activity.commentAdapter.setReplays(activity.commentItems);
                activity.commentAdapter.notifyDataSetChanged();
                activity.pageIndex = json.ArticleComments.get(json.ArticleComments.size() - 1).Floor;
            } else {
                activity.commentList.showNoMoreData();
            }
            return;
        }
    }
}
