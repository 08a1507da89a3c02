package com.jalnorix.demo.app;

import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.DataObserver;
import com.jalnorix.bbs.ui.observer.UnreadCountObservable;

import java.util.Observable;

/**
 * Keeps the message badge in step with the unread count. The observable must be an
 * UnreadCountObservable or the cast throws.
 */
class UnreadObserver implements DataObserver {
	final HomeActivity activity;
	
	UnreadObserver(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdate(Observable observable, Object data) {
		UnreadCountObservable counter = (UnreadCountObservable) observable;

		// The badge shows only when logged in and the count is above zero.
		if (AppState.isLogin) {
			if (counter.getCount() <= 0) {
				activity.messageBadge.setVisibility(View.GONE);
			} else {
				activity.messageBadge.setVisibility(View.VISIBLE);
			}
		} else {
			activity.messageBadge.setVisibility(View.GONE);
		}
	}
	
}
