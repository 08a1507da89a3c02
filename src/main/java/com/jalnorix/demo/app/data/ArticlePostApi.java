/*
 * Builds comment-list URLs for a post under BbsConfig.apiBaseUrl and sends them through
 * BaseApi.request, which hands the parsed ArticlePostJson to the callback.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.jalnorix.bbs.common.BbsConfig;
import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.demo.app.entity.ArticlePostJson;

public class ArticlePostApi extends BaseApi {
    /**
     * bf takes the bound for comments before it and ef the bound for comments after it; both fetch
     * 20 comments in order 1.
     */
    private final String beforeUrlFormat = BbsConfig.apiBaseUrl
            + "/MainSite/%s?bf=%d&count=20&order=1&comment=%d";

    private final String afterUrlFormat = BbsConfig.apiBaseUrl
            + "/MainSite/%s?ef=%d&count=20&order=1&comment=%d";

    /**
     * Fetches five comments in order 2 with no paging bound; fetchHotComments uses this format.
     */
    private final String latestUrlFormat = BbsConfig.apiBaseUrl
            + "/MainSite/%s?count=5&order=2&comment=%d";

    public ArticlePostApi(Context context) {
        super(context);
    }

    public void fetchCommentsBefore(String postId, int bound,
                                    Callback<ArticlePostJson> callback) {
        // These methods always pass 0 for the comment parameter.
        String url = formatUrl(beforeUrlFormat, postId, bound, 0);
        super.request(url, ArticlePostJson.class, callback);
    }

    public void fetchHotComments(String postId,
                                    Callback<ArticlePostJson> callback) {
        String url = formatUrl(latestUrlFormat, postId, 0);
        super.request(url, ArticlePostJson.class, callback);
    }

    public void fetchCommentsAfter(String postId, int bound,
                                   Callback<ArticlePostJson> callback) {
        String url = formatUrl(afterUrlFormat, postId, bound, 0);
        super.request(url, ArticlePostJson.class, callback);
    }
}
