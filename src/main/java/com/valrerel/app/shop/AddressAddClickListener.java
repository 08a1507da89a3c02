/*
 * Click listener that calls the address activity's addAddress on any click, without looking at
 * which view was clicked.
 */
package com.valrerel.app.shop;

import android.view.View;
import android.view.View.OnClickListener;

class AddressAddClickListener implements OnClickListener {
    final ShopUserAddressActivity activity;

    AddressAddClickListener(ShopUserAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addAddress();
    }
}
