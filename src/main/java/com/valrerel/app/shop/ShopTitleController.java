/*
 * Single shared controller for the shop screens' title bars. For each activity, initViews must run
 * first: it finds the four title bars and their buttons in that activity's layout and binds them
 * to this controller. Each show method hides all four bars and then makes one of them visible. Any
 * back button finishes the activity, the order button opens orders or login, and the share button
 * shares content only after setShareInfo has supplied it.
 */
package com.valrerel.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrerel.app.R;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.lib.share.ShareHelper;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

public class ShopTitleController implements View.OnClickListener {
    /**
     * There is one instance for the whole process, and it keeps the views and the activity from
     * the last initViews call, so each screen must call initViews again before using it.
     */
    private static ShopTitleController instance = new ShopTitleController();

    private Button mainOrderButton;
    private LinearLayout mainBack;
    private RelativeLayout titleMain;
    private LinearLayout orderBack;
    private LinearLayout addressBack;
    private TextView addressSave;
    private LinearLayout exchangeShare;
    private LinearLayout exchangeBack;
    private RelativeLayout titleOrder;
    private RelativeLayout titleAddress;
    private RelativeLayout titleExchange;
    /**
     * The activity from the latest initViews call; back buttons finish it, and the orders screen
     * is started from it.
     */
    private Activity activity;

    /**
     * Null until setShareInfo is called, and the share button does nothing while it is null.
     * initViews does not clear it, so a value set on one screen stays for later screens.
     */
    private ShareInfoEntity shareInfo;

    public static ShopTitleController getInstance() {
        return instance;
    }

    private ShopTitleController() {

    }

    /**
     * Hides all four bars so that each show method leaves exactly one of them visible.
     */
    private void hideTitles() {
        titleMain.setVisibility(View.GONE);
        titleOrder.setVisibility(View.GONE);
        titleAddress.setVisibility(View.GONE);
        titleExchange.setVisibility(View.GONE);
    }

    private void bindClicks() {
        mainBack.setOnClickListener(this);
        mainOrderButton.setOnClickListener(this);
        orderBack.setOnClickListener(this);
        addressBack.setOnClickListener(this);
        exchangeBack.setOnClickListener(this);
        exchangeShare.setOnClickListener(this);
    }

    /**
     * Every id must exist in the activity's layout, because bindClicks calls setOnClickListener on
     * six of the views found here and would throw if any were null.
     */
    public void initViews(Activity activity) {
        this.activity = activity;
        titleMain = this.activity.findViewById(R.id.rl_title_main);
        titleOrder = this.activity.findViewById(R.id.rl_title_order);
        titleAddress = this.activity.findViewById(R.id.rl_title_address);
        titleExchange = this.activity.findViewById(R.id.rl_title_exchange);

        mainBack = this.activity.findViewById(R.id.ll_main_back);
        mainOrderButton = this.activity.findViewById(R.id.btn_main_order);
        orderBack = this.activity.findViewById(R.id.ll_order_back);
        addressBack = this.activity.findViewById(R.id.ll_address_back);
        addressSave = this.activity.findViewById(R.id.tv_address_save);
        exchangeBack = this.activity.findViewById(R.id.ll_exchange_back);
        exchangeShare = this.activity.findViewById(R.id.ll_exchange_share);

        bindClicks();
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void showMainTitle() {
        hideTitles();
        titleMain.setVisibility(View.VISIBLE);
    }

    public void showOrderTitle() {
        hideTitles();
        titleOrder.setVisibility(View.VISIBLE);
    }

    public void showAddressTitle() {
        hideTitles();
        titleAddress.setVisibility(View.VISIBLE);
    }

    public void showExchangeTitle() {
        hideTitles();
        titleExchange.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any of the four back buttons closes the current activity.
        if (v.getId() == R.id.ll_main_back || v.getId() == R.id.ll_order_back ||
                v.getId() == R.id.ll_address_back || v.getId() == R.id.ll_exchange_back) {
            activity.finish();
        } else if (v.getId() == R.id.btn_main_order) {
            // Orders need a logged-in user; otherwise go to login first
            if (!AppState.isLogin) {
                UiHelper.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, ShopOrdersActivity.class);
                activity.startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_exchange_share) {
            if (this.shareInfo != null) {
                ShareHelper.share(activity, shareInfo);
            }
        }
    }
}
