/*
 * Shows one goods category as a grid and opens the detail screen for a tapped item. The
 * two-argument constructor also saves the category in the arguments, so a fragment that the
 * framework re-creates through the empty constructor can rebuild its context, category and adapter
 * in onAttach. The grid starts with an empty adapter and receives the category's items only when
 * the page first becomes visible.
 */
package com.valrerel.app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.valrerel.app.R;
import com.valrerel.app.adapter.MallItemAdapter;
import com.valrerel.app.json.MallItemTypeInfo;

import java.util.ArrayList;

public class MallItemGridFragment extends Fragment implements OnItemClickListener {
    private MallItemAdapter adapter;
    private Context context;
    private GridView gridView;
    private MallItemTypeInfo itemInfo;
    /**
     * Set on the first visible call and never reset, so later visibility changes do not reload the
     * items.
     */
    private boolean loaded = false;
    private View rootView;

    /**
     * Empty constructor for the framework to re-create the fragment. context, itemInfo and the
     * adapter are then recovered in onAttach, the category from the arguments.
     */
    public MallItemGridFragment() {
    }

    public MallItemGridFragment(Context context, MallItemTypeInfo itemInfo) {
        this.context = context;
        this.itemInfo = itemInfo;
        this.adapter = new MallItemAdapter(this.context, new ArrayList<>());
        Bundle args = new Bundle();
        args.putSerializable("itemInfo", itemInfo);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null itemInfo means the empty constructor was used, so the host activity becomes the
        // context and the category is read back from the arguments.
        if (this.itemInfo == null) {
            this.context = activity;
            this.itemInfo = (MallItemTypeInfo) getArguments().getSerializable("itemInfo");
            this.adapter = new MallItemAdapter(this.context, new ArrayList<>());
        }
    }

    private void initGridView() {
        gridView = this.rootView.findViewById(R.id.gridview);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.base_fragment, null);
        initGridView();
        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.context, ShopDetailActivity.class);
        // The position indexes the category's Items list, which is the same list the adapter shows
        // after the first load. Its Id is passed to the detail screen as good_id.
        intent.putExtra("good_id", this.itemInfo.Items.get(position).Id);
        this.context.startActivity(intent);
    }

    // Items are filled in lazily the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && !this.loaded) {
            this.loaded = true;
            // The adapter is given the category's own list object, not a copy.
            this.adapter.items = this.itemInfo.Items;
            this.adapter.notifyDataSetChanged();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
