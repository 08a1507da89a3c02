/*
 * Click handler that opens DialogUtils' image-load dialog with the clicked view's context, passing
 * it the settings screen's imageLoadText.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

import com.valrerel.app.util.DialogUtils;

class ImageLoadClickListener implements View.OnClickListener{
	
	final DemoSettingActivity activity;
	
	ImageLoadClickListener(DemoSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showImageLoadDialog(v.getContext(), activity.imageLoadText);
	}

}
