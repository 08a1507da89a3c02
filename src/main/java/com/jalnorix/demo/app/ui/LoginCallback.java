/*
 * Completes a login attempt for WebQQLoginActivity. The loading dialog is dismissed first. A null
 * response or a non-zero ResultCode shows a failure toast, using ResultDescripts when it has text.
 * On ResultCode 0, the access key is saved, AppState is marked logged in with the returned user
 * info, unread counts are set, check-in and login-success broadcasts are sent, and the activity
 * closes.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class LoginCallback implements ResponseCallback<UserInfoResponse> {
	final WebQQLoginActivity activity;

	LoginCallback(WebQQLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(UserInfoResponse response) {
		LoadingDialog.dismiss();
		if(response == null) {
			UiHelper.showToast(activity.context, "\u767B\u5F55\u5931\u8D25");
		} else {
			if(response.ResultCode == 0) {
				// The key comes from AppState, not from the response, so AppState.accessKey must
				// already be set when this callback runs.
				PreferenceHelper.getInstance().putString("AccessKey", AppState.accessKey);
				UiHelper.showToast(activity.context, "\u767B\u5F55\u6210\u529F");
				AppState.isLogin = true;
				AppState.userInfo = response;
				// The unread count is private plus system messages; for example, 2 private and 3
				// system give 5.
				AppState.messageNotifier.setUnreadCount(response.UnreadPrivateMessageCount + response.UnreadSystemMessageCount);
				AppState.messageNotifier.refresh();
				Map<String, Object> map = new HashMap<>();
				map.put("isCheckin", response.HasCheckin);
				UiHelper.sendBroadcastWithExtras(activity.context, "com.jalnorix.bbs.action.WebCheckinMain", map);
				UiHelper.sendBroadcast(activity.context, "com.jalnorix.bbs.action.LoginSuccess");
				activity.finish();
			} else {
				LoadingDialog.dismiss();
				Context context = activity.context;
				String message;
				if(StringUtils.isEmpty(response.ResultDescripts))
					message = "\u767B\u5F55\u5931\u8D25";
				else
					message = response.ResultDescripts;
				UiHelper.showToast(context, message);
			}
		}
	}
}
