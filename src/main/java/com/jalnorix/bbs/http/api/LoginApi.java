/*
 * Fetches "/User/Login" with a GET and delivers the parsed UserInfoResponse on the main thread, or
 * null when no data came back.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

public class LoginApi extends BaseApi {
	public LoginApi(Context context) {
		super(context);
	}

	/** Signs in with AppState.accessKey, which every request carries. */
	public void loginByAccessKey(Callback<UserInfoResponse> callback) {
		request(formatUrl("/User/Login"), UserInfoResponse.class, callback);
	}
}
