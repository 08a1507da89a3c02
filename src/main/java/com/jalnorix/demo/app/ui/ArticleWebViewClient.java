/*
 * Drives the article WebView's visible state and its link handling. When a page finishes, a
 * non-empty articleId set by the load task shows the content, plus the play button if a video URL
 * exists; an empty articleId shows the retry text instead. Either way, the loading layout is
 * hidden. Tapped links never load inside the WebView: image links open an image viewer, site API
 * links open a new article screen, and other links go to BrowserUtil.
 */
package com.jalnorix.demo.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrerel.app.util.BrowserUtil;
import com.jalnorix.bbs.ui.ImageActivity;
import com.jalnorix.lib.util.StringUtils;

import java.net.URLDecoder;

class ArticleWebViewClient extends WebViewClient {
    final DemoArticleActivity activity;

    ArticleWebViewClient(DemoArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (!StringUtils.isEmpty(activity.articleId)) {
            activity.contentWebView.setVisibility(View.VISIBLE);
            activity.retryText.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(activity.videoUrl))
                activity.playButton.setVisibility(View.VISIBLE);
        } else {
            activity.contentWebView.setVisibility(View.GONE);
            activity.retryText.setVisibility(View.VISIBLE);
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentWebView.scrollBy(0, 5);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true for every URL keeps the WebView on the current page. Null URLs and links
        // containing tel: do nothing.
        if (("" != str) && (str != null)) {
            if (str.startsWith("img://")) {
                str = str.replace("img://", "");
                try {
                    str = URLDecoder.decode(str, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity.context, ImageActivity.class);
                intent.putExtra("url", str);
                activity.startActivity(intent);
            } else if (str.contains("api.gamesite.example")) {
                Intent intent = new Intent(activity.context, DemoArticleActivity.class);
                intent.putExtra("url", str);
                activity.startActivity(intent);
            } else if (!str.contains("tel:"))
                BrowserUtil.openUrl(activity.context, str, false);
        }
        return true;
    }
}
