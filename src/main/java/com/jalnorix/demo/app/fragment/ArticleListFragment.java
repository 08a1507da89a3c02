/*
 * Lazily loaded, paged article list for one channel tag. The first visible load shows cached data,
 * and later visits refresh once the last load is over five minutes old. Pull-to-refresh and
 * load-more both call ArticleListApi with the shared ArticleListCallback, which merges results
 * back into this fragment's fields. Load times are kept per tag in SharedPreferences.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.json.NewArticleListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.OnRefreshListener;
import com.jalnorix.demo.app.AppConfig;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.adapter.ArticleAdapter;
import com.jalnorix.demo.app.data.ArticleListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表组件
 */

public class ArticleListFragment extends LazyFragment implements OnRefreshListener {
    private View rootView;
    private boolean viewCreated;
    Context context;
    MyListView listView;
    ArticleAdapter adapter;
    private String urlTag;//"新闻""论坛"
    SharedPreferences prefs;

    int lastPostTime = 0;//文章列表最后一条文章的发表时间
    int totalCount = 0;//文章列表总际大小
    boolean refreshing = false;//下拉刷新标志
    private boolean firstLoad = true;//首次加载用缓存
    List<NewArticleListInfo> articles = new ArrayList<NewArticleListInfo>();//文章列表容器
    private NewArticleListJson articleList;
    private long lastLoadTime = 0;//上一次加载的时间戳

    private ArticleListApi articleLoader;
    ResponseCallback<NewArticleListJson> listCallback = new ArticleListCallback(this);

    /**
     * sectionTitle is not stored; url_tag and isVideo go into the arguments, and url_tag is read
     * back in onCreateView.
     */
    public static ArticleListFragment newInstance(String sectionTitle, String urlTag,boolean isVideo) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString("url_tag", urlTag);
        args.putBoolean("isVideo",isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 直接加载缓存数据
     */
    private void loadCachedArticles() {
        articleLoader = new ArticleListApi(context);
        // When a list comes back directly it replaces articles wholesale, so the callback and the
        // adapter then work on that list object.
        articleList = articleLoader.fetchArticleList(true,false, urlTag, lastPostTime, listCallback);
        if (articleList != null) {
            totalCount = articleList.count;
            articles = articleList.posts;
            adapter.setArticles(articles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录加载时间
     */
    private void saveLoadTime() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(urlTag, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 是否缓存过期
     */
    private boolean isCacheExpired() {
        // Five minutes is 300000 ms: a load stamped at 0 is expired at 300001 ms but not at
        // 300000. A missing key reads as 0, so it counts as expired.
        lastLoadTime = prefs.getLong(urlTag, 0);
        if (System.currentTimeMillis() - lastLoadTime > 5*60*1000) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void loadData() {
        // Both flags are needed because the visibility hint can arrive before or after the view
        // exists, and loadData is called from both places.
        if (!viewCreated || !visible)
            return;

        if (firstLoad) {
            loadCachedArticles();
            firstLoad = false;
            saveLoadTime();
        } else if (isCacheExpired()) {
            onRefresh();
            saveLoadTime();
        }
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        if (articles != null && articles.size() > 0)
            lastPostTime = Integer.parseInt(articles.get(articles.size() - 1).posttime);
        articleLoader.fetchArticleList(true,false, urlTag, lastPostTime, listCallback);
    }

    @Override
    public void onRefresh() {
        // Offset time 0 is passed regardless of lastPostTime; refreshing makes the callback
        // compare counts and replace the list.
        refreshing = true;
        saveLoadTime();
        articleLoader.fetchArticleList(true,false, urlTag, 0, listCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is taken here so onCreateView and the listeners can use it; it is null before
        // onCreate.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(context, R.layout.fragment_list_article, null);
        urlTag = getArguments().getString("url_tag");
        prefs = context.getSharedPreferences(AppConfig.appSlogan, 0);
        listView = rootView.findViewById(R.id.list_article);
        listView.setOnRefreshListener(this);

        adapter = new ArticleAdapter(context, articles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        viewCreated = true;
        loadData();
        return rootView;
    }

}
