/*
 * Click handler for the top-bar clear button; it defers to FavoritesFragment.confirmClear, which
 * checks for favorites before asking.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;

class FavoritesClearClickListener implements View.OnClickListener{
    final FavoritesFragment outer;

    FavoritesClearClickListener(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.confirmClear();
    }
}
