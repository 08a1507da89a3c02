/*
 * Shows a web login page in a WebView set up with JavaScript, file access, zoom controls and the
 * app's user agent, and loads a passport URL ending with AppState.deviceKey. AuthWebViewClient
 * catches the success redirect. loginWithQq then logs in through LoginApi, and LoginCallback
 * receives the result.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrerel.app.BaseActivity;
import com.jalnorix.bbs.common.AppConstants;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.api.LoginApi;
import com.yingpeng.heartstoneyp.R;

public class WebQQLoginActivity extends BaseActivity {
	Context context;
	WebView loginWebView;

	private void bindViews() {
		loginWebView = findViewById(R.id.wv_login_qq);
		WebSettings webSettings = loginWebView.getSettings();
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setJavaScriptEnabled(true); // 设置支持Js
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setBuiltInZoomControls(true); // 设置是否显示缩放按钮
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过Js打开新窗口
		webSettings.setUserAgentString(AppConstants.UserAgent);
		loginWebView.setWebViewClient(new AuthWebViewClient(this));
	}

	/**
	 * Called by AuthWebViewClient right after it stores AppState.accessKey.
	 */
	final void loginWithQq() {
		LoginApi loginService = new LoginApi(context);
		loginService.loginByAccessKey(new LoginCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_web_login);
		context = this;
		// 控件绑定
		bindViews();
		// bindViews has already installed AuthWebViewClient, so the redirect from this page is
		// caught. The device key is appended as is, without encoding.
		loginWebView.loadUrl("https://passport.portal.example/Auth/ChannelLogin?c=10005&subSystemID=2&bu=tq://qqloginok/accesskey&dk="
				+ AppState.deviceKey);
	}
}
