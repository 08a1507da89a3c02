/*
 * Routes clicks on the user center's menu icons to the matching UserCenterFragment action, chosen
 * by view id. The shop opens for anyone. Any other icon tapped while logged out opens the login
 * screen instead; for example, the message icon never reaches openMessages until the user is
 * logged in.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.demo.app.R;

class MenuClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    MenuClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // every entry except the shop needs a logged-in user
        if (id != R.id.imgShop && !AppState.isLogin) {
            UiHelper.openLogin(this.fragment.getActivity());
        } else {
            // An id not listed here does nothing.
            switch (id) {
                case R.id.imgArticle:
                    this.fragment.openArticles();
                    break;
                case R.id.imgComment:
                    this.fragment.openComments();
                    break;
                case R.id.imgMessage:
                    this.fragment.openMessages();
                    break;
                case R.id.imgForum:
                    this.fragment.openForum();
                    break;
                case R.id.imgTool:
                    // The tool icon opens the check-in page directly, without the check-in request
                    // that the check-in icon sends through checkin().
                    UiHelper.openCheckinPage(this.fragment.context);
                    break;
                case R.id.imgCheckin:
                    this.fragment.checkin();
                    break;
                case R.id.imgShop:
                    this.fragment.openShop();
                    break;
                case R.id.imgFriend:
                    this.fragment.openFriendGame();
                    break;
                case R.id.imgCollect:
                    this.fragment.openCollect();
            }

        }
    }
}
