package com.jalnorix.demo.app.ui;

import android.content.Context;

import com.jalnorix.bbs.common.AppConfig;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the login response from the web login screen. On success it saves the access key, sets
 * the global login state and closes the activity.
 */
class LoginCallback implements com.jalnorix.bbs.http.callback.ResponseCallback<UserInfoResponse> {
	final WebQQLoginActivity activity;

	LoginCallback(WebQQLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(UserInfoResponse response) {
		LoadingDialog.dismiss();
		// A null response is treated as a failed login and shows the default failure toast.
		if(response == null) {
			AppUtils.showToast(activity.context, "\u767B\u5F55\u5931\u8D25");
		} else {
			// ResultCode 0 is the only success value. Any other code shows ResultDescripts, or the
			// default failure toast when that is empty.
			if(response.ResultCode == 0) {
				PreferenceUtil.getInstance(activity.context).putString("AccessKey", AppConfig.accessKey);
				AppUtils.showToast(activity.context, "\u767B\u5F55\u6210\u529F");
				AppConfig.isLoggedIn = true;
				AppConfig.userInfo = response;
				// The badge shows unread private plus unread system messages, e.g. 2 + 3 gives 5.
				AppConfig.messageNotifier.setUnreadCount(response.UnreadPrivateMessageCount + response.UnreadSystemMessageCount);
				AppConfig.messageNotifier.refresh();
				Map<String, Object> map = new HashMap<>();
				map.put("isCheckin", Boolean.valueOf(response.HasCheckin));
				AppUtils.sendBroadcastWithExtras(activity.context, "com.jalnorix.bbs.action.WebCheckinMain", map);
				AppUtils.sendBroadcast(activity.context, "com.jalnorix.bbs.action.LoginSuccess");
				activity.finish();
			} else {
				LoadingDialog.dismiss();
				Context context = activity.context;
				String message;
				if(StringUtil.isEmpty(response.ResultDescripts))
					message = "\u767B\u5F55\u5931\u8D25";
				else
					message = response.ResultDescripts;
				AppUtils.showToast(context, message);
			}
		}
	}
}
