/*
 * Pager adapter over a fixed list of category grid fragments, with page titles taken from the
 * owning tab fragment's typeJson. Because POSITION_NONE is returned, the pager treats every page
 * as changed when the data set changes and rebuilds it.
 */
package com.valrerel.app.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MallTabAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> fragments;
    final MallTabFragment tabFragment;


    public MallTabAdapter(MallTabFragment tabFragment, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.tabFragment = tabFragment;
        this.fragments = fragments;

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles rely on fragments and typeJson.Types having the same order and size.
        return tabFragment.typeJson.Types.get(position).Name;
    }
}
