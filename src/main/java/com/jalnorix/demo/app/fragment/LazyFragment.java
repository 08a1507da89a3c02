/*
 * Base for fragments that load only when shown. Each visibility-hint change records visible, and
 * becoming visible calls loadData, so subclasses also guard on their view existing.
 */
package com.jalnorix.demo.app.fragment;

import android.support.v4.app.Fragment;

/**
 * 延时加载
 */
public abstract class LazyFragment extends Fragment {

    protected boolean visible;

    protected abstract void loadData();
    
    protected void onVisible() {
        loadData();
    }

    protected void onHidden() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onHidden();
        }
    }

}
