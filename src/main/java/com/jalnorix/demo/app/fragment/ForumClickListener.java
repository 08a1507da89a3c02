package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.bbs.common.UiHelper;

class ForumClickListener implements View.OnClickListener{

    final UserCenterFragment outer;

    ForumClickListener(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Always opens article id 0, whichever view was tapped.
        UiHelper.openArticle(outer.context, 0);
    }
}
