/*
 * MyListView's callbacks for a finished pull and a footer load.
 */
package com.jalnorix.bbs.widget;

public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
