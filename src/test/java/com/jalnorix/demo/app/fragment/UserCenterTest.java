/*
 * Robolectric tests that drive the home screen's search and gift tabs and the user-centre
 * fragment, starting from a real app start. The static helpers form a chain. start skips the
 * splash and returns the HomeActivity controller, userCentre switches to the fragment, signIn
 * feeds a redirect to the login web view, and signedIn joins them and waits for the fragment to
 * show the new user. Clicks are observed through the application shadow's queue of started
 * intents, which each started call consumes. The login state being read and changed lives in the
 * static AppState, which the helpers share.
 */
package com.jalnorix.demo.app.fragment;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.FriendWebActivity;
import com.jalnorix.bbs.ui.user.*;
import com.jalnorix.demo.app.AppTestBase;
import com.jalnorix.demo.app.GuideActivity;
import com.jalnorix.demo.app.HomeActivity;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.ui.DemoArticleActivity;
import com.jalnorix.demo.app.ui.DemoArticleCollectActivity;
import com.jalnorix.demo.app.ui.DemoSearchActivity;
import com.jalnorix.demo.app.ui.WebQQLoginActivity;
import com.valrerel.app.shop.ShopMainActivity;
import com.valrerel.app.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

/** The search and gift tabs, the user centre, its menu and the open login, from the app's start. */
public class UserCenterTest extends AppTestBase {
	/**
	 * The eight user-centre menu icons. The first four open per-user list screens in this order,
	 * and all eight send a logged-out user to the login screen.
	 */
	static final int[] MENU = {R.id.imgArticle, R.id.imgComment, R.id.imgMessage, R.id.imgForum, R.id.imgTool,
			R.id.imgCheckin, R.id.imgFriend, R.id.imgCollect};

	/** The splash, skipped to the home screen. */
	public static ActivityController<HomeActivity> start() {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Clicking skip and then idling six seconds makes the splash start its next screen; the
		// assert fails at once if that screen is anything but HomeActivity.
		guide.findViewById(R.id.skipView).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// The controller is returned, not the activity, so signedIn can pause and resume the home
		// screen.
		return Robolectric.buildActivity(HomeActivity.class, next).setup();
	}

	public static HomeActivity home() {
		return start().get();
	}

