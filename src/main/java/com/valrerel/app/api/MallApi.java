/*
 * Mall endpoints built on BaseApi. Each method appends a path to the shared base address and hands
 * BaseApi the response class and the callback. Reads use request, writes use post with a parameter
 * map, and the category list goes through requestCached. Ids and page numbers go straight into the
 * path or query.
 */
package com.valrerel.app.api;

import android.content.Context;

import com.jalnorix.bbs.http.api.BaseApi;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.valrerel.app.json.MallExchangeJson;
import com.valrerel.app.json.MallItemAllInfo;
import com.valrerel.app.json.MallOrderListJson;
import com.valrerel.app.json.MallTypeJson;
import com.valrerel.app.json.MallUserAddJson;

import java.util.HashMap;
import java.util.Map;

/** The mall's calls; the categories of a good load are cached as mall_type_cache.xml. */
public class MallApi extends BaseApi {
	private static final String MALL = "http://mall.portal.example/Mall/";

	public MallApi(Context context) {
		super(context);
	}

	public void loadTypes(HttpCallback<MallTypeJson> callback) {
		requestCached(MALL + "Types", "mall_type_cache.xml", MallTypeJson.class, callback);
	}

	public void loadItem(int id, HttpCallback<MallItemAllInfo> callback) {
		request(MALL + "Item/" + id, MallItemAllInfo.class, callback);
	}

	public void loadOrders(int page, HttpCallback<MallOrderListJson> callback) {
		// page goes into the query unchanged, so page 2 requests Orders?page=2.
		request(MALL + "Orders?page=" + page, MallOrderListJson.class, callback);
	}

	public void loadAddresses(HttpCallback<MallUserAddJson> callback) {
		request(MALL + "Address", MallUserAddJson.class, callback);
	}

	public void addAddress(String name, String phone, String address, HttpCallback<MallUserAddJson> callback) {
		Map<String, Object> params = new HashMap<>();
		params.put("Name", name);
		params.put("Phone", phone);
		params.put("Address", address);
		// The three fields are sent under these keys exactly as given, including nulls.
		post(MALL + "Address", params, MallUserAddJson.class, callback);
	}

	/** addressId: 0 for a virtual item. */
	public void exchange(int id, int addressId, HttpCallback<MallExchangeJson> callback) {
		Map<String, Object> params = new HashMap<>();
		params.put("Id", id);
		// A zero addressId leaves AddressId out entirely instead of sending 0, so exchange(12, 0)
		// posts a map holding only Id.
		if (addressId != 0)
			params.put("AddressId", addressId);
		post(MALL + "Exchange", params, MallExchangeJson.class, callback);
	}
}
