package com.valrerel.app.shop;

import android.view.View;
import android.view.View.OnClickListener;

class AddressSelectClickListener implements OnClickListener {
    final ShopUserAddressActivity activity;

    AddressSelectClickListener(ShopUserAddressActivity activity) {
        this.activity = activity;
    }

    // The clicked view's id holds the address's position in the list
    @Override
    public void onClick(View view) {
        // selectedIndex is set before selectAddress runs. View ids must be 0-based positions in
        // addressJson.List.
        this.activity.selectedIndex = view.getId();
        this.activity.selectAddress(this.activity.addressJson.List.get(view.getId()));
    }
}