	/**
	 * The user-centre tab has id tab_message, and its fragment is registered under the
	 * tab_user_center string. The idle lets the click's fragment transaction commit before the
	 * lookup, which would otherwise find nothing.
	 */
	public static UserCenterFragment userCentre(HomeActivity home) {
		home.findViewById(R.id.tab_message).performClick();
		shadowOf(getMainLooper()).idle();
		return (UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.tab_user_center));
	}

	/** The web sign-in's redirect with this key, then back to the user centre. */
	public static WebQQLoginActivity signIn(String key) {
		WebQQLoginActivity login = Robolectric.buildActivity(WebQQLoginActivity.class).setup().get();
		WebView web = login.findViewById(R.id.wv_login_qq);
		// Toasts are reset first so the wait below ends on a toast caused by this redirect,
		// success or failure, not one left from earlier.
		ShadowToast.reset();
		// The login page's client must claim the redirect URL with the key as its last path
		// segment; a false return means it let the web view load the URL instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tq://qqloginok/" + key));
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		return login;
	}

	/**
	 * Signs in with the given key through the real button path. The second top icon must open the
	 * login screen, and the redirect must finish that screen. The pause and resume cycle then
	 * gives the fragment its lifecycle callbacks again before the wait on the nickname and the
	 * stored key.
	 */
	static UserCenterFragment signedIn(String key) {
		ActivityController<HomeActivity> home = start();
		UserCenterFragment f = userCentre(home.get());
		assertStarts(WebQQLoginActivity.class, started(f.getView().findViewById(R.id.imgTopIconSecond)));
		assertTrue(signIn(key).isFinishing());
		home.pause().resume();
		// A user-info answer still on its way for an earlier key must not count.
		waitFor(() -> f.nickname.getText().length() > 0 && key.equals(AppState.userInfo.AccessKey));
		return f;
	}

	static Intent started(View v) {
		v.performClick();
		// The application shadow records starts from every context, the fragment's as well as an
		// activity's. getNextStartedActivity removes the intent it returns, so each call reads
		// only the next start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertStarts(Class<?> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	/**
	 * Builds a bare login answer for onLoginResult with only the result code, key and description
	 * set; every other field keeps its default.
	 */
	static UserInfoResponse response(int code, String key, String text) {
		UserInfoResponse r = new UserInfoResponse();
		r.ResultCode = code;
		r.AccessKey = key;
		r.ResultDescripts = text;
		return r;
	}

	@Test
	public void searchTabSearchesAndOpens() {
		HomeActivity home = home();
		home.findViewById(R.id.tab_special).performClick();
		shadowOf(getMainLooper()).idle();
		View go = home.findViewById(R.id.search_panel_button);
		go.performClick();
		// An empty search box gives a toast and no result list.
		assertEquals("搜索字段不能为空", ShadowToast.getTextOfLatestToast());
		EditText input = home.findViewById(R.id.search_panel_input);
		ListView list = home.findViewById(R.id.search_panel_list);
		// The spaces around the term stay in the input; the expected ten results show the search
		// still matches.
		input.setText(" 资讯 ");
		go.performClick();
		waitFor(() -> list.getAdapter().getCount() == 10);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("【资讯】五一限时活动开启", ((TextView) row.findViewById(R.id.gv_name)).getText().toString());
		// Clicking row 1 must start DemoArticleActivity with that article's address in the url
		// extra.
		list.performItemClick(row, 1, 1);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertStarts(DemoArticleActivity.class, open);
		assertEquals("http://api.gamesite.example/article/102", open.getStringExtra("url"));
		// A term with no hits empties the list and shows the no-data toast, which is checked after
		// the wait.
		input.setText("没有这个");
		go.performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("没有搜索到相关数据", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.search_button).performClick();
		assertStarts(DemoSearchActivity.class, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void giftTabListsGifts() {
		HomeActivity home = home();
		home.findViewById(R.id.tab_forum).performClick();
		shadowOf(getMainLooper()).idle();
		GiftFragment gifts = (GiftFragment) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.tab_gift));
		// The gift list is the first child of the view of a child fragment placed in pageContent;
		// its adapter arrives after an asynchronous load, hence the wait.
		ListView list = (ListView) ((ViewGroup) gifts.childFragments.findFragmentById(R.id.pageContent).getView()).getChildAt(0);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("周年庆礼包", ((TextView) row.findViewById(R.id.gift_title)).getText().toString());
		// Row 2 is an item with nothing left, shown with a remaining count of zero.
		assertEquals("剩余：0", ((TextView) row.findViewById(R.id.gift_remain)).getText().toString());
		home.findViewById(R.id.imgGiftSearch).performClick();
		assertStarts(DemoSearchActivity.class, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void openLoginBroadcastRegisterAndShare() throws Exception {
		UserCenterFragment f = userCentre(home());
		Intent register = started(f.registerLink);
		assertStarts(RegisterActivity.class, register);
		Activity page = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
		// RegisterActivity's content is a WebView, the first child of the content frame.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://passport.portal.example/Auth/Register", shadowOf(web).getLastLoadedUrl());
		Intent share = started(f.getView().findViewById(R.id.imgTopIconThird));
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Detaching and reattaching, followed by an idle, runs the fragment's view teardown and
		// setup again. The receiver count below then proves the open-login receiver is registered
		// exactly once afterwards, not once per attach.
		f.getFragmentManager().beginTransaction().detach(f).commit();
		f.getFragmentManager().beginTransaction().attach(f).commit();
		shadowOf(getMainLooper()).idle();
		Intent bad = new Intent("com.jalnorix.bbs.action.OpenLogin").putExtra("openlogin_type", "qq").putExtra("openlogin_uid", "u7");
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(bad).size());
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.app";
		// Installing a second package lets createPackageContext return a context of that package.
		// A broadcast sent through it, even with a token, must not open the login dialog.
		shadowOf(f.context.getPackageManager()).installPackage(other);
		ShadowDialog.reset();
		f.context.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(bad).putExtra("openlogin_token", "t7"));
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		// Sent from the app's own context but without openlogin_token, the broadcast ends in the
		// failure toast and leaves the user logged out.
		f.context.sendBroadcast(bad);
		waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppState.isLogin);
		// putExtra changes bad in place, so this is the same intent now carrying a token. It logs
		// in, and the resulting access key must also be stored in the preferences under AccessKey.
		f.context.sendBroadcast(bad.putExtra("openlogin_token", "t7"));
		waitFor(() -> AppState.isLogin);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("qq用户1004", f.nickname.getText().toString());
		assertEquals(AppState.accessKey, PreferenceHelper.getInstance().getString("AccessKey", ""));
	}

	@Test
	public void userInfoNoticesAndAvatar() {
		UserCenterFragment f = signedIn("ak-test-1001");
		assertEquals("刃心", f.nickname.getText().toString());
		assertEquals("Lv:5", f.levelText.getText().toString());
		assertEquals(View.VISIBLE, f.userInfoPanel.getVisibility());
		// Three notices arrive, and the scroller moves one screen every three seconds and wraps.
		// It is on screen 1 at three seconds, screen 2 at six and back on 0 at nine, which the
		// six-second idle below checks.
		waitFor(() -> f.noticeScroll.getChildCount() == 3);
		assertEquals(0, f.noticeScroll.getCurScreen());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, f.noticeScroll.getCurScreen());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, f.noticeScroll.getCurScreen());
		Intent notice = started(f.noticeScroll.getChildAt(1));
		assertStarts(DemoArticleActivity.class, notice);
		assertEquals("http://api.bbs.portal.example/Article/902", notice.getStringExtra("url"));
		Intent own = started(f.avatar);
		assertStarts(UserForumActivity.class, own);
		// The avatar opens the forum page with userid 0 expected in the intent, not the signed-in
		// user's id.
		assertEquals(0, own.getIntExtra("userid", -1));
	}

	@Test
	public void savedKeySignsInAtTheNextStart() {
		// Storing a key and running the application's onCreate again exercises sign-in at start-up
		// without the login screen; three unread messages are expected for this key.
		PreferenceHelper.getInstance().putString("AccessKey", "ak-test-1001");
		RuntimeEnvironment.getApplication().onCreate();
		waitFor(() -> AppState.isLogin);
		assertEquals(3, AppState.messageNotifier.getCount());
		UserCenterFragment f = userCentre(home());
		waitFor(() -> "刃心".equals(f.nickname.getText().toString()));
	}

	@Test
	public void menuOpensEachScreenAndChecksInOnce() throws Exception {
		UserCenterFragment f = signedIn("ak-test-1001");
		View v = f.getView();
		Class<?>[] lists = {UserArticlesActivity.class, UserCommentArticlesActivity.class, MessageActivity.class, UserForumActivity.class};
		// Each of the first four icons opens its list screen with the signed-in user's id, which
		// is 1001 for this key.
		for (int i = 0; i < lists.length; i++) {
			Intent intent = started(v.findViewById(MENU[i]));
			assertStarts(lists[i], intent);
			assertEquals(1001, intent.getIntExtra("userid", 0));
		}
		String checkin = started(v.findViewById(R.id.imgTool)).getStringExtra("url");
		// The tool icon's url carries the access key and the app's device key; fetching it from
		// the test server must return a page containing the user's nickname.
		assertEquals("http://api.bbs.portal.example/Checkin?ak=ak-test-1001&dk=" + AppState.deviceKey, checkin);
		assertTrue(new String(new URL(checkin).openStream().readAllBytes(), UTF_8).contains("刃心"));
		assertTrue(started(v.findViewById(R.id.imgFriend)).getStringExtra("url").startsWith("https://client.games.example/gamelist?ak=ak-test-1001"));
		assertStarts(DemoArticleCollectActivity.class, started(v.findViewById(R.id.imgCollect)));
		// The first check-in click shows the success toast, opens FriendWebActivity and sets
		// HasCheckin. The second click, with HasCheckin already set, only opens the page and shows
		// no toast.
		v.findViewById(R.id.imgCheckin).performClick();
		waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertStarts(FriendWebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(AppState.userInfo.HasCheckin);
		ShadowToast.reset();
		assertStarts(FriendWebActivity.class, started(v.findViewById(R.id.imgCheckin)));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void userListsShowTitlesAndOpenArticles() {
		// Only the access key is set and the login flag is left alone, so the list screens are
		// driven on their own.
		AppState.accessKey = "ak-test-1001";
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("userid", 0)).setup().get();
		ListView list = messages.findViewById(R.id.user_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// The items of this list are plain strings, and clicking item 1 opens article 2.
		assertEquals("月影：求连招教学", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		assertEquals("http://api.bbs.portal.example/Article/2", shadowOf(messages).getNextStartedActivity().getStringExtra("url"));
		// User 4242 has no entries, so the list's empty view must be visible.
		UserForumActivity none = Robolectric.buildActivity(UserForumActivity.class, new Intent().putExtra("userid", 4242)).setup().get();
		waitFor(() -> ((ListView) none.findViewById(R.id.user_list)).getAdapter() != null);
		assertEquals(View.VISIBLE, none.findViewById(R.id.user_list_empty).getVisibility());
	}

	@Test
	public void menuAsksLoggedOutUserToLogInExceptForShop() {
		UserCenterFragment f = userCentre(home());
		// Logged out, every menu icon goes to the login screen, while the shop opens whether or
		// not the user is logged in.
		for (int id : MENU)
			assertStarts(WebQQLoginActivity.class, started(f.getView().findViewById(id)));
		assertStarts(ShopMainActivity.class, started(f.getView().findViewById(R.id.imgShop)));
		AppState.isLogin = true;
		assertStarts(ShopMainActivity.class, started(f.getView().findViewById(R.id.imgShop)));
	}

	@Test
	public void onLoginResultBranches() {
		UserCenterFragment f = userCentre(home());
		// A null answer gives the network toast.
		f.onLoginResult(null, true);
		assertEquals("登录失败，请检查是否网络原因", ShadowToast.getTextOfLatestToast());
		// A non-zero code shows the server's description, or the generic failure text when the
		// description is empty.
		f.onLoginResult(response(3, null, "账号已冻结"), true);
		assertEquals("账号已冻结", ShadowToast.getTextOfLatestToast());
		f.onLoginResult(response(3, null, ""), true);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		// Code 0 with a key the server does not know is followed by a request that ends in the
		// please-log-in toast and leaves the user logged out.
		f.onLoginResult(response(0, "ak-unknown", ""), true);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppState.isLogin);
		UserInfoResponse ok = response(0, "ak-1002", "");
		ok.Nickname = "夜行者";
		// A known key logs in, stores the response's nickname and the key in the preferences, and
		// hides the login panel.
		f.onLoginResult(ok, true);
		waitFor(() -> AppState.isLogin);
		assertEquals("夜行者", PreferenceHelper.getInstance().getString("loginUserName", ""));
		assertEquals("ak-1002", PreferenceHelper.getInstance().getString("AccessKey", ""));
		assertEquals(View.GONE, f.loginPanel.getVisibility());
	}

	@Test
	public void unreadBadgeFollowsTheUser() {
		// The badge stays hidden when logged out and for a user with no unread messages, and it
		// shows for the key that has three.
		assertEquals(View.GONE, userCentre(home()).messageBadge.getVisibility());
		assertEquals(View.GONE, signedIn("ak-1003").messageBadge.getVisibility());
		// The previous signedIn left AppState logged in; clearing the flag lets the next signedIn
		// go through the login screen again.
		AppState.isLogin = false;
		assertEquals(View.VISIBLE, signedIn("ak-test-1001").messageBadge.getVisibility());
	}
}
