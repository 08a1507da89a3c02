/*
 * Click handler that opens the bound article through UiHelper, using the Id of the Article
 * captured at construction and the owning fragment's context.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.db.entity.Article;

class ArticleClickListener implements View.OnClickListener{
    final UserCenterFragment outer;
    final Article article;

    ArticleClickListener(UserCenterFragment outer, Article article) {
        this.outer = outer;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openArticle(outer.context, article.Id);
    }
}
