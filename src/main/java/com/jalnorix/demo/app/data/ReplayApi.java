/*
 * Posts a reply to a forum post by wrapping the post id, body and attachment ids in a
 * ReplayRequest and passing it, with the callback, to BaseApi.submit.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.ReplayResponse;

public class ReplayApi extends BaseApi {
    final String urlFormat;

    public ReplayApi(Context context) {
        super(context);
        // This is a relative path; ReplayRequest turns it into the full URL with formatUrl.
        urlFormat = "/Post/%s?type=1";
    }

    public void postReplay(String postId, String body, String attachmentIds,
                           Callback<ReplayResponse> callback) {
        super.submit(new ReplayRequest(this, postId, body, attachmentIds), callback);
    }
}
