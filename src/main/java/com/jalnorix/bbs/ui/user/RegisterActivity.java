/*
 * Sets the "url" extra before super.onCreate, because FriendWebActivity reads that extra there to
 * choose the page.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;

import com.jalnorix.bbs.ui.FriendWebActivity;

/**
 * The sign-in service's registration page.
 */
public class RegisterActivity extends FriendWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", "http://passport.portal.example/Auth/Register");
		super.onCreate(savedInstanceState);
	}
}
