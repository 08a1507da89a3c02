/*
 * UserListActivity bound to the "Forum" path; UiHelper.showUserInfo launches it.
 */
package com.jalnorix.bbs.ui.user;

public class UserForumActivity extends UserListActivity {
	public UserForumActivity() {
		super("Forum", "我的论坛");
	}
}
