package com.jalnorix.demo.app;

import android.view.View;

/**
 * View ids and tab titles differ: forum→gift, special→search, mine→my favor, message→user center.
 */
class TabClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	TabClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// tabFriend is left out since it never switches fragments.
		activity.tabHome.setSelected(false);
		activity.tabForum.setSelected(false);
		activity.tabSpecial.setSelected(false);
		activity.tabMine.setSelected(false);
		activity.tabMessage.setSelected(false);

		v.setSelected(true);

		switch (v.getId()) {
		case R.id.tab_home:
			activity.switchFragment(activity.getResources().getString(
					R.string.tab_home));
			break;
		case R.id.tab_forum:
			activity.switchFragment(activity.getResources().getString(
					R.string.tab_gift));
			break;
		case R.id.tab_special:
			activity.switchFragment(activity.getResources().getString(
					R.string.tab_search));
			break;
		case R.id.tab_mine:
			activity.switchFragment(activity.getResources().getString(
					R.string.tab_my_favor));
			break;
		case R.id.tab_message:
			// Opening the user center hides the badge until the next unread update.
			activity.messageBadge.setVisibility(View.GONE);
			activity.switchFragment(activity.getResources().getString(
					R.string.tab_user_center));

			break;
		}
	}
	
}
