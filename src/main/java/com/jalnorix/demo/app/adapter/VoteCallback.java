/*
 * Bridges the HTTP Callback to AgreeResultListener by handing the response, including null,
 * unchanged to the callback stored on the click listener.
 */
package com.jalnorix.demo.app.adapter;

import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.AgreeResponse;

class VoteCallback implements Callback<AgreeResponse> {
    final ReplayVoteClickListener listener;

    VoteCallback(ReplayVoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AgreeResponse response) {
        listener.callback.onAgreeResult(response);
    }
}
