/*
 * Shop front page. onCreate shows a loading dialog and asks MallApi.loadTypes for MallTypeJson,
 * handing the reply to ShopTypeCallback. initTabs and initSliders build the screen from typeJson,
 * so both need it set first. onResume binds the shared ShopTitleController to this activity again
 * and switches it to the main title each time the screen comes back.
 */
package com.valrerel.app.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnorix.bbs.db.entity.TopicSlider;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ImageUtils;
import com.valrerel.app.BaseActivity;
import com.valrerel.app.R;
import com.valrerel.app.api.MallApi;
import com.valrerel.app.common.SliderHelper;
import com.valrerel.app.json.MallTypeJson;

/** The shop: sliders over one tab of item grids per category. */
public class ShopMainActivity extends BaseActivity {
    /**
     * Kept so the slider listeners and the tab fragment receive the activity.
     */
    Context context;
    MallTypeJson typeJson;
    Animation tipAnimation;
    MainHandler handler = new MainHandler(this);
    MainPostRunnable clearTipRunnable = new MainPostRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_main);
        context = this;
        LoadingDialog.show(this, "加载中...");
        new MallApi(this).loadTypes(new ShopTypeCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShopTitleController.getInstance().initViews(this);
        ShopTitleController.getInstance().showMainTitle();
    }

    void initTabs() {
        // commitAllowingStateLoss lets the swap go through even after the activity's state is
        // saved, at the cost of losing the change on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.shop_tabs, new MallTabFragment(context, typeJson))
                .commitAllowingStateLoss();
    }

    void initSliders() {
        LinearLayout sliders = findViewById(R.id.shop_sliders);
        // Cleared first, so calling this again does not add a second set of images.
        sliders.removeAllViews();
        for (final TopicSlider slider : typeJson.Sliders) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(image, slider.Slider, R.drawable.loading);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // inApp is true, so links that are not articles open in the app's web screen.
                    SliderHelper.open(context, slider, true);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three sliders each take a third.
            sliders.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        sliders.setVisibility(View.VISIBLE);
    }
}
