/*
 * Each subclass passes a path and a heading. onCreate requests "/User/<userid>/<path>" through
 * BaseApi, and the reply arrives in onResult on the main thread. onResult keeps articles in the
 * same order as the title rows, so a tapped position indexes straight into articles to open one by
 * Id.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.demo.app.R;
import com.valrerel.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles of one list of the "userid" user (0 = the signed-in one); a tap opens the article.
 */
public abstract class UserListActivity extends BaseActivity implements Callback<ForumInfoListResponse>,
		AdapterView.OnItemClickListener {
	private final String path;
	private final String title;
	ListView list;
	List<Article> articles;

	UserListActivity(String path, String title) {
		this.path = path;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_list);
		((TextView) findViewById(R.id.user_list_title)).setText(title);
		list = findViewById(R.id.user_list);
		list.setOnItemClickListener(this);
		BaseApi api = new BaseApi(this);
		// userid defaults to 0 when the extra is missing; for example, userid 12 in
		// UserForumActivity requests apiBaseUrl + "/User/12/Forum".
		api.request(api.formatUrl("/User/%d/%s", getIntent().getIntExtra("userid", 0), path), ForumInfoListResponse.class, this);
	}

	@Override
	public void onResult(ForumInfoListResponse response) {
		// The empty view is attached only once a reply arrives, so it stays hidden while loading.
		list.setEmptyView(findViewById(R.id.user_list_empty));
		// A null reply or a null list becomes an empty list, which keeps onItemClick and the loop
		// below free of null checks.
		articles = response == null || response.List == null ? new ArrayList<Article>() : response.List;
		List<String> titles = new ArrayList<String>();
		for (Article a : articles)
			titles.add(a.Title);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.user_list_item, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UiHelper.openArticle(this, articles.get(position).Id);
	}
}
