/*
 * Handles the shop categories reply for the main activity. A null reply falls back to the cached
 * mall_type_cache.xml copy. If either source gives data, the tabs are built, along with the slider
 * when sliders are present. If neither has data, a failure tip slides in for two seconds and
 * clearTipRunnable is posted with the same delay.
 */
package com.valrerel.app.shop;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrerel.app.R;
import com.valrerel.app.json.MallTypeJson;
import com.valrerel.app.widget.AnimResources;
import com.valrerel.app.widget.TipShower;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.CacheUtils;

class ShopTypeCallback implements HttpCallback<MallTypeJson> {
    final ShopMainActivity activity;

    ShopTypeCallback(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MallTypeJson mallTypeJson) {
        LoadingDialog.dismiss();
        if (mallTypeJson != null) {
            this.activity.typeJson = mallTypeJson;
        } else {
            this.activity.typeJson = CacheUtils.readCache(this.activity.context, "mall_type_cache.xml", MallTypeJson.class);
        }
        if (this.activity.typeJson != null) {
            this.activity.initTabs();
            if (this.activity.typeJson.Sliders != null && this.activity.typeJson.Sliders.size() > 0) {
                this.activity.initSliders();
                return;
            }
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.show_normal_tip, null);
        ((TextView) relativeLayout.findViewById(R.id.tip_msg)).setText("加载数据失败，请检查网络连接");
        // While tipAnimation is set, no new tip is shown, so repeated failures do not stack tips
        // until the field is cleared again.
        if (this.activity.tipAnimation == null) {
            this.activity.tipAnimation = AnimResources.slideIn;
            TipShower.show(this.activity, relativeLayout, 60, this.activity.tipAnimation, 500L, 2000L);
            this.activity.handler.postDelayed(this.activity.clearTipRunnable, 2000L);
        }
    }
}
