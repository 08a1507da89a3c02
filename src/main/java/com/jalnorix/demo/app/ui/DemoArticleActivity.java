/*
 * Shows one article in a WebView, with a bottom bar for replying, the comment list, sharing,
 * favoriting and video playback. onCreate reads the "url" and "url_video" extras and binds the
 * views to listener objects that call back into this activity. It then configures the WebView and
 * starts ArticleLoadTask. Fields are package-visible so classes in this package can reach them;
 * VideoClickListener, for example, reads videoUrl. No method here assigns articleId. While it is
 * null or empty, the comment, share and favorite actions refuse with a toast.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.net.PageRequest;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.demo.app.entity.PostCommentJson;
import com.jalnorix.demo.app.data.FavoriteStore;
import com.jalnorix.demo.app.data.PostCommentApi;
import com.jalnorix.lib.share.ShareHelper;
import com.jalnorix.lib.share.entity.ShareInfoEntity;
import com.jalnorix.lib.util.StringUtils;
import com.yingpeng.heartstoneyp.R;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;

public class DemoArticleActivity extends BaseActivity {
	/**
	 * The comment, share and favorite actions treat a null or empty value as "article not loaded".
	 */
	String articleId;
	String articleUrl;
	/**
	 * Taken from the "url_video" extra and read by VideoClickListener.
	 */
	String videoUrl;
	
	private LinearLayout bottomBar;
	RelativeLayout contentLayout;
	View loadingLayout;
	TextView retryText;
	WebView contentWebView;
	TextView commentCountText;
	Button playButton;
	private Button replyButton;
	private Button commentListButton;
	private ImageView shareIcon;
	private ImageView collectIcon;
	
	/**
	 * Created in onCreate. toggleCollect and updateCollectState re-create it if it is null.
	 */
	private FavoriteStore favoriteStore;
	NewArticleListInfo article;
	Context context;
	/**
	 * Starts as an empty entity, and this class never fills it.
	 */
	ShareInfoEntity shareInfo = new ShareInfoEntity();
	PageRequest loader;
	
	/**
	 * One ArticleClickListener instance serves the reply, list, count, share, favorite and bar
	 * views.
	 */
	private View.OnClickListener clickListener = new ArticleClickListener(this);
	HttpCallback<PostCommentJson> commentCallback = new CommentCountCallback(this);

	private void bindViews() {
		replyButton = findViewById(R.id.post_detail_btn_reply);
		commentListButton = findViewById(R.id.post_detail_btn_replylist);
		commentCountText = findViewById(R.id.post_detail_txt_replycount);
		shareIcon = findViewById(R.id.post_detail_btn_share);
		collectIcon = findViewById(R.id.post_detail_btn_fav);
		bottomBar = findViewById(R.id.bottom_bar);

		replyButton.setOnClickListener(clickListener);
		commentListButton.setOnClickListener(clickListener);
		commentCountText.setOnClickListener(clickListener);
		shareIcon.setOnClickListener(clickListener);
		collectIcon.setOnClickListener(clickListener);
		bottomBar.setOnClickListener(clickListener);
		playButton = findViewById(R.id.btn_post_play);
		playButton.setOnClickListener(new VideoClickListener(this));
	}

	/**
	 * Passes the id under "Article_ID", the key DemoCommentListActivity reads in onCreate.
	 */
	final void openCommentList() {
		if (StringUtils.isNotEmpty(articleId)) {
			Intent intent = new Intent(context, DemoCommentListActivity.class);
			intent.putExtra("Article_ID", articleId);
			startActivity(intent);
		} else {
			UiHelper.showToast(context, "文章获取失败，无法查看评论。");
		}
	}

	/**
	 * Login is checked first, so a logged-out user is sent to login even when articleId is empty.
	 */
	final void openCommentEditor() {
		if (AppState.isLogin) {
			Intent intent = new Intent(context, DemoCommentActivity.class);
			if (StringUtils.isNotEmpty(articleId)) {
				intent.putExtra("Article_ID", articleId);
				startActivity(intent);
			} else {
				UiHelper.showToast(context, "文章获取失败，无法评论!");
			}
		} else {
			UiHelper.openLogin(context);
		}
	}

	/**
	 * When an id is present but shareInfo is null, nothing happens and no toast is shown.
	 */
	final void share() {
		if (StringUtils.isNotEmpty(articleId)) {
			if (shareInfo != null)
				ShareHelper.share(this, shareInfo);
		} else {
			UiHelper.showToast(context, "数据获取失败,无法分享");
		}
	}

	/**
	 * Removes the article if its id is already stored and adds it otherwise, with a toast for each
	 * outcome. Both article and articleId must be set. The icon is refreshed afterwards even when
	 * the action failed or was refused.
	 */
	final void toggleCollect() {
		if(favoriteStore==null){
			favoriteStore = new FavoriteStore(context);
		}
		if (article != null && !StringUtils.isEmpty(articleId)) {
			if (favoriteStore.containsId(articleId)) {
				if (favoriteStore.remove(article)) {
					UiHelper.showToast(context, "取消成功");
				} else {
					UiHelper.showToast(context, "取消失败");
				}
			} else {
				if (favoriteStore.add(article)) {
					UiHelper.showToast(context, "收藏成功");
				} else {
					UiHelper.showToast(context, "收藏失败");
				}
			}
		} else {
			UiHelper.showToast(context, "操作失败");
		}
		updateCollectState();
	}

	/**
	 * Copies the stored state into the icon's selected flag. With an empty id the icon is left as
	 * it is.
	 */
	final void updateCollectState() {
		if(favoriteStore==null){
			favoriteStore = new FavoriteStore(context);
		}
		if (!StringUtils.isEmpty(articleId)) {
			if (favoriteStore.containsId(articleId)) {
				collectIcon.setSelected(true);
			} else {
				collectIcon.setSelected(false);
			}
		}
	}

	final void openVideo(String url) {
		Intent intent = new Intent(context, PlayerActivity.class);
		if (url.indexOf("?") != -1)
			url = url.substring(0, url.indexOf("?"));
		if (url.indexOf("&") != -1)
			url = url.substring(0, url.indexOf("&"));
		if (url.indexOf("#") != -1)
			url = url.substring(0, url.indexOf("#"));
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	/**
	 * Only requests the article's comment count for commentCallback. It is skipped while articleId
	 * is null, but an empty id is still sent.
	 */
	protected void fetchCommentCount() {
		PostCommentApi api = new PostCommentApi(context);
		if (articleId != null) {
			api.fetchCommentCount(articleId, commentCallback);
		}
	}

	final void loadArticle() {
		new ArticleLoadTask(this).execute();
	}
	
	/**
	 * Must run after setContentView, because it looks up the content, loading and retry views.
	 */
	private void setupWebView() {
		contentLayout = findViewById(R.id.contentLayout);
		loadingLayout = findViewById(R.id.loadingLayout);
		retryText = findViewById(R.id.txt_content_retry);
		retryText.setOnClickListener(new ArticleRefreshClickListener(this));
		contentWebView = findViewById(R.id.wv_content);

		WebSettings webSettings = contentWebView.getSettings();// 获取webView设置属性
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);

		// 初始化字体大小
		String fontSize = PreferenceHelper.getInstance().getString("font_size", "normal");
		String[] fontSizeLabel = getResources().getStringArray(R.array.font_size_label);
		// The size depends only on the stored value, not on i. A value other than the four names
		// keeps the default size, and an empty label array skips the step.
		for (int i = 0; i < fontSizeLabel.length; i++) {
			if (fontSize.equals("smaller")) {
				webSettings.setTextSize(WebSettings.TextSize.SMALLER);
			} else if (fontSize.equals("normal")) {
				webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			} else if (fontSize.equals("larger")) {
				webSettings.setTextSize(WebSettings.TextSize.LARGER);
			} else if (fontSize.equals("largest")) {
				webSettings.setTextSize(WebSettings.TextSize.LARGEST);
			}
		}
		contentWebView.setWebViewClient(new ArticleWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_post_detail);
		// context must be set before the FavoriteStore is built and the load task starts.
		context = this;
		articleUrl = getIntent().getStringExtra("url");
		videoUrl = getIntent().getStringExtra("url_video");
		favoriteStore = new FavoriteStore(context);
		bindViews();
		setupWebView();
		loadArticle();
	}

	@Override
	protected void onDestroy() {
		// Replaces the article with a minimal document before the activity is destroyed.
		contentWebView.loadData("<a></a>", "text/html", "utf-8");
		super.onDestroy();
	}
}
