package com.jalnorix.demo.app.data;

import com.jalnorix.bbs.http.core.RequestTask;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.lib.util.HttpHelper;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class ReplayRequest implements RequestTask {
    final String replayId;
    final String body;
    final String attachmentIds;
    final ReplayApi api;

    ReplayRequest(ReplayApi api, String replayId, String body, String attachmentIds) {
        this.api = api;
        this.replayId = replayId;
        this.body = body;
        this.attachmentIds = attachmentIds;
    }

    @Override
    public Object execute() {
        return send();
    }

    public ReplayResponse send() {
        String postUrl = api.formatUrl("/Post/%s?type=1", replayId);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Body", body);
        params.put("AttachmentIds", attachmentIds);

        byte[] result = new HttpHelper().post(postUrl, params);
        if (result == null) {
            LogUtil.log("网络访问", "回复请求结果为空");
            return null;
        }

        LogUtil.log("网络访问",
                "请求结果  -- " + new String(result));
        ReplayResponse response = JsonUtil.parse(result, ReplayResponse.class);
        return response;
    }
}
