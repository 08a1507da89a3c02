/*
 * Builds the gift tab. It inflates the layout, sets the title, wires the search icon to the search
 * screen and puts a gift list in the page area as its only child.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.ui.libao.GiftListFragment;
import com.jalnorix.demo.app.R;

public class GiftFragment extends Fragment {
    ImageView searchButton;

    FragmentManager childFragments;
    private View rootView;
    /**
     * Set to the hosting activity in onCreateView. GiftSearchClickListener reads it to build its
     * intent, so it is null until the view exists.
     */
    Context context;
    TextView titleView;

    private void initViews() {
        titleView = rootView.findViewById(R.id.txtRefresh);
        titleView.setText(this.getResources().getString(R.string.tab_gift));

        searchButton = rootView.findViewById(R.id.imgGiftSearch);
        searchButton.setOnClickListener(new GiftSearchClickListener(this));

        // 初始化fragments
        childFragments = this.getChildFragmentManager();

        FragmentTransaction fragTran = childFragments.beginTransaction();
        // replace removes whatever child is already in pageContent, so each rebuilt view holds one
        // fresh list rather than a stack of them.
        fragTran.replace(R.id.pageContent, new GiftListFragment());
        fragTran.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = this.getActivity();
        this.rootView = View.inflate(this.context, R.layout.fragment_gift, null);
        this.initViews();
        return this.rootView;
    }
}
