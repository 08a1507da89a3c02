/*
 * List adapter for the favorites screen that reads everything through its fragment. The fragment's
 * favoriteStore supplies the count and the articles, and the fragment's context and dateFormat are
 * used to inflate rows and format times. refresh swaps in a freshly built store, so later count
 * and view calls see the reloaded favorites; it does not notify the list itself.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.data.FavoriteStore;
import com.jalnorix.lib.util.ImageUtils;

import java.util.Date;

class FavoritesAdapter extends BaseAdapter {
    final FavoritesFragment fragment;

    FavoritesAdapter(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public NewArticleListInfo getArticle(int position) {
        return this.fragment.favoriteStore.get(position);
    }

    public void refresh() {
        fragment.favoriteStore = new FavoriteStore(fragment.context);
    }

    @Override
    public int getCount() {
        return fragment.favoriteStore.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getArticle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.fragment.context, R.layout.demo_list_item_article, null);
            // The holder is not kept here; the getTag cast below expects this constructor to have
            // attached the holder to the view.
            new FavoriteViewHolder(this, convertView);
        }

        FavoriteViewHolder holder = (FavoriteViewHolder) convertView.getTag();
        NewArticleListInfo info = this.getArticle(position);
        ImageUtils.displayImage(holder.image, info.img, R.drawable.default_avatar);
        holder.title.setText(info.title);
        try {
            // posttime holds seconds as text; multiplying by 1000 gives the milliseconds Date
            // expects, so "60" becomes 60000.
            holder.time.setText(fragment.dateFormat.format(new Date(Long.parseLong(info.posttime) * 1000L)));
        } catch (Exception ignored) {
            // the time stays unchanged when posttime is not a valid number
        }

        return convertView;
    }
}
