/*
 * Handles swipe-menu taps on favorites rows. Index 0, the only item FavoriteMenuCreator adds,
 * removes that row's entry from FavoriteStore and redraws the list.
 */
package com.jalnorix.demo.app.fragment;

import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.widget.swipemenulistview.OnMenuItemClickListener;
import com.jalnorix.widget.swipemenulistview.SwipeMenu;

class FavoriteMenuItemClickListener implements OnMenuItemClickListener {
    final FavoritesFragment outer;

    FavoriteMenuItemClickListener(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The entry is looked up before the switch, so any index still requires a valid position.
        NewArticleListInfo info = outer.favoriteStore.get(position);
        switch (index) {
            case 0:
                outer.favoriteStore.remove(info);
                outer.adapter.notifyDataSetChanged();
                break;
        }
        return false;
    }
}
