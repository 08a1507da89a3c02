/*
 * Applies a page of search results to DemoSearchActivity, with pageNum 1 meaning a new search and
 * higher values a later page. Page 1 clears the old results and ends the refresh, while later
 * pages append and end the load-more. An empty page shows a no-results or no-more toast and marks
 * the list as having no more data. A null response shows a failure toast.
 */
package com.jalnorix.demo.app.ui;

import com.valrerel.app.json.SearchArticleJson;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.LoadingDialog;

class SearchResultCallback implements ResponseCallback<SearchArticleJson> {
    final DemoSearchActivity activity;

    SearchResultCallback(DemoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchArticleJson json) {
        LoadingDialog.dismiss();
        if (json != null) {
            // With pageNum 0 or below, the response is ignored; only the dialog dismissal above
            // takes effect.
            if (activity.pageNum > 0) {
                if (activity.pageNum == 1 && activity.results != null)
                    activity.results.clear();
                // json.posts is expected to be non-null whenever the response itself is.
                if (json.posts.size() > 0) {
                    activity.results.addAll(json.posts);
                    if (activity.pageNum == 1)
                        activity.resultList.onRefreshComplete();
                    else
                        activity.resultList.onLoadMoreComplete();
                    activity.resultAdapter.setArticles(activity.results);
                    activity.resultAdapter.notifyDataSetChanged();
                } else {
                    if (activity.pageNum == 1)
                        UiHelper.showToast(activity.context, "\u6CA1\u6709\u641C\u7D22\u5230\u76F8\u5173\u6570\u636E");
                    else
                        UiHelper.showToast(activity.context, "\u6CA1\u6709\u66F4\u591A");
                    activity.resultAdapter.notifyDataSetChanged();
                    activity.resultList.showNoMoreData();
                }
            }
        } else {
            UiHelper.showToast(activity.context, "\u641C\u7D22\u5931\u8D25");
        }
    }
}
