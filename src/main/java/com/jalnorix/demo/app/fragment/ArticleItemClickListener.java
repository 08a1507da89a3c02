/*
 * List-row handler for the article list: it ignores position and id and opens whatever article the
 * row's ArticleViewHolder tag holds, so each row view must carry that tag.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.demo.app.adapter.ArticleViewHolder;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment outer;

    ArticleItemClickListener(ArticleListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ArticleViewHolder) view.getTag()).openArticle();
    }
}
