/*
 * Sends a reply vote as a POST with an empty form. formatUrl URL-encodes the reply id and type
 * into the path. The AgreeResponse reaches the callback on the main thread, or null when no data
 * came back.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.AgreeResponse;

import java.util.HashMap;

public class AgreeApi extends BaseApi {
	public AgreeApi(Context context) {
		super(context);
	}

	/** type "1" agrees with the reply, "0" takes the agreement back. */
	public void vote(String replayId, String type, Callback<AgreeResponse> callback) {
		post(formatUrl("/Post/Vote/%s?type=%s", replayId, type), new HashMap<String, Object>(), AgreeResponse.class, callback);
	}
}
