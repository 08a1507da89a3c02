/*
 * Hands non-null banner data to HomeFragment, replacing its slider list and redrawing the banner;
 * a null response keeps the current banner.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;

class BannerCallback implements ResponseCallback<BannerDataResponse> {
    final HomeFragment outer;

    BannerCallback(HomeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(BannerDataResponse t) {
        if (t != null) {
            outer.sliders = t.Sliders;
            outer.refreshBanner();
        }
    }
}
