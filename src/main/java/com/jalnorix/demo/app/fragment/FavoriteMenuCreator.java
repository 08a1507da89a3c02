/*
 * Builds the swipe menu for each favorites row: a single delete item, which is why
 * FavoriteMenuItemClickListener treats index 0 as delete.
 */
package com.jalnorix.demo.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.jalnorix.widget.swipemenulistview.SwipeMenu;
import com.jalnorix.widget.swipemenulistview.SwipeMenuCreator;
import com.jalnorix.widget.swipemenulistview.SwipeMenuItem;

class FavoriteMenuCreator implements SwipeMenuCreator {
    final FavoritesFragment outer;

    FavoriteMenuCreator(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(outer.context.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // 90 dp is converted through the fragment's display metrics, giving 180 px at density 2.0;
        // the title size 18 is passed as given.
        deleteItem.setWidth(outer.dpToPx(90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

}
