/*
 * Lazily loaded favorites screen backed by FavoriteStore. initViews builds the store, the adapter
 * and the helper listeners, each of which holds this fragment to reach its package-private fields.
 * loadData redraws the list each time the fragment becomes visible and hides the list when the
 * store is empty. Clearing goes through a confirmation dialog, and single entries are removed via
 * the swipe menu.
 */
package com.jalnorix.demo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.data.FavoriteStore;
import com.jalnorix.lib.widget.ConfirmDialog;
import com.jalnorix.widget.swipemenulistview.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏列表界面
 */

public class FavoritesFragment extends LazyFragment {
    private View rootView;
    Context context;

    TextView titleView;
    ImageView clearButton;
    private TextView headerText;
    SwipeMenuListView listView;
    FavoritesAdapter adapter;
    FavoriteStore favoriteStore;
    private boolean viewCreated;

    private List<NewArticleListInfo> favorites = new ArrayList<NewArticleListInfo>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Converts dp to whole pixels with the current display metrics. The cast truncates, so 90 dp
     * at density 1.5 gives 135, and 33 dp gives 49 rather than 49.5.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        favoriteStore = new FavoriteStore(context);

        headerText = rootView.findViewById(R.id.header_text);
        adapter = new FavoritesAdapter(this);
        listView = rootView.findViewById(R.id.listview_favorites);
        listView.setAdapter(adapter);

        titleView = rootView.findViewById(R.id.top_bar_title);
        titleView.setText(getResources().getString(R.string.title_favorites));

        clearButton = rootView.findViewById(R.id.action_button);
        clearButton.setOnClickListener(new FavoritesClearClickListener(this));

        //设置列表点选菜单
        FavoriteMenuCreator creator = new FavoriteMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new FavoriteMenuItemClickListener(this));
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    /**
     * 确认是否清空
     */
    final void confirmClear() {
        // An empty store skips the dialog and only shows a toast; otherwise the dialog's two
        // listeners decide whether to clear.
        if (favoriteStore.size() <= 0) {
            UiHelper.showToast(context, "已无收藏");
        } else {
            ConfirmDialog builder = new ConfirmDialog(context);
            builder.create().setMessage("确定要清空收藏？").setNegativeListener(new ClearCancelListener(this))
            .setPositiveListener(new ClearConfirmListener(this)).show();
        }
    }

    @Override
    protected void loadData() {
        if (!viewCreated || !visible)
            return;

        // Runs on each visibility gain once the view exists; afterwards the list's visibility
        // follows the store size and is hidden at 0.
        adapter.refresh();
        adapter.notifyDataSetChanged();
        if (favoriteStore.size() > 0)
            listView.setVisibility(View.VISIBLE);
        else
            listView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is set here rather than in onCreate. initViews must run before viewCreated is
        // set, so that loadData finds the adapter built.
        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_favorites, null);

        initViews();
        viewCreated = true;
        loadData();
        return rootView;
    }


}
