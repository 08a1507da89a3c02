/*
 * Fills the header list of DemoCommentListActivity from a comment response. It works only on the
 * header fields (items, list, adapter and count text) and never touches the main comment list.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.demo.app.entity.ArticlePostJson;

/**
 * Adds the hot comments to the header items and rebinds that adapter. A null or empty result
 * changes nothing.
 */
class CommentsAppendCallback implements ResponseCallback<ArticlePostJson> {
    final DemoCommentListActivity activity;

    CommentsAppendCallback(DemoCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArticlePostJson json) {
        if (json != null && json.ArticleComments != null && json.ArticleComments.size() > 0) {
            // Items are appended rather than replaced, so receiving the same comments twice lists
            // them twice.
            activity.headerItems.addAll(json.ArticleComments);
            activity.headerList.setVisibility(View.VISIBLE);
            activity.headerList.onLoadMoreComplete();
            activity.headerAdapter.setReplays(activity.headerItems);
            activity.headerAdapter.notifyDataSetChanged();
            // The count text is hidden once header comments show; when none arrive, it is left as
            // it was.
            activity.headerCountText.setVisibility(View.GONE);
        }
    }
}
