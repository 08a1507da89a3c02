/*
 * Search-button handler for SearchFragment, launching the search screen through the fragment's own
 * startActivity.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnorix.demo.app.ui.DemoSearchActivity;

class SearchClickListener implements View.OnClickListener{
    final SearchFragment outer;

    SearchClickListener(SearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Starts DemoSearchActivity from the fragment's context on every tap.
        outer.startActivity(new Intent(outer.context, DemoSearchActivity.class));
    }
}
