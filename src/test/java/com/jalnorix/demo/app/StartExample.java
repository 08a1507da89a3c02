/*
 * Walks the app from its splash to the home screen and prints what it sees instead of asserting
 * anything. It builds GuideActivity and runs the main looper past the countdown. It then starts
 * HomeActivity from the captured intent and clicks each bottom tab, printing the fragment found
 * under that tab's title tag. Last, it waits for the home tab's article list and prints each
 * article title.
 */
package com.jalnorix.demo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jalnorix.demo.app.fragment.MainTabsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The README's start: GuideActivity counts down to HomeActivity, whose tabs are switched and its list printed. */
public class StartExample extends AppTestBase {
	@Test
	public void start() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Six seconds of virtual time lets the countdown finish so GuideActivity fires its start
		// intent; without it getNextStartedActivity finds nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent next = shadowOf(guide).getNextStartedActivity();
		System.out.println("Splash opened " + next.getComponent().getShortClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		// The two arrays pair by index: the click on tabs[i] is looked up by the string titles[i],
		// so tab_forum is found under the gift title and tab_message under the user-centre title.
		int[] tabs = {R.id.tab_forum, R.id.tab_special, R.id.tab_mine, R.id.tab_message, R.id.tab_home};
		int[] titles = {R.string.tab_gift, R.string.tab_search, R.string.tab_my_favor, R.string.tab_user_center, R.string.tab_home};
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			// Idling runs the fragment transaction the click queued, so the tag lookup below sees
			// the new fragment.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Tab " + home.getString(titles[i]) + " shows "
					+ home.getSupportFragmentManager().findFragmentByTag(home.getString(titles[i])).getClass().getSimpleName());
		}
		MainTabsFragment main = (MainTabsFragment) home.getSupportFragmentManager()
				.findFragmentByTag(home.getString(R.string.tab_home));
		ListView list = (ListView) main.getView().findViewById(R.id.list_article);
		// The article list fills asynchronously; reading the adapter earlier would print no rows.
		waitFor(() -> list.getAdapter().getCount() > 0);
		System.out.println("Home lists:");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Only NewArticleListInfo rows carry a title; any other item kind in the adapter is
			// skipped.
			if (item instanceof com.valrerel.app.json.NewArticleListInfo)
				System.out.println("  " + ((com.valrerel.app.json.NewArticleListInfo) item).title);
		}
	}
}
