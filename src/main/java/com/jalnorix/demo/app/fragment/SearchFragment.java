/*
 * Search tab: it shows a titled top bar whose button opens a separate search activity, and it
 * embeds a SearchPanelFragment in R.id.container through the child fragment manager.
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

import com.jalnorix.bbs.ui.SearchPanelFragment;
import com.jalnorix.demo.app.R;

/**
 * 搜索主界面
 */

public class SearchFragment extends Fragment {

    private View rootView;
    FragmentManager childFragmentManager;
    Context context;

    TextView titleView;
    ImageView searchButton;

    private void setupViews() {
        titleView = rootView.findViewById(R.id.top_bar_title);
        titleView.setText(getResources().getString(R.string.title_search));

        searchButton = rootView.findViewById(R.id.search_button);
        // The button opens DemoSearchActivity. The embedded panel is separate.
        searchButton.setOnClickListener(new SearchClickListener(this));

        // replace rather than add means a recreated view gets one new panel instead of stacking
        // copies. commit is asynchronous, so the panel is attached after this method returns.
        childFragmentManager = this.getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        ft.replace(R.id.container, new SearchPanelFragment());
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews needs rootView inflated first, because every lookup goes through it.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_search_main, null);

        setupViews();

        return rootView;
    }

}
