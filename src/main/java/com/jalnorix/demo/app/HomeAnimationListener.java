package com.jalnorix.demo.app;

import android.view.animation.Animation;

/**
 * Ends the 500 ms hold by opening home and finishing the splash.
 */
class HomeAnimationListener implements Animation.AnimationListener {
	final GuideActivity activity;
	
	HomeAnimationListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.openHome();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
