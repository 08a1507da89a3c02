/*
 * Settings screen showing the font size and image-load mode as display labels, plus the version
 * and cache size. Each row's click goes to a listener that calls back into this activity or opens
 * a dialog. bindViews stores defaults for empty preferences, then maps each stored value to its
 * label through paired resource arrays. onCreate then starts CacheSizeTask, which fills
 * cacheSizeText when it finishes.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.MainApp;
import com.valrerel.app.util.PreferenceHelper;
import com.jalnorix.bbs.common.UiHelper;
import com.yingpeng.heartstoneyp.R;

public class DemoSettingActivity extends BaseActivity {
	TextView fontSizeText;
	TextView imageLoadText;
	TextView cacheSizeText;
	TextView versionText;

	Button backButton;
	Context context;
	ProgressBar progressBar;

	/**
	 * Listeners are attached by field, not by row name. rateRow gets loginListener, feedbackRow
	 * gets aboutListener (which opens AboutActivity), accountRow gets notifyListener, and aboutRow
	 * gets SettingCacheClickListener.
	 */
	LinearLayout rateRow, fontSizeRow, imageLoadRow, clearCacheRow, aboutRow, feedbackRow, accountRow;
	private View.OnClickListener loginListener = new SettingLoginClickListener(this);
	private View.OnClickListener notifyListener = new SettingNotifyClickListener(this);
	private View.OnClickListener aboutListener = new AboutClickListener(this);
	private View.OnClickListener fontSizeListener = new FontSizeClickListener(this);
	private View.OnClickListener imageLoadListener = new ImageLoadClickListener(this);

	private void bindViews() {
		backButton = findViewById(R.id.btn_settings_back);
		backButton.setOnClickListener(new SettingBackClickListener(this));
		rateRow = findViewById(R.id.row_settings_rating);
		fontSizeRow = findViewById(R.id.row_settings_fontsize);
		imageLoadRow = findViewById(R.id.row_settings_img_load);
		clearCacheRow = findViewById(R.id.row_settings_clear_cache);
		aboutRow = findViewById(R.id.row_settings_about);
		feedbackRow = findViewById(R.id.row_settings_feedback);
		accountRow = findViewById(R.id.row_settings_account);
		fontSizeText = findViewById(R.id.txt_settings_fontsize);
		imageLoadText = findViewById(R.id.txt_settings_img_load);
		cacheSizeText = findViewById(R.id.txt_settings_cachesize);
		versionText = findViewById(R.id.txt_settings_version);
		progressBar = findViewById(R.id.progress_settings);
		// 初始化字体大小
		String fontSize = PreferenceHelper.getInstance().getString("font_size", "");
		String imageLoad = PreferenceHelper.getInstance().getString("image_load", "");

		// Stored font sizes are matched against font_size_label and shown from font_size_value at
		// the same index. The image-load pair works the other way round: values are matched and
		// labels are shown.
		String[] fontSizeKeys = getResources().getStringArray(R.array.font_size_label);
		String[] fontSizeWords = getResources().getStringArray(R.array.font_size_value);

		String[] imageLoadKeys = getResources().getStringArray(R.array.image_load_value);
		String[] imageLoadWords = getResources().getStringArray(R.array.image_load_label);

		// Defaults are written back so the stored value and the one shown agree.
		if (fontSize.equals("")) {
			fontSize = "normal";
			PreferenceHelper.getInstance().putString("font_size", "normal");
		}
		if (imageLoad.equals("")) {
			imageLoad = "wifi";
			PreferenceHelper.getInstance().putString("image_load", "wifi");
		}
		// With no match, or too few words for the matched index, the raw stored value is shown.
		// For example, "larger" at index 2 needs at least three words.
		for (int i = 0; i < fontSizeKeys.length; i++) {
			if (fontSize.equals(fontSizeKeys[i])) {
				if (fontSizeWords.length > i)
					fontSize = fontSizeWords[i];
			}
		}

		for (int i = 0; i < imageLoadKeys.length; i++) {
			if (imageLoad.equals(imageLoadKeys[i])) {
				if (imageLoadWords.length > i)
					imageLoad = imageLoadWords[i];
			}
		}

		versionText.setText("V" + MainApp.versionName);
		fontSizeText.setText(fontSize);
		imageLoadText.setText(imageLoad);

		fontSizeRow.setOnClickListener(fontSizeListener);
		fontSizeText.setOnClickListener(fontSizeListener);
		imageLoadRow.setOnClickListener(imageLoadListener);
		imageLoadText.setOnClickListener(imageLoadListener);
		rateRow.setOnClickListener(loginListener);
		feedbackRow.setOnClickListener(aboutListener);
		accountRow.setOnClickListener(notifyListener);
		clearCacheRow.setOnClickListener(new ClearCacheClickListener(this));
		aboutRow.setOnClickListener(new SettingCacheClickListener(this));
	}

	/**
	 * Each call starts a new task, and cacheSizeText must already be bound.
	 */
	private void calculateCacheSize() {
		new CacheSizeTask(this).execute();
	}

	final void openLogin() {
		UiHelper.openLogin(context);
	}

	final void openNotifySettings() {
		// Opens the system notification settings for this package. The action needs API 26 or
		// later.
		startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
	}

	final void openCacheSettings() {
		// Opens the system app-details page for this package through a "package:" URI.
		startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_settings);
		context = this;
		bindViews();
		// Runs after bindViews because the task writes its result into cacheSizeText.
		calculateCacheSize();
	}
}
