/*
 * Pager adapter that serves GuideFragment's prebuilt page list. It labels each page with the
 * matching entry of GuideFragment.TAB_TITLES in upper case.
 */
package com.jalnorix.demo.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideFragment fragment;

    public GuidePagerAdapter(GuideFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.pages == null ? null : fragment.pages.get(position);
    }

    @Override
    public int getCount() {
        return fragment.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range if pages outnumber titles. For example, position 5
        // with four titles gives index 1.
        return GuideFragment.TAB_TITLES[position % GuideFragment.TAB_TITLES.length].toUpperCase();
    }
}
