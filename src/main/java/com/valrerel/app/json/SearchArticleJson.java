/*
 * The search reply from SearchApi, holding the matching articles and no count.
 */
package com.valrerel.app.json;

import java.util.List;

public class SearchArticleJson {
	public List<NewArticleListInfo> posts;
}
