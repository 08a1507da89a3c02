package com.jalnorix.demo.app.ui;

import android.view.View;

/**
 * Retry tap: loads the article again.
 */
class ArticleRefreshClickListener implements View.OnClickListener {
    final DemoArticleActivity activity;

    ArticleRefreshClickListener(DemoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadArticle();
    }
}
