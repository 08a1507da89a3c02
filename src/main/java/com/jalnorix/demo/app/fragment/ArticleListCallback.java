/*
 * Applies one article-list response to the owning fragment's list, reading and writing its
 * articles, totalCount, lastPostTime and refreshing fields. A refresh, a first page and a later
 * page are told apart by those fields, then posts are appended and totalCount is updated.
 */
package com.jalnorix.demo.app.fragment;

import com.valrerel.app.MainApp;
import com.valrerel.app.json.NewArticleListJson;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class ArticleListCallback implements ResponseCallback<NewArticleListJson> {
    final ArticleListFragment outer;

    ArticleListCallback(ArticleListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(NewArticleListJson t) {
        // Without network nothing is merged; the refresh spinner is stopped and a network toast is
        // shown instead.
        if (MainApp.getInstance().isNetworkConnected()) {
            if (t != null) {

                // A lastPostTime of 0 outside a refresh means the first page, so old rows are
                // dropped before appending.
                if (outer.articles != null && outer.lastPostTime == 0 && !outer.refreshing)
                    outer.articles.clear();
                //刷新
                if (outer.refreshing) {
                    outer.listView.onRefreshComplete();

                    //检测是否有新内容
                    if (outer.totalCount == t.count) {
                        UiHelper.showToast(outer.context, "没有新内容");
                        return;
                    } else {
                        outer.articles.clear();
                        UiHelper.showToast(outer.context, "更新了" + Math.abs(outer.totalCount - t.count) + "条");
                        outer.refreshing = false;
                    }
                } else if (t.posts != null && outer.totalCount == t.posts.size()) {
                    outer.articles.clear();
                }
                //更多
                outer.listView.onLoadMoreComplete();

                if (t.posts != null) {
                    if (t.posts.size() <= 0)
                        outer.listView.showNoMoreData();
                    outer.articles.addAll(t.posts);
                }

                //保存
                outer.totalCount = t.count;
                if (outer.articles != null && outer.articles.size() > 0) {
                    outer.adapter.setArticles(outer.articles);
                    outer.adapter.notifyDataSetChanged();
                }
            } else
                UiHelper.showToast(outer.context, "读取列表失败");
        } else {
            //刷新模式下停止
            if (outer.refreshing) {
                outer.listView.onRefreshComplete();
                outer.refreshing = false;
            }
            //提示网络失败
            UiHelper.showToast(outer.context, "请检查网络连接");
        }
    }
}
