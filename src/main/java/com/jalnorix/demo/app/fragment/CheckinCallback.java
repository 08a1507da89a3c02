/*
 * Handles the reply to a check-in request sent from UserCenterFragment. It closes the loading
 * dialog, then either reports success and opens the check-in page, or shows the service error
 * text.
 */
package com.jalnorix.demo.app.fragment;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.RequestCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.demo.app.R;

class CheckinCallback implements RequestCallback<UserInfoResponse> {
    final UserCenterFragment fragment;

    CheckinCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(UserInfoResponse response) {
        LoadingDialog.dismiss();
        if (response != null && response.ResultCode == 0) {
            UiHelper.showToast(this.fragment.context, "签到成功");
            UiHelper.openCheckinPage(this.fragment.context);
            // Marking the shared user info as checked in makes the next checkin() call open the
            // page directly, with no new request.
            AppState.userInfo.HasCheckin = true;
        } else {
            UiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.service_error));
        }

    }
}
