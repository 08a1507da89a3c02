package com.valrerel.app.shop;

import com.valrerel.app.json.MallUserAddJson;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;

class AddressAddCallback implements HttpCallback<MallUserAddJson> {
    final ShopUserAddressActivity activity;

    AddressAddCallback(ShopUserAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MallUserAddJson mallUserAddJson) {
        // The loading dialog is dismissed either way; on a null result nothing else changes.
        // On success, the address list is replaced and redrawn.
        LoadingDialog.dismiss();
        if (mallUserAddJson != null) {
            this.activity.addressJson = mallUserAddJson;
            this.activity.showAddressList();
        }
    }
}
