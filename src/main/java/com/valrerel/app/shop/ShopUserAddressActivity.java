/*
 * Address picker for a physical-item exchange. onCreate loads the user's addresses through MallApi
 * into AddressAddCallback, which also takes the reply when the form's address is saved.
 * showAddressList turns addressJson into one clickable text row per address. selectAddress hands
 * the chosen Id back to the caller and closes.
 */
package com.valrerel.app.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.valrerel.app.BaseActivity;
import com.valrerel.app.R;
import com.valrerel.app.api.MallApi;
import com.valrerel.app.json.MallAddressInfo;
import com.valrerel.app.json.MallUserAddJson;

/** Picks one of the user's addresses (its Id goes back as "address_id"); "保存" adds the one in the form. */
public class ShopUserAddressActivity extends BaseActivity {
    MallUserAddJson addressJson;
    /**
     * -1 until a row is picked.
     */
    int selectedIndex = -1;
    private MallApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_address);
        findViewById(R.id.tv_address_save).setOnClickListener(new AddressAddClickListener(this));
        api = new MallApi(this);
        LoadingDialog.show(this, "加载中...");
        // addAddress uses the same callback class, so loading and saving lead to the same
        // handling.
        api.loadAddresses(new AddressAddCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShopTitleController.getInstance().initViews(this);
        ShopTitleController.getInstance().showAddressTitle();
    }

    /** Each row's id is its position in addressJson.List. */
    void showAddressList() {
        LinearLayout list = findViewById(R.id.shop_address_list);
        // The rows are rebuilt from scratch, so calling this again after a save shows the new list
        // without duplicates.
        list.removeAllViews();
        for (int i = 0; i < addressJson.List.size(); i++) {
            MallAddressInfo address = addressJson.List.get(i);
            TextView row = new TextView(this);
            // 24 px of padding on every side.
            row.setPadding(24, 24, 24, 24);
            row.setText(address.Name + "  " + address.Phone + "\n" + address.Address);
            row.setId(i);
            row.setOnClickListener(new AddressSelectClickListener(this));
            list.addView(row);
        }
    }

    /**
     * Sends the three form fields as typed; this method does not check them.
     */
    void addAddress() {
        LoadingDialog.show(this, "保存中...");
        api.addAddress(text(R.id.shop_address_name), text(R.id.shop_address_phone), text(R.id.shop_address_detail),
                new AddressAddCallback(this));
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    void selectAddress(MallAddressInfo address) {
        // ShopDetailActivity's onActivityResult reads this extra and places the order.
        setResult(RESULT_OK, new Intent().putExtra("address_id", address.Id));
        finish();
    }
}
