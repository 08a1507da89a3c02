/*
 * Requests the comment information of one article by putting its id into the aid query parameter,
 * then hands the parsed PostCommentJson to the callback through BaseApi.request.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.demo.app.entity.PostCommentJson;

public class PostCommentApi extends BaseApi {
    public PostCommentApi(Context context) {
        super(context);
    }

    public void fetchCommentCount(String postId, Callback<PostCommentJson> callback) {
        String url = formatUrl("http://api.bbs.portal.example/Post?aid=%s", postId);
        super.request(url, PostCommentJson.class, callback);
    }
}
