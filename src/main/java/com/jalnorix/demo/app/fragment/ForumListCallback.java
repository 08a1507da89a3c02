/*
 * Passes a forum-info list to UserCenterFragment.showNotices only when the response is present and
 * its List is non-empty; otherwise it does nothing.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;

class ForumListCallback implements ResponseCallback<ForumInfoListResponse> {
    final UserCenterFragment outer;

    ForumListCallback(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(ForumInfoListResponse t) {
        if (t != null && t.List != null && t.List.size() > 0) {
            outer.showNotices(t.List);
        }
    }
}
