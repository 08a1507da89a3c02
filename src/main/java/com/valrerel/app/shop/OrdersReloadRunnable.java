/*
 * Runnable that only calls the orders activity's onLoadFinished and does not request any data
 * itself.
 */
package com.valrerel.app.shop;

class OrdersReloadRunnable implements Runnable {
    final ShopOrdersActivity activity;

    OrdersReloadRunnable(ShopOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onLoadFinished();
    }
}
