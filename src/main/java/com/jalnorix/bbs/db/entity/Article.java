/*
 * One listed article; UserListActivity shows its Title and opens it by Id.
 */
package com.jalnorix.bbs.db.entity;

public class Article {
	public int Id;
	public String Title;
}
