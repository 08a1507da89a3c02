package com.jalnorix.demo.app.ui;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.demo.app.entity.ArticlePostJson;

/**
 * Same handling as the first-page callback. Comments are appended to non-null commentItems. pageIndex
 * takes the last comment's Floor, e.g. floors 21 to 30 give 30. An empty page leaves both
 * unchanged.
 */
class CommentsNextPageCallback implements ResponseCallback<ArticlePostJson> {
    final DemoCommentListActivity activity;

    CommentsNextPageCallback(DemoCommentListActivity activity) {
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
