/*
 * Requests the orders page that the activity's page counter names, passing the order callback, and
 * calls onLoadFinished right after issuing the request.
 */
package com.valrerel.app.shop;

class OrdersLoadMoreRunnable implements Runnable {
    final ShopOrdersActivity activity;

    OrdersLoadMoreRunnable(ShopOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.orderLoader.loadOrders(this.activity.page, this.activity.orderCallback);
        this.activity.onLoadFinished();
    }
}
