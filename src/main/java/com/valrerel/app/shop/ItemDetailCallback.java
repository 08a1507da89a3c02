/*
 * Receives a goods item's full details and fills the detail activity's views with them. The result
 * is stored on the activity before initViews and refreshViews run, and the title, type, stock,
 * price and description are written after them. A null result only dismisses the loading dialog
 * and leaves the views untouched.
 */
package com.valrerel.app.shop;

import android.text.Html;

import com.valrerel.app.R;
import com.valrerel.app.json.MallItemAllInfo;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

class ItemDetailCallback implements HttpCallback<MallItemAllInfo> {
    final ShopDetailActivity activity;

    ItemDetailCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MallItemAllInfo mallItemAllInfo) {
        LoadingDialog.dismiss();
        // Stored even when null, so a failed load replaces any earlier itemInfo with null.
        this.activity.itemInfo = mallItemAllInfo;
        if (this.activity.itemInfo != null) {
            this.activity.initViews();
            this.activity.refreshViews();
            // When the title is empty, nameText keeps whatever text it already shows.
            if (!StringUtils.isEmpty(this.activity.itemInfo.Title)) {
                this.activity.nameText.setText(String.format(this.activity.getResources().getString(R.string.goods_name), this.activity.itemInfo.Title));
            }
            // Type 0 is shown as a virtual item and 1 as a physical item; any other value is shown
            // as unknown.
            switch (this.activity.itemInfo.Type) {
                case 0:
                    this.activity.typeText.setText(String.format(this.activity.getResources().getString(R.string.goods_type), "虚拟物品"));
                    break;
                case 1:
                    this.activity.typeText.setText(String.format(this.activity.getResources().getString(R.string.goods_type), "实物"));
                    break;
                default:
                    this.activity.typeText.setText(String.format(this.activity.getResources().getString(R.string.goods_type), "未知"));
                    break;
            }
            this.activity.remainCountText.setText(String.format(this.activity.getResources().getString(R.string.goods_remainCount), this.activity.itemInfo.RemainCount));
            // The Gold and Point amounts go inside a coloured font tag, and Html.fromHtml turns
            // that markup into styled text.
            this.activity.priceText.setText(Html.fromHtml(this.activity.getResources().getString(R.string.goods_price) + "<font color='#fe6d52'>" + this.activity.itemInfo.Gold + "超票+" + this.activity.itemInfo.Point + "积分</font>"));
            // Descript is inserted as raw HTML into a page that links the bundled app.css
            // stylesheet, and the page is loaded with an empty base URL.
            String str = "<html><head><link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\"></head><body>" + this.activity.itemInfo.Descript;
            this.activity.descWebView.loadDataWithBaseURL("", str + "</body></html>", "text/html", "utf-8", "");
        }
    }
}
