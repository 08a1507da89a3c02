/*
 * UserListActivity bound to the "Articles" path and its own heading.
 */
package com.jalnorix.bbs.ui.user;

public class UserArticlesActivity extends UserListActivity {
	public UserArticlesActivity() {
		super("Articles", "我的帖子");
	}
}
