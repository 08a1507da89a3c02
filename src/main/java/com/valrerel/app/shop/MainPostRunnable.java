/*
 * Runnable that sends message 0 to the main activity's handler, which then clears tipAnimation.
 */
package com.valrerel.app.shop;

class MainPostRunnable implements Runnable {
    final ShopMainActivity activity;

    MainPostRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.obtainMessage(0).sendToTarget();
    }
}
