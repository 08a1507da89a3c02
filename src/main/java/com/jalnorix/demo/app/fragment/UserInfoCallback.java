/*
 * Stores a non-null user-info response in the global AppState, then refreshes the user center's
 * login state and message badge even when the response is null.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

class UserInfoCallback implements ResponseCallback<UserInfoResponse>{
    final UserCenterFragment outer;

    UserInfoCallback(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(UserInfoResponse t) {
        if (t != null) {
            AppState.userInfo = t;
        }
        outer.updateLoginState();
        outer.updateMessageBadge();
    }
}
