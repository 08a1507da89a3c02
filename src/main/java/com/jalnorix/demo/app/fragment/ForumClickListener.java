/*
 * Click handler that opens the user-info screen through UiHelper, with the fixed argument 0 and
 * the owning fragment's context.
 */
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
        UiHelper.showUserInfo(outer.context, 0);
    }
}
