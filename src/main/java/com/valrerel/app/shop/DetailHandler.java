/*
 * Handler for the detail activity: message code 0 clears its tipAnimation field, and every other
 * code is ignored after the base handling.
 */
package com.valrerel.app.shop;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final ShopDetailActivity activity;

    DetailHandler(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Case 0 falls through into an empty default, so no break is needed.
                this.activity.tipAnimation = null;
            default:
        }
    }
}
