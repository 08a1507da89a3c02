/*
 * One page of articles: count as the server sends it, plus the posts themselves.
 */
package com.valrerel.app.json;

import java.util.List;

public class NewArticleListJson {
	public int count;
	public List<NewArticleListInfo> posts;
}
