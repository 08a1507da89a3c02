/*
 * Acts as its own button listener, row listener and HTTP callback. A button tap trims the keyword
 * and rejects an empty one with a toast. Otherwise it asks SearchApi for page 1 with the keyword
 * URI-encoded. The reply comes back to onResult, which shows a toast on null or on an empty list
 * before replacing the adapter's articles. A row tap goes to the ArticleViewHolder stored as that
 * row's tag.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.demo.app.AppConfig;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.adapter.ArticleAdapter;
import com.jalnorix.demo.app.adapter.ArticleViewHolder;
import com.valrerel.app.api.SearchApi;
import com.valrerel.app.json.SearchArticleJson;

/**
 * The search tab's panel: a keyword box, a search button and the first page of results.
 */
public class SearchPanelFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		HttpCallback<SearchArticleJson> {
	Context context;
	EditText input;
	ArticleAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.search_panel, container, false);
		input = view.findViewById(R.id.search_panel_input);
		view.findViewById(R.id.search_panel_button).setOnClickListener(this);
		ListView list = view.findViewById(R.id.search_panel_list);
		// The adapter starts with null articles and gets its first list only when a search
		// returns.
		adapter = new ArticleAdapter(context, null);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		String keyword = input.getText().toString().trim();
		if (keyword.length() == 0)
			UiHelper.showToast(context, "搜索字段不能为空");
		else
			new SearchApi(context).search(AppConfig.appSlogan, Uri.encode(keyword), 1, this);
	}

	@Override
	public void onResult(SearchArticleJson json) {
		if (json == null) {
			UiHelper.showToast(context, "搜索失败");
			return;
		}
		// An empty result still goes to the adapter rather than returning early, so the list shows
		// this search and not the one before.
		if (json.posts.isEmpty())
			UiHelper.showToast(context, "没有搜索到相关数据");
		adapter.setArticles(json.posts);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((ArticleViewHolder) view.getTag()).openArticle();
	}
}
