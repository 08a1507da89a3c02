/*
 * Lists the signed-in user's shop orders in a MyListView backed by MallOrderAdapter. A guest is
 * sent to login and the activity closes. Otherwise onCreate requests the first page through
 * MallApi.loadOrders with the shared OrderListCallback. Refresh and load more post
 * OrdersReloadRunnable and OrdersLoadMoreRunnable onto the list, and onLoadFinished stops both
 * list indicators.
 */
package com.valrerel.app.shop;

import android.os.Bundle;
import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.OnRefreshListener;
import com.valrerel.app.BaseActivity;
import com.valrerel.app.R;
import com.valrerel.app.adapter.MallOrderAdapter;
import com.valrerel.app.api.MallApi;
import com.valrerel.app.json.MallOrderListJson;

/** The signed-in user's orders, ten a page; load more asks for the next page. */
public class ShopOrdersActivity extends BaseActivity implements OnRefreshListener {
    MyListView listView;
    MallOrderAdapter adapter;
    View emptyView;
    /**
     * Starts at 0, the page the first request asks for.
     */
    int page;
    MallOrderListJson orderListJson;
    MallApi orderLoader;
    /**
     * One callback instance serves every load request.
     */
    OrderListCallback orderCallback = new OrderListCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_orders);
        if (!AppState.isLogin) {
            UiHelper.openLogin(this);
            finish();
            // Returns right after finish, so no views or loader are set up for a guest.
            return;
        }
        emptyView = findViewById(R.id.shop_orders_empty);
        listView = findViewById(R.id.shop_orders_list);
        adapter = new MallOrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        orderLoader = new MallApi(this);
        LoadingDialog.show(this, "加载中...");
        orderLoader.loadOrders(page, orderCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShopTitleController.getInstance().initViews(this);
        ShopTitleController.getInstance().showOrderTitle();
    }

    void onLoadFinished() {
        // Both indicators are ended because the caller does not say which kind of load finished.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Posted to the list, so the reload runs after the list's current callback returns.
        listView.post(new OrdersReloadRunnable(this));
    }

    @Override
    public void onLoadMore() {
        listView.post(new OrdersLoadMoreRunnable(this));
    }
}
