/*
 * Wraps the user endpoints, all answered with a UserInfoResponse on the main thread. User info is
 * fetched with a GET and check-in is an empty POST. Third-party sign-in is a POST of the four
 * OpenLogin fields under keys that match their names.
 */
package com.jalnorix.bbs.http.request;

import android.content.Context;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends BaseApi {
	public UserRequest(Context context) {
		super(context);
	}

	public void getUserInfo(Callback<UserInfoResponse> callback) {
		request(formatUrl("/User/Info"), UserInfoResponse.class, callback);
	}

	public void checkin(Callback<UserInfoResponse> callback) {
		post(formatUrl("/User/Checkin"), new HashMap<String, Object>(), UserInfoResponse.class, callback);
	}

	/** remember is kept by the caller's callback, which stores the key. */
	public void loginByOpenAccount(OpenLogin login, boolean remember, Callback<UserInfoResponse> callback) {
		// The keys copy the OpenLogin field names exactly; a null field is put into the map as a
		// null value rather than left out.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Channel", login.Channel);
		params.put("ChannelId", login.ChannelId);
		params.put("Token1", login.Token1);
		params.put("ExpireTime", login.ExpireTime);
		post(formatUrl("/User/OpenLogin"), params, UserInfoResponse.class, callback);
	}
}
