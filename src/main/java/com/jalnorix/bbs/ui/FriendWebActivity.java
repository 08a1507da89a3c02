/*
 * Builds a full-screen WebView with JavaScript turned on. The plain WebViewClient keeps links that
 * are followed inside this view instead of passing them to a browser. forumId is static, so it
 * must be set before launch whenever no "url" extra is given.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrerel.app.BaseActivity;

/**
 * A web page: the "url" extra, or else the friends' forum of forumId.
 */
public class FriendWebActivity extends BaseActivity {
	public static String forumId;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url != null ? url : "http://client.games.example/forum?forumId=" + forumId);
	}
}
