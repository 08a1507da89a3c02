/*
 * Shows one shop item and places its exchange order through MallApi. onCreate reads good_id, which
 * is 0 when absent, and starts loadItem with ItemDetailCallback; initViews and refreshViews then
 * fill the screen from itemInfo. Tapping exchange sends a guest to login. A physical item (Type 1)
 * goes through the address picker and onActivityResult, and a virtual item goes straight to
 * exchange with address 0.
 */
package com.valrerel.app.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.share.entity.ShareInfoEntity;
import com.valrerel.app.BaseActivity;
import com.valrerel.app.R;
import com.valrerel.app.api.MallApi;
import com.valrerel.app.json.MallExchangeJson;
import com.valrerel.app.json.MallItemAllInfo;
import com.valrerel.app.widget.AnimResources;
import com.valrerel.app.widget.TipShower;

/** One item ("good_id") and its exchange; a physical item asks ShopUserAddressActivity for an address first. */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the address picker's result back in onActivityResult.
     */
    static final int PICK_ADDRESS = 1;
    /**
     * In this class it only posts DetailPostRunnable after a fail tip.
     */
    DetailHandler handler = new DetailHandler(this);
    Animation tipAnimation;
    /**
     * Set from the loaded detail, and read by both onClick and refreshViews, so both need a
     * finished load.
     */
    MallItemAllInfo itemInfo;
    TextView nameText, typeText, remainCountText, priceText;
    WebView descWebView;
    private View content;
    private int goodId;
    private MallApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail);
        goodId = getIntent().getIntExtra("good_id", 0);
        api = new MallApi(this);
        LoadingDialog.show(this, "加载中...");
        api.loadItem(goodId, new ItemDetailCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShopTitleController.getInstance().initViews(this);
        ShopTitleController.getInstance().showExchangeTitle();
    }

    void initViews() {
        content = findViewById(R.id.shop_detail_content);
        nameText = findViewById(R.id.shop_detail_name);
        typeText = findViewById(R.id.shop_detail_type);
        remainCountText = findViewById(R.id.shop_detail_remain);
        priceText = findViewById(R.id.shop_detail_price);
        descWebView = findViewById(R.id.shop_detail_desc);
        findViewById(R.id.shop_detail_exchange).setOnClickListener(this);
    }

    /**
     * content is found in initViews, so initViews must run first. The share text joins Title, Gold
     * and Point: Title "Cap", Gold 100 and Point 20 give "Cap：100超票+20积分".
     */
    void refreshViews() {
        content.setVisibility(View.VISIBLE);
        ShareInfoEntity share = new ShareInfoEntity();
        share.Title = itemInfo.Title;
        share.Text = itemInfo.Title + "：" + itemInfo.Gold + "超票+" + itemInfo.Point + "积分";
        ShopTitleController.getInstance().setShareInfo(share);
    }

    @Override
    public void onClick(View v) {
        // Login is checked first, so a guest never reaches the address picker or exchange.
        if (!AppState.isLogin)
            UiHelper.openLogin(this);
        else if (itemInfo.Type == 1)
            startActivityForResult(new Intent(this, ShopUserAddressActivity.class), PICK_ADDRESS);
        else
            exchange(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code places no order, and a missing extra sends
        // address 0.
        if (requestCode == PICK_ADDRESS && resultCode == RESULT_OK)
            exchange(data.getIntExtra("address_id", 0));
    }

    private void exchange(int addressId) {
        LoadingDialog.show(this, "兑换中...");
        api.exchange(goodId, addressId, new HttpCallback<MallExchangeJson>() {
            @Override
            public void onResult(MallExchangeJson result) {
                LoadingDialog.dismiss();
                // A null result counts as a failed request and shows the tip instead of a toast.
                if (result == null) {
                    showFailTip();
                    return;
                }
                // The server's message is toasted whether or not the exchange succeeded.
                Toast.makeText(ShopDetailActivity.this, result.ResultDescripts, Toast.LENGTH_SHORT).show();
                // On success the item is loaded again through a fresh ItemDetailCallback, so the
                // screen shows the values after the order.
                if (result.ResultCode == 0)
                    api.loadItem(goodId, new ItemDetailCallback(ShopDetailActivity.this));
            }
        });
    }

    /** tipAnimation is set while the tip shows; DetailPostRunnable clears it. */
    private void showFailTip() {
        // A second failure while a tip is still up shows nothing more.
        if (tipAnimation != null)
            return;
        View tip = LayoutInflater.from(this).inflate(R.layout.show_normal_tip, null);
        ((TextView) tip.findViewById(R.id.tip_msg)).setText("兑换失败，请检查网络连接");
        tipAnimation = AnimResources.slideIn;
        // The tip sits 60 px below the top of the content, slides in over 500 ms and is removed
        // after 2000 ms.
        TipShower.show(this, tip, 60, tipAnimation, 500L, 2000L);
        // This uses the same 2000 ms as the tip's lifetime, so the guard clears at about the time
        // the tip goes away.
        handler.postDelayed(new DetailPostRunnable(this), 2000L);
    }
}
