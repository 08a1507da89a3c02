/*
 * Builds the user center screen: login or profile panels, a grid of menu icons and a scrolling
 * strip of notice titles. Login takes two requests. onLoginResult takes the login reply, stores
 * the access key and asks for the user's info; LoginCallback then fills AppState and calls
 * updateLoginState. Listeners and callbacks in the same package reach back into its
 * package-private fields and methods, chiefly context, which is set in onCreateView. The user's
 * info is fetched again on every resume, and the receiver and notice timer are released when the
 * view and the fragment end.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrerel.app.shop.ShopMainActivity;
import com.valrerel.app.widget.ScrollLayout;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.request.ForumArticleRequest;
import com.jalnorix.bbs.http.request.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.FriendWebActivity;
import com.jalnorix.bbs.ui.user.MessageActivity;
import com.jalnorix.bbs.ui.user.UserArticlesActivity;
import com.jalnorix.bbs.ui.user.UserCommentArticlesActivity;
import com.jalnorix.bbs.ui.user.UserForumActivity;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.demo.app.AppConfig;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.ui.DemoArticleCollectActivity;
import com.jalnorix.lib.util.ImageUtils;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.lib.util.StringUtils;

import java.util.List;

/**
 * 【我的】界面
 */
public class UserCenterFragment extends Fragment {

    /**
     * The three top icons share one LoginTypeClickListener.
     */
    private ImageView topIconFirst;
    private ImageView topIconSecond;
    private ImageView topIconThird;

    private ImageView articlesIcon;
    private ImageView commentsIcon;
    private ImageView messagesIcon;
    private ImageView forumIcon;
    private ImageView toolIcon;
    private ImageView checkinIcon;
    private ImageView shopIcon;
    private ImageView collectIcon;
    private ImageView friendIcon;

    /**
     * Made visible by updateMessageBadge only when the logged-in user has unread private or system
     * messages.
     */
    public ImageView messageBadge;
    /**
     * The login and register panels show when logged out, and the user-info and logged-in panels
     * show when logged in. updateLoginState swaps the pairs.
     */
    LinearLayout loginPanel;
    LinearLayout userInfoPanel;
    LinearLayout registerPanel;
    LinearLayout loggedInPanel;
    ImageView avatar;
    TextView levelText;
    TextView pointText;
    TextView goldText;
    TextView nickname;
    TextView articleCountText;
    Button settingsButton;
    TextView titleView;
    TextView registerLink;
    /**
     * The hosting activity, set in onCreateView. Requests, intents and toasts here and in the
     * package's callbacks all use it, so they expect the view to have been created.
     */
    Context context;
    /**
     * Replaced by each check-in and each resume, so it holds only the latest request.
     */
    UserRequest request;
    private View rootView;

    ScrollLayout noticeScroll;
    /**
     * Created with the fragment. showNotices posts scrollTask to it, and onDestroy removes it.
     */
    Handler handler = new NoticeScrollHandler(this);
    Runnable scrollTask = new NoticeScrollRunnable(this);

    /**
     * Registered in initViews and unregistered in onDestroyView, so it is null while no view
     * exists.
     */
    OpenLoginReceiver loginReceiver;

    private View.OnClickListener topIconClickListener = new LoginTypeClickListener(this);

    /**
     * MenuClickListener tells the nine menu icons apart by view id, so one instance serves them
     * all.
     */
    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    /**
     * Handles the first login reply. On ResultCode 0 it saves the nickname, puts the access key in
     * AppState and asks for the user's info with a LoginCallback that holds this reply; the
     * loading dialog stays open until that callback closes it. A non-zero code shows the server's
     * description or a default failure text. A null reply is reported as a likely network failure.
     */
    final void onLoginResult(UserInfoResponse response, final boolean rememberLogin) {
        if (response != null) {
            if (response.ResultCode == 0) {
                PreferenceHelper.getInstance().putString("loginUserName", response.Nickname);
                AppState.accessKey = response.AccessKey;
                new UserRequest(context).getUserInfo(new LoginCallback(this, rememberLogin, response));
            } else {
                LoadingDialog.dismiss();
                UiHelper.showToast(context, StringUtils.isEmpty(response.ResultDescripts) ? "登录失败" : response.ResultDescripts);
            }
        } else {
            LoadingDialog.dismiss();
            UiHelper.showToast(context, "登录失败，请检查是否网络原因");
        }

    }

