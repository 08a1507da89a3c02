/*
 * Click handler that starts RegisterActivity through the user center fragment's startActivity,
 * using its stored context.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.ui.user.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    final UserCenterFragment outer;

    RegisterClickListener(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.startActivity(new Intent(outer.context, RegisterActivity.class));
    }
}
