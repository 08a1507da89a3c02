/*
 * Broadcast receiver for open-login results. It reads the account details from the intent extras,
 * shows a loading dialog and asks the user center's request object to log in with them.
 * OpenLoginCallback routes the reply back to UserCenterFragment.onLoginResult.
 */
package com.jalnorix.demo.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * 开放登录广播接收
 *
 */
public class OpenLoginReceiver extends BroadcastReceiver {
    final UserCenterFragment outer;

    public OpenLoginReceiver(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String type = intent.getStringExtra("openlogin_type");
        String uid = intent.getStringExtra("openlogin_uid");
        String token = intent.getStringExtra("openlogin_token");
        String expiretime = intent.getStringExtra("openlogin_expiretime");
        String nickname = intent.getStringExtra("openlogin_nickname");
        // A missing gender extra defaults to 1; the string extras come back null when absent.
        int gender = intent.getIntExtra("openlogin_gender", 1);
        String avatar = intent.getStringExtra("openlogin_avatar");

        //登录信息
        OpenLogin login = new OpenLogin();
        login.Channel = type;
        login.ChannelId = uid;
        login.Token1 = token;
        login.ExpireTime = expiretime;

        //用户信息
        UserInfo userInfo = new UserInfo();
        userInfo.Profile.Nickname = nickname;
        userInfo.Profile.Gender = gender;
        userInfo.Profile.Avatar = avatar;

        // 显示进度条,并进行开放登录
        LoadingDialog.show(context, "登录中，请稍候...", false);
        // The callback keeps this receiver so that it can reach the fragment through outer.outer.
        outer.request.loginByOpenAccount(login, true, new OpenLoginCallback(this));

    }
}
