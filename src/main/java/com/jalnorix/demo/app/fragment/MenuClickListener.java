package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.common.AppState;

class MenuClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    MenuClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // every entry except the shop needs a logged-in user
        if (id != 2131296942 && !AppState.isLogin) {
            UiHelper.openLogin(this.fragment.getActivity());
        } else {
            switch (id) {
                case 2131296935:
                    this.fragment.openArticles();
                    break;
                case 2131296936:
                    this.fragment.openComments();
                    break;
                case 2131296937:
                    this.fragment.openMessages();
                    break;
                case 2131296939:
                    this.fragment.openForum();
                    break;
                case 2131296940:
                    UiHelper.openCheckinPage(this.fragment.context);
                    break;
                case 2131296941:
                    this.fragment.checkin();
                    break;
                case 2131296942:
                    this.fragment.openShop();
                    break;
                case 2131296943:
                    this.fragment.openFriendGame();
                    break;
                case 2131296944:
                    this.fragment.openCollect();
            }

        }
    }
}
