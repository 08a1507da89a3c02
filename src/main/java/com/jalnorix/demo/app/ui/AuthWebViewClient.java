package com.jalnorix.demo.app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.widget.LoadingDialog;

class AuthWebViewClient extends WebViewClient {

	final WebQQLoginActivity activity;

	AuthWebViewClient(WebQQLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.startsWith("tq://qqloginok/")) {
			AppState.accessKey = url.replace("tq://qqloginok/", "");
			LoadingDialog.show(activity.context, "登录中");
			activity.loginWithQq();
			return true;
		} else {
			// All other URLs load as usual.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
