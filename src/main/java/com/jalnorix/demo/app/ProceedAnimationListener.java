package com.jalnorix.demo.app;

import android.view.animation.Animation;

/**
 * At the end of the countdown this calls proceed, which does nothing when canSkip is already
 * false.
 */
class ProceedAnimationListener implements Animation.AnimationListener {
	final GuideActivity activity;
	
	ProceedAnimationListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.proceed();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
