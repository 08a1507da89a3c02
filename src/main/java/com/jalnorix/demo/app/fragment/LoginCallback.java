/*
 * Finishes the second step of login, after UserCenterFragment has the login reply and has asked
 * for the user's info. On success it stores the user in AppState, sets the notifier's unread
 * count, broadcasts the check-in state and a login-success action, and refreshes the fragment's
 * panels. On failure it only shows a toast.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.RequestCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class LoginCallback implements RequestCallback<UserInfoResponse> {
    final UserCenterFragment fragment;
	final boolean rememberLogin;
	/**
	 * The first login reply. Only its AccessKey is saved; the user-info reply given to onResult is
	 * what becomes AppState.userInfo.
	 */
	final UserInfoResponse loginResponse;

    LoginCallback(UserCenterFragment fragment, boolean rememberLogin, UserInfoResponse loginResponse) {
        this.fragment = fragment;
		this.rememberLogin = rememberLogin;
		this.loginResponse = loginResponse;
    }

    @Override
    public void onResult(UserInfoResponse response) {
		LoadingDialog.dismiss();
        if (response == null) {
            UiHelper.showToast(this.fragment.context, "登录失败");
        } else {
            if (response.ResultCode == 0) {
                if (rememberLogin) {
					// The key is written to preferences only when rememberLogin is set, so a login
					// that is not remembered leaves nothing stored.
					PreferenceHelper.getInstance().putString("AccessKey", loginResponse.AccessKey);
				}

                UiHelper.showToast(this.fragment.context, "登录成功");
                AppState.isLogin = true;
                AppState.userInfo = response;
                // The notifier gets the sum of both unread counts. For example, 3 private and 2
                // system messages give 5.
                AppState.messageNotifier.setUnreadCount(response.UnreadPrivateMessageCount + response.UnreadSystemMessageCount);
                AppState.messageNotifier.refresh();

                Map<String, Object> extras = new HashMap<String, Object>();
                extras.put("isCheckin", response.HasCheckin);

                UiHelper.sendBroadcastWithExtras(this.fragment.context, "com.jalnorix.bbs.action.WebCheckinMain", extras);
                UiHelper.sendBroadcast(this.fragment.context, "com.jalnorix.bbs.action.LoginSuccess");
                this.fragment.updateLoginState();
            } else {
                LoadingDialog.dismiss();
                UiHelper.showToast(this.fragment.context, StringUtils.isEmpty(response.ResultDescripts) ? "登录失败" : response.ResultDescripts);
            }

        }
    }
}
