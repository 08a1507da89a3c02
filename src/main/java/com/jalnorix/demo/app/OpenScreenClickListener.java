/*
 * Works directly on GuideActivity's package-visible fields; SkipButtonClickListener checks the
 * same canSkip, so after this tap the skip button does nothing either.
 */
package com.jalnorix.demo.app;

import android.view.View;

import com.valrerel.app.common.SliderHelper;

/**
 * A tap opens the banner target only once a banner has arrived. Clearing canSkip stops the
 * countdown from opening home meanwhile.
 */
class OpenScreenClickListener implements View.OnClickListener {
	final GuideActivity activity;
	
	OpenScreenClickListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.openScreen != null) {
			activity.canSkip = false;
			SliderHelper.open(
					activity.context,
					activity.openScreen, 
					false);
		}
	}
	
}
