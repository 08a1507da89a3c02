/*
 * Shows orders in the platform's two-line list item: text1 is the title, and text2 joins the
 * price, time and address. orders starts empty and is public, so it is filled from outside the
 * adapter.
 */
package com.valrerel.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.app.json.MallOrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Rows of the user's orders: title, then price, time and address. */
@SuppressLint("SimpleDateFormat")
public class MallOrderAdapter extends BaseAdapter {
    private Context context;
    public List<MallOrderInfo> orders = new ArrayList<>();
    /**
     * Minute-precision pattern, formatted in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MallOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Time holds seconds as text and is multiplied by 1000 for Date's milliseconds, so "90"
        // gives 90000 ms. The three parts of text2 are separated by two spaces.
        MallOrderInfo order = orders.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(order.Title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(order.Gold + "超票+" + order.Point + "积分  "
                + dateFormat.format(new Date(Long.parseLong(order.Time) * 1000)) + "  " + order.Address);
        return convertView;
    }
}
