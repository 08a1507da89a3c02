/*
 * Handles the server's answer to a posted comment in DemoCommentActivity. A null response or a
 * null Result counts as failure and shows Reason if it has text, or else a fixed failure toast. On
 * success, Result is stored in DemoCommentListActivity.latestReply before the
 * comment_replay_success broadcast, so a receiver reading that field sees the new reply. The
 * screen then closes.
 */
package com.jalnorix.demo.app.ui;

import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class ReplyCallback implements ResponseCallback<ReplayResponse> {
    final DemoCommentActivity activity;

    ReplyCallback(DemoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ReplayResponse response) {
        LoadingDialog.dismiss();
        if (response == null || response.Result == null) {
            if (response != null && !StringUtils.isEmpty(response.Reason)) {
                UiHelper.showToast(activity.context, response.Reason);
            } else {
                UiHelper.showToast(activity.context, "\u8BC4\u8BBA\u5931\u8D25");
            }
        } else {
            UiHelper.showToast(activity.context, "\u56DE\u590D\u6210\u529F\uFF01\uFF01");
            DemoCommentListActivity.latestReply = response.Result;
            UiHelper.sendBroadcast(activity.context, "comment_replay_success");
            activity.finish();
        }
    }
}
