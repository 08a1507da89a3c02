/*
 * Drives the app's article screens on Robolectric against the BackendStandIn from AppTestBase.
 * Activities are built from intents, rows are read through their adapters, and taps and drags are
 * dispatched straight to the views. Each network result is awaited with waitFor before anything is
 * asserted. The static helpers unwrap header and footer adapters, map data indexes to list
 * positions, and read WebView loads, toasts and started intents. The first tests follow the
 * banner, lists, article page, favourites, comments, votes and search as a user would; the later
 * ones pin down favourite storage, refresh against load more, paging by floor and search paging.
 */
package com.jalnorix.demo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.demo.app.adapter.ReplayAdapter;
import com.jalnorix.demo.app.data.ArticlePostApi;
import com.jalnorix.demo.app.data.FavoriteStore;
import com.jalnorix.demo.app.entity.ArticlePostJson;
import com.jalnorix.demo.app.ui.DemoArticleActivity;
import com.jalnorix.demo.app.ui.DemoArticleCollectActivity;
import com.jalnorix.demo.app.ui.DemoCommentActivity;
import com.jalnorix.demo.app.ui.DemoCommentListActivity;
import com.jalnorix.demo.app.ui.DemoSearchActivity;
import com.jalnorix.demo.app.ui.WebQQLoginActivity;
import com.jalnorix.bbs.ui.ImageActivity;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.util.FileUtil;
import com.valrerel.app.util.PreferenceHelper;
import com.valrerel.app.widget.ViewFlow;
import com.yingpeng.heartstoneyp.activity.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Banner, article lists and pages, favourites, comments, votes and search, then the rules they rest on. */
public class ArticlesTest extends AppTestBase {
	/**
	 * Article addresses are this prefix plus the id, for example PAGE + "101", and started
	 * intents' "url" extras are compared against it.
	 */
	static final String PAGE = "http://api.gamesite.example/article/";

