package com.jalnorix.demo.app;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.ui.FriendWebActivity;

/**
 * Opens FriendWebActivity on top; tab selection and the current fragment stay as they were.
 */
class FriendClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	FriendClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FriendWebActivity.class);
		activity.startActivity(intent);
	}
	
}
