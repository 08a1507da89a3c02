/*
 * Shares GuideActivity.canSkip with OpenScreenClickListener, which clears it when a banner is
 * opened; proceed runs on every tap while the flag stays true.
 */
package com.jalnorix.demo.app;

import android.view.View;

/**
 * The skip button goes home at once unless a transition is already pending.
 */
class SkipButtonClickListener implements View.OnClickListener {
	final GuideActivity activity;
	
	SkipButtonClickListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canSkip) {
			activity.proceed();
		}
	}
	
}
