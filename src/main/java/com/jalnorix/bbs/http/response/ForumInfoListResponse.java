/*
 * Article list; UserListActivity treats a null List as empty.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Article;

import java.util.List;

public class ForumInfoListResponse {
	public List<Article> List;
}
