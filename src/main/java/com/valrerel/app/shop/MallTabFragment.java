/*
 * Builds the shop's category tabs by putting one grid fragment per category in typeJson into a
 * pager that is linked to a sliding tab strip. When the framework re-creates the fragment through
 * the empty constructor, the context falls back to the host activity and the categories fall back
 * to the cached mall_type_cache.xml copy. All of this setup runs from onCreateView.
 */
package com.valrerel.app.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrerel.app.R;
import com.valrerel.app.json.MallTypeJson;
import com.valrerel.app.widget.PagerSlidingTabStrip;
import com.jalnorix.lib.util.CacheUtils;

import java.util.ArrayList;

public class MallTabFragment extends Fragment {
    private MallTabAdapter adapter;
    private Context context;
    private PagerSlidingTabStrip tabStrip;
    MallTypeJson typeJson;
    private ViewPager viewPager;
    private View rootView;

    public MallTabFragment() {

    }

    public MallTabFragment(Context context, MallTypeJson typeJson) {
        this.context = context;
        this.typeJson = typeJson;
    }

    private void initViews() {
        tabStrip = this.rootView.findViewById(R.id.tabs);
        viewPager = this.rootView.findViewById(R.id.vPagerS);
        // The adapter starts empty and is filled by the loop below before it is attached to the
        // pager.
        adapter = new MallTabAdapter(this, getFragmentManager(), new ArrayList<>());
        if (this.context == null)
            this.context = getActivity();
        if (this.typeJson == null)
            this.typeJson = CacheUtils.readCache(context, "mall_type_cache.xml", MallTypeJson.class);
        // Fragments are added in Types order, so page i shows category i, which matches the titles
        // given by MallTabAdapter.
        for (int i = 0; i < this.typeJson.Types.size(); i++) {
            System.out.println("mJson.Types.size()=" + this.typeJson.Types.size());
            MallItemGridFragment mallFragment = new MallItemGridFragment(context,
                    this.typeJson.Types.get(i));
            this.adapter.fragments.add(mallFragment);
        }
        tabStrip.setIndicatorColorResource(R.color.strip_text_select);
        tabStrip.setInfoDataNum(this.adapter.fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so every category page stays alive once it
        // has been created.
        viewPager.setOffscreenPageLimit(adapter.fragments.size());
        tabStrip.setViewPager(viewPager, context.getResources().getDisplayMetrics().widthPixels);
        tabStrip.setCheckTextTab(0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fragment, null);
        initViews();
        System.out.println("tab-onCreateView");
        return rootView;

    }

}
