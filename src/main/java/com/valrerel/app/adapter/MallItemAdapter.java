/*
 * Binds MallItemInfo entries to grid cells inflated from shop_item_cell, looking up the image,
 * title and price views on every bind. items is public and read directly by getCount, so it must
 * not be null, and changes to it show only after the adapter is notified.
 */
package com.valrerel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.lib.util.ImageUtils;
import com.valrerel.app.R;
import com.valrerel.app.json.MallItemInfo;

import java.util.List;

/** Grid cells of a category: image, title, price. */
public class MallItemAdapter extends BaseAdapter {
    private Context context;
    public List<MallItemInfo> items;

    public MallItemAdapter(Context context, List<MallItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_item_cell, parent, false);
        MallItemInfo item = items.get(position);
        // The loading drawable stands in while the image loads, on failure and for an empty Img.
        ImageUtils.displayImage((ImageView) convertView.findViewById(R.id.shop_cell_img), item.Img, R.drawable.loading);
        ((TextView) convertView.findViewById(R.id.shop_cell_title)).setText(item.Title);
        ((TextView) convertView.findViewById(R.id.shop_cell_price)).setText(item.Gold + "超票+" + item.Point + "积分");
        return convertView;
    }
}
