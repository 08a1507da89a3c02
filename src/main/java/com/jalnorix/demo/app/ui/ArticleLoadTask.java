/*
 * Loads one article page off the main thread and shows it in the activity's WebView. onPreExecute
 * swaps the content and retry views for the loading layout. doInBackground picks request headers
 * from the image-load preference and the network type, then fetches the raw bytes. onPostExecute
 * parses those bytes as JSON into an HtmlPage, whose fields fill the activity's article id, share
 * info and article record before updateCollectState and fetchCommentCount read them.
 */
package com.jalnorix.demo.app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrerel.app.MainApp;
import com.valrerel.app.R;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.net.PageRequest;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.demo.app.entity.HtmlPage;
import com.jalnorix.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class ArticleLoadTask extends AsyncTask<Void, Void, byte[]> {
    final DemoArticleActivity activity;

    ArticleLoadTask(DemoArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * When data is null, a fixed message and base URL are used. When the JSON cannot be parsed,
     * the exception message becomes the page body and no activity field is assigned, because the
     * throw comes before any assignment.
     */
    protected void loadPage(byte[] data) {
        String html = "网络不给力，请稍候再试！";
        String baseUrl = "http://www.gamesite.example";
        if (data != null) {
            String json = new String(data);
            try {
                HtmlPage page = new Gson().fromJson(json, HtmlPage.class);
                html = page.html;
                baseUrl = page.baseUrl;
                // These assignments give sharing and the collect record the page's title, text,
                // image and URL. Icon and Image both take shareimg.
                activity.articleId = page.id;
                activity.shareInfo.Title = page.title;
                activity.shareInfo.Text = page.sharetext;
                activity.shareInfo.Icon = page.shareimg;
                activity.shareInfo.Image = page.shareimg;
                activity.shareInfo.Url = page.baseUrl;
                activity.article = new NewArticleListInfo();
                activity.article.id = page.id;
                activity.article.img = page.shareimg;
                activity.article.title = page.title;
                activity.article.author = page.author;
                activity.article.posttime = page.posttime;
                // The record's URL is the address the activity requested, not one taken from the
                // page.
                activity.article.url = activity.articleUrl;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                html = e.getMessage();
            }
        }
        if (StringUtils.isEmpty(html)) {
            activity.contentWebView.loadDataWithBaseURL(baseUrl, null, "text/html", "utf-8", null);
        } else {
            activity.contentWebView.loadDataWithBaseURL(baseUrl, html.replace("app.css", "file:///android_asset/assets/app.css")
                    .replace("app.js", "file:///android_asset/assets/app.js")
                    .replace("jquery-2.1.0.min.js", "file:///android_asset/assets/jquery-2.1.0.min.js")
                    .replace("jquery.lazyload.min.js", "file:///android_asset/assets/jquery.lazyload.min.js")
                    .replace("loading.png", "file:///android_asset/assets/loading.png"), "text/html", "utf-8", null);
        }
        // Runs after the fields above are set, so collect state and the comment count see this
        // page's id.
        activity.updateCollectState();
        activity.fetchCommentCount();
    }

    protected byte[] fetchPage(Void... params) {
        // The image_load preference defaults to wifi. With auto, the headers stay null. With hand,
        // the img=off header is sent. With wifi, img=off is sent unless getNetworkType returns 0
        // or 1.
        String loadMode = PreferenceHelper.getInstance().getString("image_load", "wifi");
        String[] modes = activity.getResources().getStringArray(R.array.load_mode);
        Map<String, Object> headers = null;
        for (int i = 0; i < modes.length; i++) {
            if (loadMode.equals("auto")) {
                headers = null;
            } else if (loadMode.equals("wifi")) {
                if (!(((MainApp) activity.getApplication()).getNetworkType() == 0 || ((MainApp) activity.getApplication()).getNetworkType() == 1)) {
                    headers = new HashMap<>();
                    headers.put("img", "off");
                }
            } else if (loadMode.equals("hand")) {
                headers = new HashMap<>();
                headers.put("img", "off");
            }
        }
        // Spaces in the article URL become hyphens before the request. The request is kept on
        // activity.loader.
        activity.loader = new PageRequest(activity.context, activity.articleUrl.replace(" ", "-"), headers);
        return activity.loader.fetch();
    }

    @Override
    protected byte[] doInBackground(Void... params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(byte[] data) {
        loadPage(data);
    }

    @Override
    protected void onPreExecute() {
        activity.contentWebView.setVisibility(View.GONE);
        activity.retryText.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
