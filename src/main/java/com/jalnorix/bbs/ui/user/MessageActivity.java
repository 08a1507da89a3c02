/*
 * UserListActivity bound to the "Messages" path and its own heading.
 */
package com.jalnorix.bbs.ui.user;

public class MessageActivity extends UserListActivity {
	public MessageActivity() {
		super("Messages", "我的消息");
	}
}
