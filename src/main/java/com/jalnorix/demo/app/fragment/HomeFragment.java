/*
 * Home screen with a tab pager of ArticleListFragment pages and an auto-playing banner.
 * onCreateView builds the tabs, then the banner widgets, then loads banner data. Cached data is
 * shown at once, and BannerCallback later replaces sliders and calls refreshBanner. The pages list
 * is shared with HomePagerAdapter, which reads it on demand.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrerel.app.adapter.BannerAdapter;
import com.valrerel.app.widget.ViewFlow;
import com.valrerel.app.widget.ViewFlowCircleIndicator;
import com.jalnorix.bbs.db.entity.TopicSlider;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jalnorix.bbs.widget.viewpagerindicator.TabPageIndicator;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.data.BannerCache;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private View rootView;
    private Context context;
    /**
     * tabTitles and channelNames are parallel arrays: tab i gets title i and channel i, so they
     * need the same length.
     */
    public static final String[] tabTitles = new String[] {"资讯"};
    public static final String[] channelNames = new String[] {"苍翼之刃资讯"};
    List<Fragment> pages;
    FragmentManager childFragmentManager;

    //Banner控件
    private FrameLayout bannerContainer;
    private ViewFlow bannerFlow;
    private ViewFlowCircleIndicator bannerIndicator;
    private TextView bannerTitle;
    private BannerAdapter bannerAdapter;
    List<TopicSlider> sliders = new ArrayList<TopicSlider>();
    ResponseCallback<BannerDataResponse> bannerCallback = new BannerCallback(this);

    private void setupTabs() {
        childFragmentManager = this.getChildFragmentManager();
        pages = new ArrayList<Fragment>();
        // Each tab's channel name becomes the page's url tag, which also keys its load-time
        // preference.
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = ArticleListFragment.newInstance("", channelNames[i],false);
            pages.add(fragment);
        }

        HomePagerAdapter adapter = new HomePagerAdapter(this, childFragmentManager);
        ViewPager pager = rootView.findViewById(R.id.pager);

        pager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, instead of the default of
        // one.
        pager.setOffscreenPageLimit(4);
        pager.setCurrentItem(0);

        TabPageIndicator indicator = rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // With the current single tab, the indicator is hidden.
        if (tabTitles.length <= 1)
            indicator.setVisibility(View.GONE);

        // setupBanner must run before loadBanner, because refreshBanner uses the container,
        // adapter, flow and indicator that it assigns.
        setupBanner();
        loadBanner();
    }

    private void loadBanner() {
        BannerCache cache = new BannerCache(context);
        BannerDataResponse response = cache.fetchBanner(bannerCallback);
        if (response != null) {
            //使用缓存
            sliders = response.Sliders;
            refreshBanner();
        }
    }

    /**
     * 初始化头图控件
     */
    private void setupBanner() {
        bannerContainer = rootView.findViewById(R.id.container_banner);

        bannerFlow = bannerContainer.findViewById(R.id.banner_gallery_header);
        bannerIndicator = bannerContainer.findViewById(R.id.viewflowindic);
        bannerTitle = bannerContainer.findViewById(R.id.banner_title);

        // On the first view sliders is still the empty initial list, so the container ends up
        // hidden until refreshBanner gets data.
        bannerAdapter = new BannerAdapter(context, sliders, bannerTitle);
        // 设定适配器
        bannerFlow.setAdapter(bannerAdapter);
        // 设置View容量为当前Adapter总数
        bannerFlow.setSideBuffer(sliders.size());
        // 设置指示器
        bannerFlow.setFlowIndicator(bannerIndicator);
        // 设置默认起始页
        bannerFlow.setSelection(0);
        // 自动播放间隔时间
        bannerFlow.setTimeSpan(5000);
        // 启动自动播放
        bannerFlow.startAutoFlow();

        //如果没有图片，则隐藏banner区域
        if (sliders.size() == 0)
            bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Called from loadBanner with cached data and from BannerCallback. It shows or hides the
     * container based on the slider count, hands the new list to the adapter and resets to the
     * first slide.
     */
    final void refreshBanner() {
        //如果没有图片，则隐藏banner区域
        if (sliders.size() == 0)
            bannerContainer.setVisibility(View.GONE);
        else
            bannerContainer.setVisibility(View.VISIBLE);

        bannerAdapter.setSliders(sliders);
        // 设置View容量为当前Adapter总数
        bannerFlow.setSideBuffer(sliders.size());
        // 设置默认起始页
        bannerFlow.setSelection(0);
        // 刷新指示器
        bannerIndicator.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context comes from the hosting activity and is used by every setup step that follows.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_home, null);

        setupTabs();
        return rootView;
    }


}
