/*
 * Handles one page of the user's orders. A non-empty result is appended to the adapter and page
 * increases by one. A null or empty result turns off load-more, decreases page, and shows either
 * the empty view (page 0 with nothing loaded yet) or a last-page toast.
 */
package com.valrerel.app.shop;

import android.view.View;
import android.widget.Toast;

import com.valrerel.app.json.MallOrderListJson;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;

class OrderListCallback implements HttpCallback<MallOrderListJson> {
    final ShopOrdersActivity activity;

    OrderListCallback(ShopOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MallOrderListJson mallOrderListJson) {
        // Example: with page at 2 and an empty reply, the toast appears, load-more is disabled and
        // page drops to 1.
        if (mallOrderListJson == null || mallOrderListJson.List.size() <= 0) {
            if (this.activity.page == 0 && this.activity.orderListJson == null) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            }
            if (this.activity.page != 0) {
                Toast.makeText(this.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
            }
            this.activity.listView.setLoadMoreEnable(false);
            LoadingDialog.dismiss();
            this.activity.page--;
            return;
        }
        this.activity.orderListJson = mallOrderListJson;
        for (int i = 0; i < this.activity.orderListJson.List.size(); i++) {
            this.activity.adapter.orders.add(this.activity.orderListJson.List.get(i));
        }
        this.activity.adapter.notifyDataSetChanged();
        LoadingDialog.dismiss();
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.page = this.activity.page + 1;
    }
}
