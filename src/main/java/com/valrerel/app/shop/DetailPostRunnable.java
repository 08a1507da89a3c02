/*
 * Runnable that sends message 0 to the detail activity's handler, which then clears tipAnimation
 * on that handler's thread.
 */
package com.valrerel.app.shop;

class DetailPostRunnable implements Runnable {
    final ShopDetailActivity activity;

    DetailPostRunnable(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.obtainMessage(0).sendToTarget();
    }
}
