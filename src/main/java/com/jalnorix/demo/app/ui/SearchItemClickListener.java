/*
 * Opens the tapped search result by calling openArticle on the ArticleViewHolder stored as the row
 * view's tag. The row's position and id are not used.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.demo.app.adapter.ArticleViewHolder;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final DemoSearchActivity activity;

    SearchItemClickListener(DemoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ArticleViewHolder) view.getTag()).openArticle();
    }
}
