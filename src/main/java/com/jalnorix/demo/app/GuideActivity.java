package com.jalnorix.demo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.MainApp;
import com.jalnorix.bbs.db.entity.TopicSlider;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.BannerDataResponse;
import com.jalnorix.demo.app.data.BannerCache;

/**
 * Splash screen that shows an optional open-screen banner, then opens HomeActivity after a
 * 5-second countdown or a skip.
 */
public class GuideActivity extends BaseActivity{

	ImageView splashImage;
	View skipView;
	/**
	 * Lets proceed start the home transition only once. It is false while the 500 ms hold runs or
	 * after the banner was opened.
	 */
	boolean canSkip = true;
	Context context;
	BannerCache adLoader;
	TopicSlider openScreen;

	ResponseCallback<BannerDataResponse> bannerCallback = new BannerCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		// Runs first so the values it sets are in place before the banner cache is built.
		AppConfig.init();

		context = this;

		initWindow();

		splashImage = findViewById(R.id.splashImage);
		splashImage.setOnClickListener(new OpenScreenClickListener(this));
		MainApp.fitImageView(this, splashImage, 0, 0);

		// 检查广告需求
		adLoader = new BannerCache(context);
		adLoader.fetchBanner(bannerCallback);
		// 倒计时
		skipView = findViewById(R.id.skipView);
		skipView.setOnClickListener(new SkipButtonClickListener(this));

		// This fade is the countdown; its end calls proceed, which does nothing if a skip already
		// ran.
		AlphaAnimation animation = new AlphaAnimation(0.8f, 1f);
		animation.setDuration(5000);
		animation.setAnimationListener(new ProceedAnimationListener(this));
		skipView.startAnimation(animation);
	}

	public void proceed() {
		if (canSkip) {
			canSkip = false;
			// 透明度不变，仅用作延时
			AlphaAnimation animation = new AlphaAnimation(1f, 1f);
			animation.setDuration(500);
			animation.setAnimationListener(new HomeAnimationListener(this));
			skipView.startAnimation(animation);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back with canSkip false, for example from the opened banner, restarts the 500 ms
		// hold to home.
		if (!canSkip) {
			canSkip = true;
			proceed();
		}
	}

	final void openHome(){
		startActivity(new Intent(this, HomeActivity.class).putExtra("id", String.valueOf(AppConfig.defaultTopicId)).putExtra("isShowHead", false));
		finish();
	}

}
