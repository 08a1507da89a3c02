/*
 * Task that sends one reply: execute calls send, which fills the post id into ReplayApi's URL
 * format. send then posts Body and AttachmentIds as parameters and parses the answer into a
 * ReplayResponse.
 */
package com.jalnorix.demo.app.data;

import com.jalnorix.bbs.http.core.RequestTask;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.lib.util.HttpHelper;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class ReplayRequest implements RequestTask {
    final String postId;
    final String body;
    final String attachmentIds;
    final ReplayApi api;

    ReplayRequest(ReplayApi api, String postId, String body, String attachmentIds) {
        this.api = api;
        this.postId = postId;
        this.body = body;
        this.attachmentIds = attachmentIds;
    }

    @Override
    public Object execute() {
        return send();
    }

    public ReplayResponse send() {
        String postUrl = api.formatUrl(api.urlFormat, postId);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Body", body);
        params.put("AttachmentIds", attachmentIds);

        byte[] result = new HttpHelper().post(postUrl, params);
        // A null byte array means there was no answer; it is logged, and null is returned instead
        // of a parsed response.
        if (result == null) {
            LogUtil.log("网络访问", "回复请求结果为空");
            return null;
        }

        // The raw answer is logged in full before parsing.
        LogUtil.log("网络访问",
                "请求结果  -- " + new String(result));
        return JsonUtil.parse(result, ReplayResponse.class);
    }
}
