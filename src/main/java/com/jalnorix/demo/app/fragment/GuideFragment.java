/*
 * Shows the guide tab as a swipeable set of article lists, one for each entry in
 * TAB_ARTICLE_TITLES, under a tab strip labelled from TAB_TITLES. GuidePagerAdapter reads the
 * pages list built here, so the list is filled before the adapter is set on the pager.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.bbs.widget.viewpagerindicator.TabPageIndicator;
import com.jalnorix.demo.app.R;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment {
    public static final String[] TAB_TITLES = {"新手", "高手", "英雄", "道具"};
    /**
     * Page i lists articles for entry i here and is labelled by entry i of TAB_TITLES, so the two
     * arrays are kept in the same order.
     */
    public static final String[] TAB_ARTICLE_TITLES = {"苍翼之刃新手攻略", "苍翼之刃进阶攻略", "苍翼之刃英雄攻略", "苍翼之刃道具一览"};

    FragmentManager fragmentManager;
    List<Fragment> pages;
    private Context context;
    private View rootView;

    private void setupViewPager() {
        fragmentManager = getChildFragmentManager();
        pages = new ArrayList<Fragment>();
        for(int i = 0; i < TAB_ARTICLE_TITLES.length; i++) {
            ArticleListFragment f = ArticleListFragment.newInstance("", TAB_ARTICLE_TITLES[i], false);
            pages.add(f);
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, fragmentManager);
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page's fragment view attached while the user
        // swipes between them.
        pager.setOffscreenPageLimit(4);
        pager.setCurrentItem(0);

        // Bind the tabs to the ViewPager
        TabPageIndicator indicator = rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // With a single title the strip would show only one tab, so it is hidden.
        if (TAB_TITLES.length <= 1) {
            indicator.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_guide, null);

        setupViewPager();
        return rootView;
    }
}