    /**
     * Adds one single-line, ellipsized title per article to noticeScroll, each with its own
     * ArticleClickListener, then schedules scrollTask after 3000 ms. The list must not be null. An
     * empty list still makes the strip visible and still posts the task. Each call adds more
     * views, so a second call doubles the titles.
     */
    final void showNotices(List<Article> articles) {
        noticeScroll.setVisibility(View.VISIBLE);

        for (int i = 0; i < articles.size(); ++i) {
            Article article = articles.get(i);
            TextView textView = new TextView(context);
            textView.setText(article.Title);
            textView.setTextColor(context.getResources().getColor(R.color.txt_808080));
            textView.setTextSize(15F);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(10, 0, 10, 0);
            textView.setOnClickListener(new ArticleClickListener(this, article));
            noticeScroll.addView(textView);
        }

        handler.postDelayed(scrollTask, 3000);
    }

    /**
     * Runs after rootView and context are set. It registers the login receiver, binds every view
     * and listener, then starts the notice request, whose ForumListCallback is handed this
     * fragment.
     */
    private void initViews() {
        loginReceiver = new OpenLoginReceiver(this);
        // The permission argument limits delivery to senders that hold that permission.
        context.registerReceiver(loginReceiver, new IntentFilter("com.jalnorix.bbs.action.OpenLogin"),
                "com.jalnorix.demo.app.permission.OPEN_LOGIN", null);

        titleView = rootView.findViewById(R.id.txtRefresh);
        titleView.setText(this.getResources().getString(R.string.tab_user));

        topIconFirst = rootView.findViewById(R.id.imgTopIconFirst);
        topIconSecond = rootView.findViewById(R.id.imgTopIconSecond);
        topIconThird = rootView.findViewById(R.id.imgTopIconThird);

        topIconFirst.setOnClickListener(topIconClickListener);
        topIconSecond.setOnClickListener(topIconClickListener);
        topIconThird.setOnClickListener(topIconClickListener);

        messageBadge = rootView.findViewById(R.id.imgMessageBadge);
        articlesIcon = rootView.findViewById(R.id.imgArticle);
        commentsIcon = rootView.findViewById(R.id.imgComment);
        messagesIcon = rootView.findViewById(R.id.imgMessage);
        forumIcon = rootView.findViewById(R.id.imgForum);
        toolIcon = rootView.findViewById(R.id.imgTool);
        checkinIcon = rootView.findViewById(R.id.imgCheckin);
        shopIcon = rootView.findViewById(R.id.imgShop);
        collectIcon = rootView.findViewById(R.id.imgCollect);
        friendIcon = rootView.findViewById(R.id.imgFriend);

        articlesIcon.setOnClickListener(menuClickListener);
        commentsIcon.setOnClickListener(menuClickListener);
        messagesIcon.setOnClickListener(menuClickListener);
        forumIcon.setOnClickListener(menuClickListener);
        toolIcon.setOnClickListener(menuClickListener);
        checkinIcon.setOnClickListener(menuClickListener);
        shopIcon.setOnClickListener(menuClickListener);
        collectIcon.setOnClickListener(menuClickListener);
        friendIcon.setOnClickListener(menuClickListener);

        loginPanel = rootView.findViewById(R.id.pnlLogin);
        userInfoPanel = rootView.findViewById(R.id.pnlUserInfo);
        registerPanel = rootView.findViewById(R.id.pnlRegister);
        loggedInPanel = rootView.findViewById(R.id.pnlLoggedIn);

        articleCountText = rootView.findViewById(R.id.txtArticleCount);
        registerLink = rootView.findViewById(R.id.txtRegister);
        registerLink.setText(Html.fromHtml("<u>立即注册</u>"));

        avatar = rootView.findViewById(R.id.imgUserAvatar);
        nickname = rootView.findViewById(R.id.txtNickname);
        levelText = rootView.findViewById(R.id.txtLevel);
        pointText = rootView.findViewById(R.id.txtPoint);
        goldText = rootView.findViewById(R.id.txtGold);

        settingsButton = rootView.findViewById(R.id.btnSettings);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        articleCountText.setOnClickListener(new LoginPromptClickListener(this));
        registerLink.setOnClickListener(new RegisterClickListener(this));
        avatar.setOnClickListener(new ForumClickListener(this));

        noticeScroll = rootView.findViewById(R.id.noticeScroll);

        String topicId = String.valueOf(AppConfig.defaultTopicId);
        ForumArticleRequest request = new ForumArticleRequest(context, topicId, -2);
        request.getArticles(topicId, -2, new ForumListCallback(this));
    }

