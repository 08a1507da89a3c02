/*
 * Application that sets shared state when the process starts: the instance for getInstance, the
 * version name, the image loader, a device key and, when an access key was saved, a login that
 * fills AppState. It also answers network-state queries, keeps per-topic read marks in
 * SharedPreferences and sizes image views to the screen width.
 */
package com.valrerel.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.api.LoginApi;
import com.jalnorix.bbs.http.core.Callback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.lib.util.StringUtils;
import com.valrerel.app.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.UUID;

public class MainApp extends Application {
	private static MainApp instance;
	public static String versionName = "";

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure leaves the version empty, so AboutActivity then shows only "V" after the
			// name.
			versionName = "";
		}
		// ImageUtils calls ImageLoader.getInstance().displayImage, which needs this initialization
		// to have run.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SharedPreferences prefs = getSharedPreferences("device", MODE_PRIVATE);
		AppState.deviceKey = prefs.getString("DeviceKey", null);
		// The key is made once and saved to the "device" preferences with a synchronous commit, so
		// later launches reuse it; HttpHelper sends it as DeviceKey.
		if (AppState.deviceKey == null) {
			AppState.deviceKey = UUID.randomUUID().toString();
			prefs.edit().putString("DeviceKey", AppState.deviceKey).commit();
		}
		String key = PreferenceHelper.getInstance().getString("AccessKey", "");
		if (!StringUtils.isEmpty(key)) {
			// Set before the login call, so any request sent through HttpHelper from here on
			// carries the AccessKey header.
			AppState.accessKey = key;
			new LoginApi(this).loginByAccessKey(new Callback<UserInfoResponse>() {
				@Override
				public void onResult(UserInfoResponse response) {
					if (response != null && response.ResultCode == 0) {
						AppState.isLogin = true;
						AppState.userInfo = response;
						// The unread count is private plus system messages, so 3 and 2 give 5. A
						// null response or a nonzero ResultCode leaves the state unchanged.
						AppState.messageNotifier.setUnreadCount(response.UnreadPrivateMessageCount + response.UnreadSystemMessageCount);
						AppState.messageNotifier.refresh();
					}
				}
			});
		}
	}

	private NetworkInfo activeNetwork() {
		return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	/** 0 no network, 1 wifi, 2 mobile or other. */
	public int getNetworkType() {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected())
			return 0;
		// A connected Wi-Fi network returns 1; any other connected type, such as mobile, returns
		// 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public boolean isRead(int topicId, int id) {
		// Marks live in one preferences file per topic, keyed by id: topic 7, id 42 uses the file
		// read_7 and the key "42". Unmarked ids read false.
		return getSharedPreferences("read_" + topicId, MODE_PRIVATE).getBoolean(String.valueOf(id), false);
	}

	public void markRead(int topicId, int id) {
		getSharedPreferences("read_" + topicId, MODE_PRIVATE).edit().putBoolean(String.valueOf(id), true).commit();
	}

	/** Sizes the view to the screen width, keeping width:height when both are given, else the whole screen. */
	public static void fitImageView(Context context, ImageView view, int width, int height) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = dm.widthPixels;
		// On a 1080 px wide screen, a 600x300 image becomes 1080x540. If either size is 0 or less,
		// the view takes the full screen height. The view must already have layout params.
		lp.height = width > 0 && height > 0 ? dm.widthPixels * height / width : dm.heightPixels;
		view.setLayoutParams(lp);
	}
}
