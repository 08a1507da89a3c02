/*
 * Builds the article list URL from the slogan, tag and paging time and requests it through
 * BaseApi; only the first page goes through the cache.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.valrerel.app.json.NewArticleListJson;
import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.demo.app.AppConfig;

public class ArticleListApi extends BaseApi {
    public ArticleListApi(Context context) {
        super(context);
    }

    public NewArticleListJson fetchArticleList(boolean needImage,
                                               boolean reqVideo, String tag, int lasttime,
                                               Callback<NewArticleListJson> callback) {
        String urlFormat = "http://api.portal.example/index.php?c=Nzs&a=getList&summary=1&helper=%s&tag=%s&lasttime=%d";
        String url = formatUrl(urlFormat, AppConfig.appSlogan, tag, lasttime);

        // The flags are appended after formatting; with both set, the URL ends in
        // "&img=1&list=video".
        if (needImage) url += "&img=1";
        if (reqVideo) url += "&list=video";

        // later pages are fetched without the cache
        if (lasttime > 0) {
            super.request(url, NewArticleListJson.class, callback);
            // This path returns null, and the result arrives only through the callback.
            return null;
        }

        // The cache key joins the slogan and the tag, so each tag keeps its own cached first page.
        return super.requestCached(url, AppConfig.appSlogan+tag, NewArticleListJson.class, callback);
    }
}
