/*
 * Holds a horizontally scrolling row of TextView tabs built from the pager's adapter. It registers
 * itself as the pager's page-change listener, so swipes and tab taps both end in onPageSelected.
 * setViewPager must come after the pager has an adapter, and calling it again rebuilds the tabs.
 */
package com.jalnorix.bbs.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tabs named by the pager adapter's titles; a tap selects the page. */
public class TabPageIndicator extends HorizontalScrollView implements IndicatorPageListener {
    private final LinearLayout tabs;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 20, 30, 20);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab);
        }
        pager.setOnPageChangeListener(this);
        // Called once directly so the current page is highlighted before any page change happens.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == position ? 0xFF3F7FBF : Color.TRANSPARENT);
        }
        View tab = tabs.getChildAt(position);
        // Centres the chosen tab: a 200 px tab at left 700 in a 600 px strip scrolls to 700 − (600
        // − 200) / 2 = 500.
        if (tab != null)
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
