/*
 * On click, hides the soft keyboard for the search input if the input method is active. It then
 * runs the activity's search.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final DemoSearchActivity activity;

    SearchClickListener(DemoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.inputMethodManager.isActive())
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.search();
    }
}
