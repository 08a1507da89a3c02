/*
 * Click handler shared by the two main tab buttons. It moves the selected state to the tapped
 * button and asks MainTabsFragment to show the matching tab.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;

import com.jalnorix.demo.app.R;

class TabClickListener implements View.OnClickListener {
    final MainTabsFragment fragment;

    TabClickListener(MainTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.newbieTab.setSelected(false);
        this.fragment.expertTab.setSelected(false);
        // Clearing both buttons first leaves exactly one of them selected.
        view.setSelected(true);

        switch(view.getId()) {
            case R.id.btnNewbie:
                this.fragment.switchTab(this.fragment.getResources().getString(R.string.tab_home));
                break;
            case R.id.btnExpert:
                this.fragment.switchTab(this.fragment.getResources().getString(R.string.tab_guide));
        }

    }
}
