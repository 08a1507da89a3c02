/*
 * Click handler that opens the login screen only when AppState reports no logged-in user; when a
 * user is already logged in, the tap does nothing.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;

class LoginPromptClickListener implements View.OnClickListener{

    final UserCenterFragment outer;

    LoginPromptClickListener(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!AppState.isLogin) {
            UiHelper.openLogin(outer.context);
        }
    }
}
