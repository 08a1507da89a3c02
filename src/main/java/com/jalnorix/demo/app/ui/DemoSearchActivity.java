/*
 * Searches articles by keyword and shows the results in a list that stays hidden until the first
 * accepted search. search checks the trimmed keyword, resets pageNum to 1 and sends page 1 behind
 * a loading dialog. Load-more then asks for the following pages. Every request passes
 * AppConfig.appSlogan and the URL-encoded keyword to SearchApi, and SearchResultCallback receives
 * the replies.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.api.SearchApi;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.json.SearchArticleJson;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.OnRefreshListener;
import com.jalnorix.demo.app.AppConfig;
import com.jalnorix.demo.app.adapter.ArticleAdapter;
import com.yingpeng.heartstoneyp.R;

import java.util.ArrayList;
import java.util.List;

public class DemoSearchActivity extends BaseActivity implements OnRefreshListener{
	EditText searchInput;
	MyListView resultList;
	List<NewArticleListInfo> results = new ArrayList<NewArticleListInfo>();
	ArticleAdapter resultAdapter;
	InputMethodManager inputMethodManager;
	Context context;
	/**
	 * Stays 0 until a search is accepted. Load-more increments it before sending, so after page 1
	 * it asks for page 2.
	 */
	int pageNum = 0;
	private SearchApi searchApi;
	private String keyword;
	private Button backButton;
	private Button searchButton;
	
	private View.OnClickListener searchListener = new SearchClickListener(this);
	private HttpCallback<SearchArticleJson> searchCallback = new SearchResultCallback(this);

	private void bindViews() {
		backButton = findViewById(R.id.btn_search_back);
        backButton.setOnClickListener(new SearchBackClickListener(this));
        searchButton = findViewById(R.id.btn_search_clear);
        searchButton.setOnClickListener(searchListener);
        searchInput = findViewById(R.id.edit_search_input);
        resultList = findViewById(R.id.list_search_result);
        resultList.setRefreshEnable(false);
        resultList.setOnRefreshListener(this);
        resultAdapter = new ArticleAdapter(context, results);
        resultList.setAdapter(resultAdapter);
        resultList.setVisibility(View.GONE);
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        searchApi = new SearchApi(context);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// pageNum reaches 1 only through search, so scrolling before a search sends nothing.
		if(pageNum>=1){
			pageNum++;
			searchApi.search(AppConfig.appSlogan, Uri.encode(keyword), pageNum, searchCallback);
		}
	}
	
	// 搜索点击事件处理
	final void search() {
		if(searchApi==null){
			searchApi = new SearchApi(context);
		}
		keyword= searchInput.getText().toString().trim();
		// A keyword of 11 or more characters is refused first. Input such as "   " trims to empty
		// and gets the empty-field message.
		if(keyword.length()>10){
			UiHelper.showToast(context, "搜索字段过长");
		}else if(keyword.length()>0){
			resultList.setVisibility(View.VISIBLE);
			LoadingDialog.show(context, "搜索中",false);
			pageNum=1;
			searchApi.search(AppConfig.appSlogan, Uri.encode(keyword), pageNum, searchCallback);
		}else{
			UiHelper.showToast(context, "搜索字段不能为空");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_search);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		bindViews();
	}
}
