package com.jalnorix.demo.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrerel.app.BaseActivity;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.DataObserver;
import com.jalnorix.bbs.ui.observer.ObserverAdapter;
import com.jalnorix.demo.app.fragment.FavoritesFragment;
import com.jalnorix.demo.app.fragment.GiftFragment;
import com.jalnorix.demo.app.fragment.MainTabsFragment;
import com.jalnorix.demo.app.fragment.SearchFragment;
import com.jalnorix.demo.app.fragment.UserCenterFragment;

/**
 * Main screen that hosts one fragment per bottom tab. Fragments are created on first use and found
 * again by their title tag.
 */
public class HomeActivity extends BaseActivity {

	FragmentManager fragmentManager;
	RelativeLayout mainLayout;
	ImageView tabHome, tabForum, tabSpecial, tabMine, tabMessage, tabFriend;
	ImageView messageBadge;

	/**
	 * Tag of the fragment now shown. It is saved across recreation so the next switch can find the
	 * previous fragment.
	 */
	private String lastFragmentTag;

	private DataObserver unreadObserver = new UnreadObserver(this);
	private ObserverAdapter observer;

	View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Does nothing when the tag is already current. Otherwise the previous fragment is looked up
	 * by its tag. A fragment already held under the new tag is reused; if none is held, one is
	 * created and added to main_content under that tag so later lookups find it.
	 */
	final void switchFragment(String titleTag) {
		// This compares references, so an equal string in a different instance counts as a change.
		if (titleTag != lastFragmentTag) {
			Fragment lastFragment = null;
			if (lastFragmentTag != null) {
				lastFragment = fragmentManager.findFragmentByTag(lastFragmentTag);
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (lastFragment != null) {
				transaction.hide(lastFragment);
			}
			Fragment fragment = fragmentManager.findFragmentByTag(titleTag);
			if (fragment != null) {
				fragment.setUserVisibleHint(true);
				transaction.show(fragment);
			} else {
				transaction.add(R.id.main_content, createFragment(titleTag),
						titleTag);
			}
			// Recorded before the transaction is committed.
			lastFragmentTag = titleTag;
			transaction.commit();
		}
	}

	/**
	 * The tag must be one of the five tab title strings.
	 */
	private Fragment createFragment(String titleTag) {
		Fragment fragment = null;
		if (getResources().getString(R.string.tab_home).equals(titleTag)) {
			fragment = new MainTabsFragment();
		} else if (getResources().getString(R.string.tab_gift).equals(titleTag)) {
			fragment = new GiftFragment();
		} else if (getResources().getString(R.string.tab_search).equals(
				titleTag)) {
			fragment = new SearchFragment();
		} else if (getResources().getString(R.string.tab_my_favor).equals(
				titleTag)) {
			fragment = new FavoritesFragment();
		} else if (getResources().getString(R.string.tab_user_center).equals(
				titleTag)) {
			fragment = new UserCenterFragment();
		}
		fragment.setUserVisibleHint(true);
		return fragment;
	}

	private void initViews() {
		mainLayout = findViewById(R.id.main_layout);
		tabHome = findViewById(R.id.tab_home);
		tabForum = findViewById(R.id.tab_forum);
		tabSpecial = findViewById(R.id.tab_special);
		tabMine = findViewById(R.id.tab_mine);
		tabMessage = findViewById(R.id.tab_message);
		tabFriend = findViewById(R.id.tab_friend);
		messageBadge = findViewById(R.id.tab_message_badge);
		tabHome.setOnClickListener(tabClickListener);
		tabForum.setOnClickListener(tabClickListener);
		tabSpecial.setOnClickListener(tabClickListener);
		tabMine.setOnClickListener(tabClickListener);
		tabMessage.setOnClickListener(tabClickListener);
		// The friend tab opens its own activity instead of switching fragments.
		tabFriend.setOnClickListener(new FriendClickListener(this));
		if (AppState.isLogin) {
			// The badge shows only when logged in with private plus system unread counts above
			// zero.
			if (AppState.userInfo.UnreadPrivateMessageCount
					+ AppState.userInfo.UnreadSystemMessageCount <= 0) {
				messageBadge.setVisibility(View.GONE);
			} else {
				messageBadge.setVisibility(View.VISIBLE);
			}
		} else {
			messageBadge.setVisibility(View.GONE);
		}

		// Matches the home fragment shown on a fresh start.
		tabHome.setSelected(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		fragmentManager = getSupportFragmentManager();

		initViews();

		// On recreation only the tag is restored, and no switch is made; a fresh start shows the
		// home tab.
		if (savedInstanceState != null) {
			lastFragmentTag = savedInstanceState.getString("last-fragment-tag");
		} else {
			switchFragment(getResources().getString(R.string.tab_home));
		}

		// Badge updates for later unread-count changes come through this observer.
		observer = new ObserverAdapter(unreadObserver);
		AppState.messageNotifier.addObserver(observer);
		finishSetup();
	}

	@Override
	public void onResume() {
		// Marks the current fragment visible again before the base resume runs.
		if (lastFragmentTag != null) {
			fragmentManager.findFragmentByTag(lastFragmentTag).setUserVisibleHint(true);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		AppState.messageNotifier.deleteObserver(observer);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("last-fragment-tag", lastFragmentTag);
	}
}
