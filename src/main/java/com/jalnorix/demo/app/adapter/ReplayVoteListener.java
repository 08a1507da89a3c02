/*
 * Applies the server's answer to a vote. It copies the new vote flag and count into the adapter's
 * reply at the saved position and updates the row's icon and count. It then notifies the adapter
 * so that rows rebind from the stored data.
 */
package com.jalnorix.demo.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.bbs.ui.AgreeResultListener;
import com.jalnorix.demo.app.R;

class ReplayVoteListener implements AgreeResultListener {
    final ReplayAdapter adapter;
    int position;
    ImageView voteIcon;
    TextView voteCountView;

    public ReplayVoteListener(ReplayAdapter adapter, int position, ImageView voteIcon,
                              TextView voteCountView) {
        this.adapter = adapter;
        this.position = position;
        this.voteIcon = voteIcon;
        this.voteCountView = voteCountView;
    }

    @Override
    public void onAgreeResult(AgreeResponse response) {
        // A null response, which VoteCallback passes on unchanged, shows a failure toast.
        if (response == null) {
            UiHelper.showToast(adapter.context, "操作失败");
            return;
        }

        // When Ok is false, nothing is changed here.
        if (response.Ok) {
            adapter.replays.get(position).UserVoteGood = response.Result.UserVoteGood;
            adapter.replays.get(position).VoteGoodCount = response.Result.VoteGoodCount;
            voteIcon.setBackgroundResource(response.Result.UserVoteGood ? R.drawable.btn_replay_agree_selected
                    : R.drawable.btn_replay_agree);
            voteCountView.setText(response.Result.VoteGoodCount + "");
            adapter.notifyDataSetChanged();
        }
    }
}
