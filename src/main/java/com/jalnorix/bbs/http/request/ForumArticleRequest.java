/*
 * Lists a forum's articles with a GET. The forum id is URL-encoded into the path and type is
 * inserted as a number, so forumId "7" and type -2 give "/Forum/7/Articles?type=-2".
 */
package com.jalnorix.bbs.http.request;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;

public class ForumArticleRequest extends BaseApi {
	public ForumArticleRequest(Context context, String forumId, int type) {
		super(context);
	}

	/** type -2 lists the forum's notices. */
	public void getArticles(String forumId, int type, Callback<ForumInfoListResponse> callback) {
		request(formatUrl("/Forum/%s/Articles?type=%d", forumId, type), ForumInfoListResponse.class, callback);
	}
}
