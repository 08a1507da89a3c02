/*
 * Routes clicks on the article screen to the DemoArticleActivity it holds, choosing the action by
 * the clicked view's id.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

import com.valrerel.app.R;

class ArticleClickListener implements View.OnClickListener {
    final DemoArticleActivity activity;

    ArticleClickListener(DemoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each case returns at once, so only one action runs per click.
        switch (view.getId()) {
            case R.id.post_detail_btn_share:
                activity.share();
                return;
            case R.id.post_detail_btn_fav:
                activity.toggleCollect();
                return;
            // Both the comment list button and the count open the comment list. Unknown ids are ignored.
            case R.id.post_detail_btn_replylist:
            case R.id.post_detail_txt_replycount:
                activity.openCommentList();
                return;
            // The reply button and the bottom bar both lead to the same action, opening the
            // comment editor.
            case R.id.post_detail_btn_reply:
            case R.id.bottom_bar:
                activity.openCommentEditor();
                return;
            default:
                return;
        }
    }
}
