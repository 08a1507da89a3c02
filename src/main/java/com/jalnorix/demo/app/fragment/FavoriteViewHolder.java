/*
 * Looks up the avatar, title and post-time views once and stores itself as the row's tag, so it
 * can later be read back with getTag instead of repeating findViewById.
 */
package com.jalnorix.demo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.demo.app.R;

class FavoriteViewHolder {
   ImageView image;
   TextView title;
   TextView time;
   final FavoritesAdapter adapter;

   public FavoriteViewHolder(FavoritesAdapter adapter, View view) {
      this.adapter = adapter;
      this.image = view.findViewById(R.id.imgAvatar);
      this.title = view.findViewById(R.id.txtTitle);
      this.time = view.findViewById(R.id.txtPostTime);
      view.setTag(this);
   }
}
