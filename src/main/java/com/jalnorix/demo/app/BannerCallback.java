package com.jalnorix.demo.app;

import com.valrerel.app.MainApp;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jalnorix.lib.util.ImageUtils;

/**
 * An open-screen image is shown only when one with a Url arrives. Being offline, getting no
 * response, no OpenScreen or a null Url all move straight on to home. The countdown keeps running
 * either way.
 */
class BannerCallback implements ResponseCallback<BannerDataResponse> {
	final GuideActivity activity;
	
	BannerCallback(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BannerDataResponse response) {
		if (MainApp.getInstance().isNetworkAvailable()) {
			if (response != null) {
				if (response.OpenScreen != null) {
					// This stays set even when Url is null, so a tap on the splash still opens it.
					activity.openScreen = response.OpenScreen;
					if (activity.openScreen.Url != null) {
						ImageUtils.displayImage(activity.splashImage, activity.openScreen.Slider, R.drawable.loading);
					} else {
						activity.proceed();
					}
				} else {
					activity.proceed();
				}
			} else {
				activity.proceed();
			}
		} else {
			activity.proceed();
			UiHelper.showToast(activity.context, activity.getResources().getString(R.string.demo_no_network));
		}
	}
	
}
