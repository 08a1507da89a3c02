/*
 * Opens a tapped favorite in DemoArticleActivity, passing its url as the "url" extra. The row
 * position is used directly as the FavoriteStore index, so list rows must line up one-to-one with
 * store entries.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.demo.app.ui.DemoArticleActivity;
import com.jalnorix.lib.util.StringUtils;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesFragment outer;

    FavoriteItemClickListener(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NewArticleListInfo info = outer.favoriteStore.get(position);
        // Entries whose url StringUtils reports as empty are ignored.
        if (!StringUtils.isEmpty(info.url)) {
            // 打开新闻详情Activity
            Intent intent = new Intent(outer.context, DemoArticleActivity.class);
            intent.putExtra("url", info.url);
            outer.context.startActivity(intent);
        }
    }
}