	/**
	 * setup() runs create, start and resume, so the views exist on return. A null key adds no
	 * extra.
	 */
	static <T extends Activity> T start(Class<T> cls, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (key != null)
			intent.putExtra(key, value);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * A list with header or footer views hands out a HeaderViewListAdapter. Unwrapping it gives
	 * the data adapter, whose count leaves out headers and the footer, so counts such as 10 or 20
	 * are data rows only.
	 */
	static BaseAdapter data(ListView l) {
		ListAdapter a = l.getAdapter();
		return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** Row i as the list would show it (its holder in the tag). */
	static View row(ListView l, int i) {
		// Passing a null convertView builds a new row from the adapter's current data every time.
		// Row colours checked after a tap therefore reflect the adapter's state, not an old view.
		return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
	}

	/** Row i as it is on screen. */
	static View shown(ListView l, int i) {
		// The child index is the adapter position minus the first visible position. With one
		// header, first visible 0 and i = 0 this is child 1. The result is null for a row that is
		// not laid out.
		return l.getChildAt(i + l.getHeaderViewsCount() - l.getFirstVisiblePosition());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView l, int i) {
		// The id argument is the data index i, while the position includes the headers.
		l.performItemClick(row(l, i), i + l.getHeaderViewsCount(), i);
	}

	/** Taps the list's "load more" footer. */
	static void more(ListView l) {
		// Treats the last adapter position as the footer and clicks a newly built view of it, so
		// this relies on the footer view carrying its own click listener.
		ListAdapter a = l.getAdapter();
		a.getView(a.getCount() - 1, null, l).performClick();
	}

	static String footer(ListView l) {
		ListAdapter a = l.getAdapter();
		// Assumes the footer is a ViewGroup whose first child is the TextView with the status
		// text.
		return ((TextView) ((ViewGroup) a.getView(a.getCount() - 1, null, l)).getChildAt(0)).getText().toString();
	}

	static void drag(ListView l, int x0, int y0, int x1, int y1) {
		long t = SystemClock.uptimeMillis();
		// All four events share the timestamp t: a down, a move to the midpoint, a move to the end
		// and an up. This gives the list two distinct moves to track.
		int[][] moves = {{MotionEvent.ACTION_DOWN, x0, y0}, {MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2},
				{MotionEvent.ACTION_MOVE, x1, y1}, {MotionEvent.ACTION_UP, x1, y1}};
		for (int[] m : moves)
			l.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], m[1], m[2], 0));
	}

	/** Pulls the list down from its top and lets go. */
	static void pull(ListView l) {
		// A 395 px downward drag starting near the top edge at x = 10.
		drag(l, 10, 5, 10, 400);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitToast(String text) {
		// Returns at once if the latest toast already has this text, even when an earlier action
		// in the same test showed it.
		waitFor(() -> text.equals(toast()));
	}

	static Intent opened(Activity a, Class<?> cls) {
		// getNextStartedActivity removes the intent it returns, so successive calls check started
		// activities in the order they were launched.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	static void login() {
		// Only sets the static login state; nothing is sent to the server.
		AppState.isLogin = true;
		AppState.accessKey = "ak-test-1001";
	}

	static WebView web(DemoArticleActivity a) {
		WebView wv = (WebView) a.findViewById(R.id.wv_content);
		// Waits for the activity's loadDataWithBaseURL call and then fires onPageFinished by hand,
		// since the shadow WebView does not fire page callbacks itself. The activity's code that
		// runs after a page load only takes effect through this call.
		waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadDataWithBaseURL().baseUrl);
		return wv;
	}

	static String html(WebView wv) {
		return shadowOf(wv).getLastLoadDataWithBaseURL().data;
	}

	static ListView comments(Activity a) {
		ListView l = (ListView) a.findViewById(R.id.list_lv_replys);
		// Returns only once the comment data has arrived, so the callers can index rows right
		// away.
		waitFor(() -> data(l).getCount() > 0);
		return l;
	}

	static ListView hot(Activity a) {
		ListView l = (ListView) a.findViewById(R.id.list_comment_hot);
		waitFor(() -> data(l).getCount() > 0);
		return l;
	}

	static Replay replay(ListView l, int i) {
		return (Replay) data(l).getItem(i);
	}

	@Test
	public void homeBannerShowsCachedThenFetchedSlidersAndOpensTarget() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TextView title = (TextView) home.findViewById(R.id.banner_title);
		// The first slider title appears once the banner has loaded.
		waitFor(() -> "新英雄霜刃".equals(title.getText().toString()));
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.banner_gallery_header);
		assertEquals(3, flow.getAdapter().getCount());
		// Moves the looper clock forward by five seconds so the banner's timed advance runs and
		// the title switches to another slider.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("深渊回廊", title.getText().toString());
		flow.getSelectedView().performClick();
		assertEquals(PAGE + "108", opened(home, DemoArticleActivity.class).getStringExtra("url"));

		// With the server offline, the new HomeActivity can only show sliders kept from the first
		// run, so the banner stays visible with the first title.
		server.setOffline(true);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.container_banner).getVisibility());
		assertEquals("新英雄霜刃", ((TextView) home.findViewById(R.id.banner_title)).getText().toString());
	}

	@Test
	public void homeAndGuideListsPageRefreshAndOpenArticles() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list_article);
		// A page holds 10 articles. The later load-more steps show 10, then 20, then 21, and a
		// further request only changes the footer to its end text while the count stays 21.
		waitFor(() -> data(list).getCount() == 10);
		assertEquals("【资讯】破晓版本今日上线", text(row(list, 0), R.id.gv_name));
		// Refreshing when nothing changed on the server shows a toast and leaves the rows as they
		// are.
		pull(list);
		waitToast("没有新内容");
		more(list);
		waitFor(() -> data(list).getCount() == 20);
		more(list);
		waitFor(() -> data(list).getCount() == 21);
		more(list);
		waitFor(() -> "没有更多了".equals(footer(list)));
		assertEquals(21, data(list).getCount());

		// The title turns from black to grey once its article is opened. row() rebuilds the view,
		// so the second check reads the adapter's read state.
		int black = home.getResources().getColor(R.color.black), grey = home.getResources().getColor(R.color.gray);
		assertEquals(black, ((TextView) row(list, 1).findViewById(R.id.gv_name)).getCurrentTextColor());
		tapRow(list, 1);
		assertEquals(PAGE + "102", opened(home, DemoArticleActivity.class).getStringExtra("url"));
		assertEquals(grey, ((TextView) row(list, 1).findViewById(R.id.gv_name)).getCurrentTextColor());

		// The expert switch shows the GuideFragment, which is nested in the home tab fragment's
		// child manager and tagged with the tab_guide string.
		home.findViewById(R.id.btnExpert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment guide = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.tab_home))
				.getChildFragmentManager().findFragmentByTag(home.getString(R.string.tab_guide));
		waitFor(() -> guide.getView() != null && data(guidePage(guide, 0)).getCount() == 2);
		assertEquals("新手入门：职业选择指南", text(row(guidePage(guide, 0), 0), R.id.gv_name));
		ListView heroes = guidePage(guide, 2);
		// The hero page (pager index 2) stays empty until it becomes the current page, and then
		// loads its two rows.
		assertEquals(0, data(heroes).getCount());
		((ViewPager) guide.getView().findViewById(R.id.pager)).setCurrentItem(2);
		waitFor(() -> data(heroes).getCount() == 2);
		tapRow(heroes, 0);
		// Video articles pass both the page address and the video address.
		Intent video = opened(home, DemoArticleActivity.class);
		assertEquals(PAGE + "401", video.getStringExtra("url"));
		assertEquals("http://img.portal.example/video/401.mp4", video.getStringExtra("url_video"));
	}

	static ListView guidePage(Fragment guide, int i) {
		// FragmentPagerAdapter tags its pages as "android:switcher:" + pager id + ":" + position,
		// which is how a page's fragment is found here without going through the adapter.
		return (ListView) guide.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)
				.getView().findViewById(R.id.list_article);
	}

	@Test
	public void articlePageShowsCountSharesAndRoutesLinks() {
		// With image loading set to "auto", the page HTML keeps its img tags; the next test uses
		// "hand" to show that they are removed.
		PreferenceHelper.getInstance().putString("image_load", "auto");
		DemoArticleActivity page = start(DemoArticleActivity.class, "url", PAGE + "101");
		WebView wv = web(page);
		assertTrue(html(wv).contains("破晓版本今日上线") && html(wv).contains("<img"));
		assertEquals(View.VISIBLE, wv.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.txt_content_retry).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btn_post_play).getVisibility());
		TextView count = (TextView) page.findViewById(R.id.post_detail_txt_replycount);
		// The reply count arrives separately from the page body, so it is awaited.
		waitFor(() -> "25条评论".equals(count.getText().toString()));

		// Sharing wraps a send intent in a chooser; the inner intent's text carries the article
		// address.
		page.findViewById(R.id.post_detail_btn_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(PAGE + "101"));
		// The comment list receives the id "101" taken from the end of the page address.
		count.performClick();
		assertEquals("101", opened(page, DemoCommentListActivity.class).getStringExtra("Article_ID"));
		// When logged out, the reply button opens the login page instead of the editor.
		page.findViewById(R.id.post_detail_btn_reply).performClick();
		opened(page, WebQQLoginActivity.class);

		WebViewClient client = shadowOf(wv).getWebViewClient();
		client.shouldOverrideUrlLoading(wv, "img://http%3A%2F%2Fimg.portal.example%2Fart%2F101.png");
		assertEquals("http://img.portal.example/art/101.png", opened(page, ImageActivity.class).getStringExtra("url"));
		client.shouldOverrideUrlLoading(wv, PAGE + "102");
		assertEquals(PAGE + "102", opened(page, DemoArticleActivity.class).getStringExtra("url"));
		client.shouldOverrideUrlLoading(wv, "http://www.example.org/a");
		assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
	}

	@Test
	public void articlePageFollowsImageModeRetriesAndPlaysVideo() {
		PreferenceHelper.getInstance().putString("image_load", "hand");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoArticleActivity.class)
				.putExtra("url", PAGE + "401").putExtra("url_video", "http://img.portal.example/video/401.mp4?t=1#x");
		DemoArticleActivity page = Robolectric.buildActivity(DemoArticleActivity.class, intent).setup().get();
		WebView wv = web(page);
		// In "hand" mode the text paragraphs stay but no img tag is left.
		assertTrue(html(wv).contains("<p>") && !html(wv).contains("<img"));
		View play = page.findViewById(R.id.btn_post_play);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertEquals("http://img.portal.example/video/401.mp4", opened(page, PlayerActivity.class).getStringExtra("url"));

		// With the server offline the page shows the retry text instead of the WebView, and the
		// favourite button only toasts a failure.
		server.setOffline(true);
		page = start(DemoArticleActivity.class, "url", PAGE + "101");
		wv = web(page);
		View retry = page.findViewById(R.id.txt_content_retry);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.GONE, wv.getVisibility());
		page.findViewById(R.id.post_detail_btn_fav).performClick();
		assertEquals("操作失败", toast());
		server.setOffline(false);
		retry.performClick();
		// wv is reassigned above, so the lambda captures this final copy.
		WebView loaded = wv;
		waitFor(() -> html(loaded).contains("破晓版本今日上线"));
		// onPageFinished is fired by hand again so the page switches back from the retry text to
		// the WebView.
		shadowOf(wv).getWebViewClient().onPageFinished(wv, PAGE + "101");
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, wv.getVisibility());
	}

	@Test
	public void favoritesToggleListOpenSwipeDeleteAndClear() {
		// Favourites three articles; each page starts unselected, and a tap selects it and toasts.
		for (String id : new String[] {"101", "102", "103"}) {
			DemoArticleActivity page = start(DemoArticleActivity.class, "url", PAGE + id);
			web(page);
			View fav = page.findViewById(R.id.post_detail_btn_fav);
			assertFalse(fav.isSelected());
			fav.performClick();
			assertEquals("收藏成功", toast());
			assertTrue(fav.isSelected());
		}
		// Reopening a favourited article shows the button selected, and a tap removes it, leaving
		// two favourites.
		DemoArticleActivity again = start(DemoArticleActivity.class, "url", PAGE + "103");
		web(again);
		View fav = again.findViewById(R.id.post_detail_btn_fav);
		assertTrue(fav.isSelected());
		fav.performClick();
		assertEquals("取消成功", toast());
		assertFalse(fav.isSelected());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.tab_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView tab = (ListView) home.findViewById(R.id.listview_favorites);
		assertEquals(2, tab.getAdapter().getCount());

		// After recreate, only one non-null fragment exists, so restoring state does not add a
		// second favourites fragment.
		DemoArticleCollectActivity collect = Robolectric.buildActivity(DemoArticleCollectActivity.class).setup().recreate().get();
		assertEquals(1, collect.getSupportFragmentManager().getFragments().stream().filter(f -> f != null).count());
		ListView list = (ListView) collect.findViewById(R.id.listview_favorites);
		assertEquals(2, list.getAdapter().getCount());
		// Entries keep the order they were added in, so index 1 is article 102.
		assertEquals("【资讯】五一限时活动开启", text(row(list, 1), R.id.txtTitle));
		tapRow(list, 1);
		assertEquals(PAGE + "102", opened(collect, DemoArticleActivity.class).getStringExtra("url"));
		// Drags the first visible row 200 px to the left through its vertical middle. A positive
		// scrollX means the row slid open to show its hidden action child, whose first child
		// deletes the entry.
		ViewGroup swiped = (ViewGroup) shown(list, 0);
		int y = (swiped.getTop() + swiped.getBottom()) / 2;
		drag(list, 300, y, 100, y);
		assertTrue(swiped.getScrollX() > 0);
		((ViewGroup) swiped.getChildAt(1)).getChildAt(0).performClick();
		assertEquals(1, list.getAdapter().getCount());

		// Clearing asks for confirmation in a dialog, then hides the list. A second clear only
		// toasts, and the stored list is empty afterwards.
		View clear = collect.findViewById(R.id.action_button);
		clear.performClick();
		clickButton(ShadowDialog.getLatestDialog(), "确定");
		assertEquals("清空成功", toast());
		assertEquals(View.GONE, list.getVisibility());
		clear.performClick();
		assertEquals("已无收藏", toast());
		assertEquals(0, new FavoriteStore(collect).size());
	}

	static void clickButton(android.app.Dialog d, String text) {
		// Collects every view in the dialog's decor whose text matches and clicks each one that is
		// a Button.
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v instanceof android.widget.Button)
				v.performClick();
	}

	@Test
	public void commentListShowsHotThenPagesByFloor() {
		DemoCommentListActivity page = start(DemoCommentListActivity.class, "Article_ID", "101");
		ListView hot = hot(page), list = comments(page);
		// Five hot comments, led by r1 with a score of 13.
		assertEquals(5, data(hot).getCount());
		assertEquals("r1", replay(hot, 0).Id);
		assertEquals("13", text(row(hot, 0), R.id.tv_score));
		// The first page has 20 comments, newest floor first, so index 0 is floor 25 and index 19
		// is floor 25 - 19 = 6. The second page adds floors 5 to 1, making 25 rows.
		assertEquals(20, data(list).getCount());
		assertEquals("25楼", text(row(list, 0), R.id.tv_floor));
		assertEquals(6, replay(list, 19).Floor);
		more(list);
		waitFor(() -> data(list).getCount() == 25);
		assertEquals(1, replay(list, 24).Floor);
		more(list);
		waitFor(() -> "没有更多了".equals(footer(list)));
		assertEquals(25, data(list).getCount());

		// The bottom bar opens login while logged out and the comment editor once logged in.
		page.findViewById(R.id.bottom_bar).performClick();
		opened(page, WebQQLoginActivity.class);
		login();
		page.findViewById(R.id.bottom_bar).performClick();
		assertEquals("101", opened(page, DemoCommentActivity.class).getStringExtra("Article_ID"));
		page.findViewById(2131296332).performClick();
		assertTrue(page.isFinishing());

		// A one-element array lets the callback hand its result to the waiting test.
		ArticlePostJson[] before = new ArticlePostJson[1];
		new ArticlePostApi(page).fetchCommentsBefore("101", 20, r -> before[0] = r);
		waitFor(() -> before[0] != null);
		assertEquals(6, before[0].ArticleComments.size());

		// a row reused for an author without an avatar drops the earlier author's image
		ReplayAdapter adapter = new ReplayAdapter(page, java.util.Arrays.asList(replay(list, 0), new Replay()));
		View reused = adapter.getView(0, null, list);
		ImageView avatar = (ImageView) reused.findViewById(R.id.gv_image);
		waitFor(() -> avatar.getDrawable() != null);
		adapter.getView(1, reused, list);
		assertNull(avatar.getDrawable());
	}

	@Test
	public void writtenCommentAppearsAtTopOfOpenList() {
		// Sending while logged out toasts once and leaves the editor open. Resetting the toasts
		// first makes the count cover only this send.
		DemoCommentActivity refused = start(DemoCommentActivity.class, "Article_ID", "101");
		((EditText) refused.findViewById(R.id.edit_reply_input)).setText("霜刃");
		ShadowToast.reset();
		refused.findViewById(R.id.img_reply_send).performClick();
		waitToast("请先登录");
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(refused.isFinishing());
		login();
		// The comment list is opened before posting, so the test shows that an already open list
		// receives the new comment.
		DemoCommentListActivity list = start(DemoCommentListActivity.class, "Article_ID", "101");
		ListView replies = comments(list);
		DemoCommentActivity editor = start(DemoCommentActivity.class, "Article_ID", "101");
		// An empty input only toasts a hint and keeps the editor open.
		editor.findViewById(R.id.img_reply_send).performClick();
		assertEquals("想想写点什么呢?", toast());
		assertFalse(editor.isFinishing());
		((EditText) editor.findViewById(R.id.edit_reply_input)).setText("  霜刃 真强  ");
		editor.findViewById(R.id.img_reply_send).performClick();
		waitFor(editor::isFinishing);
		// The new comment goes on top with floor 26, one above the previous highest floor of 25,
		// and carries the server's user name.
		assertEquals(21, data(replies).getCount());
		assertEquals("霜刃真强", replay(replies, 0).Body);
		assertEquals(26, replay(replies, 0).Floor);
		assertEquals("刃心", text(row(replies, 0), R.id.tv_name));
	}

	@Test
	public void voteNeedsLoginAndTogglesMarkAndCount() {
		DemoCommentListActivity page = start(DemoCommentListActivity.class, "Article_ID", "101");
		// Voting while logged out opens the login page.
		shown(hot(page), 0).findViewById(R.id.iv_score).performClick();
		opened(page, WebQQLoginActivity.class);

		login();
		page = start(DemoCommentListActivity.class, "Article_ID", "101");
		ListView hot = hot(page);
		// Each step taps the first hot comment's vote mark and waits for the score: first 13 to 12
		// with the vote flag false, then back to 13 with it true. The mark's background image
		// follows the flag. shown() is read again each time because the row view may be rebuilt.
		for (String[] step : new String[][] {{"12", "false"}, {"13", "true"}}) {
			shown(hot, 0).findViewById(R.id.iv_score).performClick();
			waitFor(() -> step[0].equals(text(shown(hot, 0), R.id.tv_score)));
			assertEquals(Boolean.parseBoolean(step[1]), replay(hot, 0).UserVoteGood);
			assertEquals(step[1].equals("true") ? R.drawable.btn_replay_agree_selected : R.drawable.btn_replay_agree,
					shadowOf(shown(hot, 0).findViewById(R.id.iv_score).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void searchChecksKeywordPagesAndOpensResult() {
		DemoSearchActivity page = Robolectric.buildActivity(DemoSearchActivity.class).setup().get();
		EditText input = (EditText) page.findViewById(R.id.edit_search_input);
		View go = page.findViewById(R.id.btn_search_clear);
		ListView list = (ListView) page.findViewById(R.id.list_search_result);
		// A blank keyword and an 11-character keyword are both refused with a toast, and the
		// result list stays hidden.
		input.setText("   ");
		go.performClick();
		assertEquals("搜索字段不能为空", toast());
		input.setText("资讯资讯资讯资讯资讯资");
		go.performClick();
		assertEquals("搜索字段过长", toast());
		assertEquals(View.GONE, list.getVisibility());

		// The surrounding spaces do not keep the search from returning results, which page 10, 20
		// and 21 rows. Row 20 is article 121.
		input.setText(" 资讯 ");
		go.performClick();
		waitFor(() -> data(list).getCount() == 10);
		more(list);
		waitFor(() -> data(list).getCount() == 20);
		more(list);
		waitFor(() -> data(list).getCount() == 21);
		tapRow(list, 20);
		assertEquals(PAGE + "121", opened(page, DemoArticleActivity.class).getStringExtra("url"));
	}

	// rules: FavoriteStore
	@Test
	public void favoriteStoreKeepsOneCopyPerIdAcrossReloadsAndClears() {
		// Each new FavoriteStore reads what earlier instances saved, so the reloaded checks show
		// what was persisted.
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		FavoriteStore store = new FavoriteStore(ctx);
		// clear() returns false when there was nothing to clear. add() and remove() return false
		// for an id already present or already gone, and leave the list unchanged.
		assertFalse(store.clear());
		assertTrue(store.add(info("101")));
		assertTrue(store.add(info("102")));
		assertFalse(store.add(info("101")));
		FavoriteStore reloaded = new FavoriteStore(ctx);
		assertEquals(2, reloaded.size());
		// Entries come back in the order they were added, so index 1 is article 102.
		assertEquals("t102", reloaded.get(1).title);
		assertTrue(reloaded.containsId("101"));
		assertTrue(reloaded.remove(info("101")));
		assertFalse(reloaded.remove(info("101")));
		assertEquals(1, new FavoriteStore(ctx).size());
		assertTrue(reloaded.clear());
		assertEquals(0, reloaded.size());
		assertEquals(0, new FavoriteStore(ctx).size());
	}

	/**
	 * Builds a minimal entry: id, title "t" + id and the matching PAGE address.
	 */
	static NewArticleListInfo info(String id) {
		NewArticleListInfo i = new NewArticleListInfo();
		i.id = id;
		i.title = "t" + id;
		i.url = PAGE + id;
		return i;
	}

	// rules: ArticleListCallback, refresh against load more
	@Test
	public void listShowsCacheThenRefreshReplacesAndLoadMoreAppends() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> data((ListView) home.findViewById(R.id.list_article)).getCount() == 10);
		// The cache file for this list is keyed by AppConfig.appSlogan plus the list's name.
		// Changing the cached "count" from 21 to 18 makes the next refresh find 21 - 18 = 3 new
		// items, which its toast reports.
		String key = AppConfig.appSlogan + "苍翼之刃资讯";
		FileUtil.write(FileUtil.read(key).replace("\"count\":21", "\"count\":18").getBytes(), FileUtil.getFile(key));

		server.setOffline(true);
		// Offline, the list first shows the 10 cached rows. The failed fetch only toasts and keeps
		// them.
		HomeActivity cached = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) cached.findViewById(R.id.list_article);
		assertEquals(10, data(list).getCount());
		waitToast("读取列表失败");
		assertEquals(10, data(list).getCount());

		server.setOffline(false);
		// A refresh with new items reports the difference and still shows one page of 10.
		pull(list);
		waitToast("更新了3条");
		assertEquals(10, data(list).getCount());
		more(list);
		waitFor(() -> data(list).getCount() == 20);
		// Once 20 rows are loaded, a refresh with nothing new keeps all 20.
		pull(list);
		waitToast("没有新内容");
		assertEquals(20, data(list).getCount());

		ConnectivityManager cm = (ConnectivityManager) cached.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network the refresh stops with a connection toast, and the rows are kept.
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(list);
		waitToast("请检查网络连接");
		assertEquals(20, data(list).getCount());
	}

	// rules: MyListView, a pull-down starts the list over after a failed page
	@Test
	public void loadMoreRunsAgainAfterFailedPageAndPullDown() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list_article);
		waitFor(() -> data(list).getCount() == 10);
		// A load-more that fails while offline must not block paging: after a pull-down, the next
		// load-more works again.
		server.setOffline(true);
		more(list);
		waitToast("读取列表失败");
		server.setOffline(false);
		pull(list);
		waitToast("没有新内容");
		more(list);
		waitFor(() -> data(list).getCount() == 20);
	}

	// rules: hot comments by votes, pages by floor
	@Test
	public void hotRanksByVotesAndPagesFollowFloorsPastNewReply() {
		ListView hot = hot(start(DemoCommentListActivity.class, "Article_ID", "201"));
		// Article 201's hot comments come ordered by votes, not by floor: floors 2, 1, 3.
		assertArrayEquals(new int[] {2, 1, 3}, new int[] {replay(hot, 0).Floor, replay(hot, 1).Floor, replay(hot, 2).Floor});

		login();
		DemoCommentListActivity page = start(DemoCommentListActivity.class, "Article_ID", "101");
		ListView list = comments(page);
		// Posting while the list is open puts floor 26 on top, making 21 rows. The next page still
		// starts at floor 5 rather than repeating floor 6, so paging follows floors and not row
		// offsets.
		DemoCommentActivity editor = start(DemoCommentActivity.class, "Article_ID", "101");
		((EditText) editor.findViewById(R.id.edit_reply_input)).setText("顶");
		editor.findViewById(R.id.img_reply_send).performClick();
		waitFor(() -> data(list).getCount() == 21);
		more(list);
		waitFor(() -> data(list).getCount() == 26);
		int[] floors = new int[26];
		for (int i = 0; i < 26; i++)
			floors[i] = replay(list, i).Floor;
		assertArrayEquals(new int[] {26, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1}, floors);
	}

	// rules: search pages
	@Test
	public void newSearchStartsAtPageOneAndEmptyPagesSayWhy() {
		DemoSearchActivity page = Robolectric.buildActivity(DemoSearchActivity.class).setup().get();
		EditText input = (EditText) page.findViewById(R.id.edit_search_input);
		View go = page.findViewById(R.id.btn_search_clear);
		ListView list = (ListView) page.findViewById(R.id.list_search_result);
		input.setText("资讯");
		go.performClick();
		waitFor(() -> data(list).getCount() == 10);
		more(list);
		waitFor(() -> data(list).getCount() == 20);
		// A new keyword replaces the earlier results from page one: 3 rows, not 23.
		input.setText("新手");
		go.performClick();
		waitFor(() -> data(list).getCount() == 3);
		// When a page comes back empty, a toast is shown, the footer shows its end text and the
		// rows are kept.
		more(list);
		waitToast("没有更多");
		assertEquals("没有更多了", footer(list));
		assertEquals(3, data(list).getCount());
		// A keyword with no matches toasts and leaves the list empty; a search while offline
		// toasts a failure.
		input.setText("没有这个词");
		go.performClick();
		waitToast("没有搜索到相关数据");
		assertEquals(0, data(list).getCount());
		server.setOffline(true);
		input.setText("资讯");
		go.performClick();
		waitToast("搜索失败");
	}
}
