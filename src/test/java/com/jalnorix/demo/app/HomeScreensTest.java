/*
 * Checks the splash screen (GuideActivity) and HomeActivity. On the splash it covers the banner
 * tap, the countdown to home and the offline path; on home it covers the bottom tabs that swap
 * fragments, the unread badge fed by AppState.messageNotifier, and the newbie and expert switch
 * inside the home tab. Fragments are found by tags taken from string resources. Timers are driven
 * by advancing the main looper's clock.
 */
package com.jalnorix.demo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.FriendWebActivity;
import com.jalnorix.demo.app.fragment.FavoritesFragment;
import com.jalnorix.demo.app.fragment.GiftFragment;
import com.jalnorix.demo.app.fragment.GuideFragment;
import com.jalnorix.demo.app.fragment.HomeFragment;
import com.jalnorix.demo.app.fragment.MainTabsFragment;
import com.jalnorix.demo.app.fragment.SearchFragment;
import com.jalnorix.demo.app.fragment.UserCenterFragment;
import com.jalnorix.demo.app.ui.DemoSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash, the home screen's tabs and badge, the newbie / expert tabs. */
public class HomeScreensTest extends AppTestBase {

	/**
	 * Moves the Robolectric clock forward, so tasks posted with that much delay run.
	 */
	private static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void splashShowsBannerWhoseTapOpensItsTarget() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// openScreen is set once the splash data arrives. The tap's target is compared either as
		// the intent's data URI or as its "url" extra, since either form is accepted here.
		waitFor(() -> guide.openScreen != null);
		guide.splashImage.performClick();
		Intent target = shadowOf(guide).getNextStartedActivity();
		assertEquals(guide.openScreen.Url, target.getData() != null ? target.getData().toString() : target.getStringExtra("url"));
		assertFalse(guide.canSkip);
	}

	@Test
	public void splashCountsDownToHome() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// After six seconds the countdown has opened HomeActivity with the "id" extra "10469" and
		// finished the splash.
		idle(6);
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("10469", home.getStringExtra("id"));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashOfflineToastsAndGoesHome() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the splash toast the no-network text and move on to home
		// after about a second.
		shadowOf(cm).setActiveNetworkInfo(null);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(guide.getString(R.string.demo_no_network), ShadowToast.getTextOfLatestToast());
		idle(1);
		assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the fragment only when it is visible, so a hidden tab counts as null.
	 */
	private static Fragment shown(HomeActivity home, int title) {
		Fragment f = home.getSupportFragmentManager().findFragmentByTag(home.getString(title));
		return f != null && f.isVisible() ? f : null;
	}

	@Test
	public void bottomTabsSwitchFragmentsAndFriendOpensItsPage() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(shown(home, R.string.tab_home) instanceof MainTabsFragment);
		// Parallel arrays: tapping tabs[i] must show a kinds[i] fragment tagged with titles[i],
		// mark the tab selected and hide the previous tab's fragment. The order ends back on home.
		int[] tabs = {R.id.tab_forum, R.id.tab_special, R.id.tab_mine, R.id.tab_message, R.id.tab_home};
		int[] titles = {R.string.tab_gift, R.string.tab_search, R.string.tab_my_favor, R.string.tab_user_center, R.string.tab_home};
		Class<?>[] kinds = {GiftFragment.class, SearchFragment.class, FavoritesFragment.class, UserCenterFragment.class, MainTabsFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(kinds[i].isInstance(shown(home, titles[i])));
			assertTrue(home.findViewById(tabs[i]).isSelected());
			if (i > 0)
				assertEquals(null, shown(home, titles[i - 1]));
		}
		// The friend tab starts FriendWebActivity instead of swapping a fragment.
		home.findViewById(R.id.tab_friend).performClick();
		assertEquals(FriendWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void badgeFollowsUnreadCount() {
		AppState.isLogin = true;
		AppState.userInfo = new UserInfoResponse();
		// Creating, recreating and destroying the activity must leave zero observers, so every
		// instance, including the recreated one, unregisters from messageNotifier.
		ActivityController<HomeActivity> rotated = Robolectric.buildActivity(HomeActivity.class).setup();
		rotated.recreate();
		rotated.pause().stop().destroy();
		assertEquals(0, AppState.messageNotifier.countObservers());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.GONE, home.messageBadge.getVisibility());
		// The badge only changes on refresh(), which follows each count change: 3 shows it and 0
		// hides it.
		AppState.messageNotifier.setUnreadCount(3);
		AppState.messageNotifier.refresh();
		assertEquals(View.VISIBLE, home.messageBadge.getVisibility());
		AppState.messageNotifier.setUnreadCount(0);
		AppState.messageNotifier.refresh();
		assertEquals(View.GONE, home.messageBadge.getVisibility());
		// a message broadcast bumps the count
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(com.valrerel.app.BaseActivity.messageReceivedAction));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home.messageBadge.getVisibility());
	}

	@Test
	public void newbieAndExpertSwitchPagesAndSearchOpensSearch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MainTabsFragment tabs = (MainTabsFragment) shown(home, R.string.tab_home);
		View root = tabs.getView();
		// The child fragments reuse the bottom tabs' string resources as tags: tab_home for the
		// newbie page and tab_guide for the expert page.
		Fragment newbie = tabs.getChildFragmentManager().findFragmentByTag(home.getString(R.string.tab_home));
		assertTrue(newbie instanceof HomeFragment && newbie.isVisible());
		root.findViewById(R.id.btnExpert).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment expert = tabs.getChildFragmentManager().findFragmentByTag(home.getString(R.string.tab_guide));
		assertTrue(expert instanceof GuideFragment && expert.isVisible());
		assertFalse(newbie.isVisible());
		root.findViewById(R.id.btnNewbie).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(newbie.isVisible() && !expert.isVisible());
		// The search icon starts DemoSearchActivity as a separate activity.
		root.findViewById(R.id.imgSearch).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertNotNull(search);
		assertEquals(DemoSearchActivity.class.getName(), search.getComponent().getClassName());
	}
}
