/*
 * UserListActivity bound to the "CommentArticles" path and its heading.
 */
package com.jalnorix.bbs.ui.user;

public class UserCommentArticlesActivity extends UserListActivity {
	public UserCommentArticlesActivity() {
		super("CommentArticles", "我的评论");
	}
}
