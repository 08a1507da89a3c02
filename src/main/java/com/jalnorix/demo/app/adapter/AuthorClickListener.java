/*
 * Handles a click on a reply's avatar by opening a user profile through UiHelper.showUserInfo. The
 * id it passes depends on the login state in AppState and on the reply's IsSelf flag.
 */
package com.jalnorix.demo.app.adapter;

import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.db.entity.Replay;

class AuthorClickListener implements View.OnClickListener {
    final Replay replay;
    final ReplayViewHolder holder;

    AuthorClickListener(ReplayViewHolder viewHolder, Replay replay) {
        this.holder = viewHolder;
        this.replay = replay;
    }

    @Override
    public void onClick(View view) {
        // Without a login or user info, the author's id is always used, even for the user's own
        // reply.
        if (!AppState.isLogin || AppState.userInfo == null)
            UiHelper.showUserInfo(holder.context, replay.Author.Id);
        else
        {
            // own replies open the user's own page
            if (replay.IsSelf)
                UiHelper.showUserInfo(holder.context, 0);
            else
                UiHelper.showUserInfo(holder.context, replay.Author.Id);
        }
    }
}
