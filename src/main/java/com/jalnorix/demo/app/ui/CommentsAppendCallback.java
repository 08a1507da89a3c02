package com.jalnorix.demo.app.ui;

import com.jalnorix.demo.app.entity.ArticlePostJson;

/**
 * Adds returned comments to the header items and rebinds that adapter. A null or empty result
 * changes nothing. Visibility 0 is View.VISIBLE and 8 is View.GONE.
 */
class CommentsAppendCallback implements com.jalnorix.bbs.http.callback.ResponseCallback<ArticlePostJson> {
    final DemoCommentListActivity activity;

    CommentsAppendCallback(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArticlePostJson json) {
        if (json != null && json.ArticleComments != null && json.ArticleComments.size() > 0) {
            activity.headerItems.addAll(json.ArticleComments);
            activity.headerList.setVisibility(0);
            activity.headerList.onLoadMoreComplete();
            activity.headerAdapter.setReplays(activity.headerItems);
            activity.headerAdapter.notifyDataSetChanged();
            activity.headerCountText.setVisibility(8);
        }
    }
}
