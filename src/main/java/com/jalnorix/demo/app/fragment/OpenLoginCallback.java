/*
 * Forwards an open-login response, unchecked, to the user center fragment reached through the
 * receiver, flagging it with true.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

class OpenLoginCallback implements ResponseCallback<UserInfoResponse> {
    final OpenLoginReceiver outer;

    OpenLoginCallback(OpenLoginReceiver outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(UserInfoResponse t) {
        outer.outer.onLoginResult(t, true);
    }
}
