/*
 * Shared click handler for the three top icons of the user center, dispatched by view id and
 * active only while no user is logged in. The first icon starts the open-login activity, the
 * second the forum login, and the third a share via ShareHelper.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.ui.WebQQLoginActivity;
import com.jalnorix.lib.share.ShareHelper;

class LoginTypeClickListener implements View.OnClickListener{
    final UserCenterFragment outer;

    LoginTypeClickListener(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While logged in every icon tap is ignored, as are ids other than the three cases.
        if (!AppState.isLogin) {
            switch (id) {
                case R.id.imgTopIconFirst:
                    //开放登录
                    outer.startActivity(new Intent(outer.context, WebQQLoginActivity.class));
                    break;
                case R.id.imgTopIconSecond:
                    //论坛登录
                    UiHelper.openLogin(outer.context);
                    break;
                case R.id.imgTopIconThird:
                    //快速分享
                    ShareHelper.share(outer.getActivity());
                    break;
            }
        }
    }
}
