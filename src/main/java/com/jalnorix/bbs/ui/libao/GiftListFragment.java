/*
 * Creates a bare ListView and starts the gift request in onCreateView, so the list is fetched
 * again every time the view is rebuilt. The URL is built from BaseConfig.host and gameCode without
 * formatUrl, so nothing in it is encoded. onResult turns each gift into a row of two strings keyed
 * "title" and "remain". SimpleAdapter binds those keys, in order, to the two TextViews of
 * gift_list_item.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.demo.app.R;
import com.valrerel.app.common.BaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's gifts: title and remaining count of each.
 */
public class GiftListFragment extends Fragment implements Callback<GiftListJson> {
	Context context;
	ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		list = new ListView(context);
		new BaseApi(context).request("http://" + BaseConfig.host + "/gifts?game=" + BaseConfig.gameCode, GiftListJson.class, this);
		return list;
	}

	@Override
	public void onResult(GiftListJson json) {
		if (json == null) {
			UiHelper.showToast(context, getString(R.string.service_error));
			return;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (GiftListJson.Gift gift : json.List) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("title", gift.Title);
			// Remain is formatted into the goods_remainCount string resource; for example, a count
			// of 5 fills that text with 5.
			row.put("remain", getString(R.string.goods_remainCount, gift.Remain));
			rows.add(row);
		}
		list.setAdapter(new SimpleAdapter(context, rows, R.layout.gift_list_item, new String[] { "title", "remain" },
				new int[] { R.id.gift_title, R.id.gift_remain }));
	}
}
