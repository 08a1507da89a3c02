/*
 * FragmentPagerAdapter over HomeFragment.pages, which must be filled before the pager asks for a
 * count.
 */
package com.jalnorix.demo.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeFragment outer;

    public HomePagerAdapter(HomeFragment outer, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.outer = outer;
    }

    @Override
    public Fragment getItem(int position) {
        return outer.pages == null ? null : outer.pages.get(position);
    }

    @Override
    public int getCount() {
        return outer.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range, so with one title every position maps to 0; the
        // title is then upper-cased.
        return HomeFragment.tabTitles[position % HomeFragment.tabTitles.length].toUpperCase();
    }
}