    /**
     * Needs AppState.userInfo to be set; MenuClickListener only calls it while logged in. A user
     * who has already checked in goes straight to the check-in page. Otherwise a loading dialog
     * opens, and CheckinCallback closes it when the reply arrives.
     */
    final void checkin() {
        if (AppState.userInfo.HasCheckin) {
            UiHelper.openCheckinPage(context);
        } else {
            request = new UserRequest(context);
            LoadingDialog.show(context, "操作中");
            request.checkin(new CheckinCallback(this));
        }

    }

    /**
     * The shop is the only menu entry open while logged out, and it reads no user state.
     */
    final void openShop() {
        Intent shopIntent = new Intent(context, ShopMainActivity.class);
        this.startActivity(shopIntent);
    }

    /**
     * This and the next three methods each pass AppState.userInfo.UserId as the userid extra, so
     * userInfo must be set first.
     */
    final void openMessages() {
        Intent msgIntent = new Intent(context, MessageActivity.class);
        msgIntent.putExtra("userid", AppState.userInfo.UserId);
        this.startActivity(msgIntent);
    }

    final void openComments() {
        Intent commentIntent = new Intent(context, UserCommentArticlesActivity.class);
        commentIntent.putExtra("userid", AppState.userInfo.UserId);
        this.startActivity(commentIntent);
    }

    final void openArticles() {
        Intent articleIntent = new Intent(context, UserArticlesActivity.class);
        articleIntent.putExtra("userid", AppState.userInfo.UserId);
        this.startActivity(articleIntent);
    }

    final void openForum() {
        Intent forumIntent = new Intent(context, UserForumActivity.class);
        forumIntent.putExtra("userid", AppState.userInfo.UserId);
        this.startActivity(forumIntent);
    }

    /**
     * Shows one pair of panels for each login state. If the user is logged in but userInfo is
     * null, the panels still switch and the old profile text stays.
     */
    final void updateLoginState() {
        if (AppState.isLogin) {
            loginPanel.setVisibility(View.GONE);
            registerPanel.setVisibility(View.GONE);
            userInfoPanel.setVisibility(View.VISIBLE);
            loggedInPanel.setVisibility(View.VISIBLE);
            if (AppState.userInfo != null) {
                nickname.setText(AppState.userInfo.Nickname);
                ImageUtils.displayImage(avatar, AppState.userInfo.Avatar, R.drawable.avatar_default);
                levelText.setText("Lv:" + AppState.userInfo.Level);
                pointText.setText(AppState.userInfo.Point + "");
                goldText.setText(AppState.userInfo.Gold + "");
            }
        } else {
            loginPanel.setVisibility(View.VISIBLE);
            registerPanel.setVisibility(View.VISIBLE);
            userInfoPanel.setVisibility(View.GONE);
            loggedInPanel.setVisibility(View.GONE);
        }

    }

    /**
     * The badge shows when the two unread counts add up to more than zero: 0 private and 1 system
     * shows it, while 0 and 0 hides it. Being logged out always hides it. The logged-in branch
     * needs userInfo to be set.
     */
    final void updateMessageBadge() {
        if (AppState.isLogin) {
            if (AppState.userInfo.UnreadPrivateMessageCount + AppState.userInfo.UnreadSystemMessageCount != 0) {
                messageBadge.setVisibility(View.VISIBLE);
            } else {
                messageBadge.setVisibility(View.GONE);
            }
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    protected void openCollect() {
        Intent intent = new Intent(context,DemoArticleCollectActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the game list address from the shared access key, the device key and
     * FriendWebActivity.forumId as query values. It passes the address to the web activity as the
     * url extra.
     */
    protected void openFriendGame() {
        Intent intent = new Intent(context, FriendWebActivity.class);
        intent.putExtra("url", String.format("https://client.games.example/gamelist?ak=%s&dk=%s&gameId=%s",
                AppState.accessKey, AppState.deviceKey, FriendWebActivity.forumId));
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is set before inflating and before initViews, which reads it throughout.
        context = this.getActivity();
        rootView = View.inflate(context, R.layout.fragment_user, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews registers a new receiver with each new view; it goes with the view.
        if (loginReceiver != null) {
            context.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending scrollTask so the handler does not run it after the fragment is gone.
        if (scrollTask != null && handler != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the user's info on every resume, with a new UserRequest replacing the field, and
        // passes the reply to UserInfoCallback.
        request = new UserRequest(context);
        request.getUserInfo(new UserInfoCallback(this));
    }
}
