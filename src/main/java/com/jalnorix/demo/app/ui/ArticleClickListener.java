package com.jalnorix.demo.app.ui;

import android.view.View;

import com.valrerel.app.R;

/**
 * Routes taps on the article screen's controls, by view id, to the matching action on the
 * activity.
 */
class ArticleClickListener implements View.OnClickListener {
    final DemoArticleActivity activity;

    ArticleClickListener(DemoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                activity.finish();
                return;
            case R.id.shareBtn:
                activity.share();
                return;
            case R.id.collectBtn:
                activity.toggleCollect();
                return;
            // Both the comment text and the count open the comment list. Unknown ids are ignored.
            case R.id.commentText:
            case R.id.commentCount:
                activity.openCommentList();
                return;
            case R.id.commentBtn:
                activity.openCommentEditor();
                return;
            default:
                return;
        }
    }
}
