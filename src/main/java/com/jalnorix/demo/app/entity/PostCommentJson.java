/*
 * Holds only an article's comment count, the reply type of the count request.
 */
package com.jalnorix.demo.app.entity;

public class PostCommentJson {
	public int CommentCount;
}
