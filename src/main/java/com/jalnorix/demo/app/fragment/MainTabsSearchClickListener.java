/*
 * Opens the search screen when the view is tapped, building an explicit intent from the fragment's
 * context and launching it through the fragment itself.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnorix.demo.app.ui.DemoSearchActivity;

class MainTabsSearchClickListener implements View.OnClickListener {
    final MainTabsFragment fragment;

    MainTabsSearchClickListener(MainTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, DemoSearchActivity.class);
        this.fragment.startActivity(intent);
    }
}
