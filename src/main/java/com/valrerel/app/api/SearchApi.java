/*
 * Builds an article search request from a helper slogan, a keyword and a page number, and hands it
 * to BaseApi.request with SearchArticleJson as the result type.
 */
package com.valrerel.app.api;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.valrerel.app.json.SearchArticleJson;

import java.net.URLEncoder;

public class SearchApi extends BaseApi {
	public SearchApi(Context context) {
		super(context);
	}

	/** The keyword comes URL-encoded already. */
	public void search(String slogan, String keyword, int page, HttpCallback<SearchArticleJson> callback) {
		try {
			// Only slogan is percent-encoded here, as UTF-8, while page is appended as a plain
			// number.
			request("http://api.portal.example/index.php?c=Nzs&a=search&helper=" + URLEncoder.encode(slogan, "UTF-8")
					+ "&keyword=" + keyword + "&page=" + page, SearchArticleJson.class, callback);
		} catch (java.io.UnsupportedEncodingException e) {
			// Every JVM supports UTF-8, so this is not expected, and it is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
