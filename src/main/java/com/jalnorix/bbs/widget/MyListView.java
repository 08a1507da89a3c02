/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView and reports both through an
 * OnRefreshListener. The header is a zero-height text row that onTouchEvent grows as the finger
 * drags. The footer fires on a tap or when scrolling stops with the last row in view. The
 * refreshing, loadingMore and noMore flags stop each action from firing twice until the owner
 * calls onRefreshComplete, onLoadMoreComplete or showNoMoreData.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** Pull down at the top to refresh; a "加载更多" footer (tap, or scroll to it) loads more. */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView headerText;
    private final TextView footerText;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean haveScrollbar = true;
    private boolean refreshing, loadingMore, noMore, pulling;
    private float startY = -1;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull distance needed to refresh: 60dp in pixels, so 180 px at density 3.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        headerText = newText(context, "下拉刷新");
        LinearLayout header = new LinearLayout(context);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Header and footer are added as rows that cannot be selected, and both are counted in
        // getCount and in row positions.
        addHeaderView(header, null, false);
        footerText = newText(context, "加载更多");
        footerText.setPadding(0, 30, 0, 30);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(v -> loadMore());
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private static TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** false: no scrolling of its own, the list is as tall as all its rows (for a list inside another). */
    public void setHaveScrollbar(boolean have) {
        haveScrollbar = have;
        setVerticalScrollBarEnabled(have);
        requestLayout();
    }

    /**
     * Clears noMore as well, so after a refresh the footer can load more again.
     */
    public void onRefreshComplete() {
        refreshing = false;
        noMore = false;
        loadingMore = false;
        setHeaderHeight(0);
        headerText.setText("下拉刷新");
        footerText.setText("加载更多");
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (!noMore)
            footerText.setText("加载更多");
    }

    public void showNoMoreData() {
        noMore = true;
        loadingMore = false;
        footerText.setText("没有更多了");
    }

    private void loadMore() {
        // While a load is running, or once the end has been reached, taps and scroll stops do
        // nothing.
        if (!loadMoreEnable || noMore || loadingMore || listener == null)
            return;
        loadingMore = true;
        footerText.setText("加载中...");
        listener.onLoadMore();
    }

    private void setHeaderHeight(int h) {
        headerText.getLayoutParams().height = h;
        headerText.requestLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // getCount includes the header and footer, so this fires when the footer row is on screen
        // and scrolling stops.
        if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With refresh off, a refresh already running or no listener set, touches go straight to
        // the list.
        if (!refreshEnable || refreshing || listener == null)
            return super.onTouchEvent(ev);
        // At top means the first row, the header, is in view and its top has not scrolled above
        // the list's edge.
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // -1 means no start point; a drag that began lower in the list gets one once it
                // reaches the top.
                startY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && atTop)
                    startY = ev.getY();
                // Only half the finger distance counts, so refreshing takes twice the threshold;
                // for example, 400 px down gives dy 200, which is past a 180 threshold.
                float dy = startY < 0 ? 0 : (ev.getY() - startY) / 2;
                // Once pulling has started, upward moves are still consumed and the header shrinks
                // to no less than 0 instead of scrolling the list.
                if (dy > 0 || pulling) {
                    pulling = true;
                    setHeaderHeight((int) Math.max(0, dy));
                    headerText.setText(dy > threshold ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The header's final height decides: past the threshold it stays at threshold
                    // height and onRefresh is called, otherwise it collapses.
                    if (headerText.getLayoutParams().height > threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        headerText.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // The release becomes a cancel so the list does not treat the drag as a tap on
                    // a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                startY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes ListView measure every row, so it takes the full height of
        // its content; the shift keeps the size clear of MeasureSpec's two mode bits.
        if (!haveScrollbar)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
