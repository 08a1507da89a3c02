package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.core.RequestTask;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.lib.util.HttpHelper;
import com.jalnorix.lib.util.JsonUtil;

import java.util.HashMap;

public class AgreeApi extends BaseApi {
	public AgreeApi(Context context) {
		super(context);
	}

	/** type "1" agrees with the reply, "0" takes the agreement back. */
	public void vote(String replayId, String type, Callback<AgreeResponse> callback) {
		final String url = formatUrl("/Post/Vote/%s?type=%s", replayId, type);
		submit(new RequestTask() {
			@Override
			public Object execute() {
				byte[] data = new HttpHelper().post(url, new HashMap<String, Object>());
				return data == null ? null : JsonUtil.parse(data, AgreeResponse.class);
			}
		}, callback);
	}
}
