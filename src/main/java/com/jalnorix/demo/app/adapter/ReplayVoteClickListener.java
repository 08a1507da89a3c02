/*
 * Handles a tap on a reply's like button. A logged-out user is sent to login. Otherwise the
 * button's look flips at once and the vote goes out through the adapter's shared AgreeApi, whose
 * answer reaches the row's AgreeResultListener via VoteCallback.
 */
package com.jalnorix.demo.app.adapter;

import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.api.AgreeApi;
import com.jalnorix.bbs.ui.AgreeResultListener;
import com.jalnorix.demo.app.R;

class ReplayVoteClickListener implements View.OnClickListener {
    final ReplayAdapter adapter;
    final boolean userVoteGood;
    final String replayId;
    final AgreeResultListener callback;

    ReplayVoteClickListener(ReplayAdapter adapter, boolean userVoteGood, String replayId, AgreeResultListener callback) {
        this.adapter = adapter;
        this.userVoteGood = userVoteGood;
        this.replayId = replayId;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (!AppState.isLogin) {
            UiHelper.openLogin(adapter.context);
            return;
        }

        // One AgreeApi is created on first use and then kept on the adapter for all rows.
        if (adapter.agreeApi == null)
            adapter.agreeApi = new AgreeApi(adapter.context);

        view.setBackgroundResource(userVoteGood ? R.drawable.btn_replay_agree
                : R.drawable.btn_replay_agree_selected);

        // "0" is sent when the user had already voted and "1" otherwise.
        adapter.agreeApi.vote(replayId, userVoteGood ? "0" : "1",
                new VoteCallback(this));
    }
}
