/*
 * Hosts the home and guide tabs in one page area on a child fragment manager. Switching uses hide
 * and show, so each tab's fragment is created once and then kept. Both buttons share one
 * TabClickListener, which calls switchTab with the tab_home or tab_guide string. Those strings
 * also serve as the fragment tags.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnorix.demo.app.R;

public class MainTabsFragment extends Fragment {
    Button newbieTab;
    Button expertTab;
    ImageView searchButton;
    private View rootView;
    Context context;
    FragmentManager childFragments;
    private String currentTab;
    private View.OnClickListener tabClickListener;

    public MainTabsFragment() {
        super();
        // One listener is made per fragment instance and is reused each time the view is rebuilt.
        tabClickListener = new TabClickListener(this);
    }

    private void initViews() {
        searchButton = rootView.findViewById(R.id.imgSearch);
        searchButton.setOnClickListener(new MainTabsSearchClickListener(this));

        newbieTab = rootView.findViewById(R.id.btnNewbie);
        expertTab = rootView.findViewById(R.id.btnExpert);

        newbieTab.setOnClickListener(tabClickListener);
        expertTab.setOnClickListener(tabClickListener);

        // The newbie button starts selected to match the home tab that is opened just below.
        newbieTab.setSelected(true);

        this.switchTab(this.getResources().getString(R.string.tab_home));
    }

    /**
     * Hides the fragment tagged currentTab. It then shows the fragment tagged tag if it was
     * already added, or else creates it and adds it under that tag. tag is recorded as current
     * before the commit. A tag identical to currentTab changes nothing.
     */
    final void switchTab(String tag) {
        if (tag != this.currentTab) {
            Fragment current = null;
            if (this.currentTab != null) {
                current = this.childFragments.findFragmentByTag(this.currentTab);
            }

            FragmentTransaction transaction = this.childFragments.beginTransaction();
            if (current != null) {
                transaction.hide(current);
            }

            Fragment target = this.childFragments.findFragmentByTag(tag);
            if (target != null) {
                transaction.show(target);
            } else {
                transaction.add(R.id.pageContent, this.createTabFragment(tag), tag);
            }

            this.currentTab = tag;
            transaction.commit();
        }
    }

    private Fragment createTabFragment(String tag) {
        Fragment fragment = null;
        // Any tag other than the home and guide strings yields null.
        if (this.getResources().getString(R.string.tab_home).equals(tag)) {
            fragment = new HomeFragment();
        } else if (this.getResources().getString(R.string.tab_guide).equals(tag)) {
            fragment = new GuideFragment();
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = this.getActivity();
        this.rootView = View.inflate(this.context, R.layout.main_tabs_fragment, null);
        // Must be set before initViews, which calls switchTab and so needs the manager.
        this.childFragments = this.getChildFragmentManager();
        this.initViews();
        return this.rootView;
    }
}
