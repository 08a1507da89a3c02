/*
 * Robolectric tests for the points shop: the main screen with its tab pager and goods grids, goods
 * detail and exchange, the paged order list and the address picker that physical goods use. login
 * writes the session straight into the static AppState, skipping the sign-in screens. The shared
 * server from AppTestBase is switched offline to drive the cache and error paths. Screens are
 * built directly or from the intent the previous screen started, and results flow back through
 * receiveResult.
 */
package com.valrerel.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.request.UserRequest;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.demo.app.AppTestBase;
import com.jalnorix.demo.app.ui.WebQQLoginActivity;
import com.valrerel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShopTest extends AppTestBase {

    /**
     * Sets only the session fields used here: the key, the login flag and a fresh user info
     * holding just UserId.
     */
    private static void login(String key, int userId) {
        AppState.accessKey = key;
        AppState.isLogin = true;
        AppState.userInfo = new UserInfoResponse();
        AppState.userInfo.UserId = userId;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ShopDetailActivity detail(int id) {
        ShopDetailActivity d = start(ShopDetailActivity.class, new Intent().putExtra("good_id", id));
        waitFor(() -> d.itemInfo != null);
        return d;
    }

    /**
     * Each pager page is a fragment from MallTabAdapter whose view holds the goods grid; the page
     * index is the tab position.
     */
    private static GridView grid(ShopMainActivity m, int page) {
        ViewPager pager = (ViewPager) m.findViewById(R.id.vPagerS);
        return (GridView) ((MallTabAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.gridview);
    }

    /** The load-more footer of the list (last adapter row). */
    private static ViewGroup footer(MyListView list) {
        // The footer is the adapter's last row. Clicking it asks for the next page, and its first
        // child is hidden once no page remains.
        ListAdapter a = list.getAdapter();
        return (ViewGroup) a.getView(a.getCount() - 1, null, list);
    }

    /**
     * A tip is a view containing tip_msg that was added to the content frame; counting them shows
     * whether another error added a second tip.
     */
    private static int tips(Activity a) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).findViewById(R.id.tip_msg) != null)
                n++;
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shopJourneyTabsDetailExchangeOrders() {
        login("ak-test-1001", 1001);
        ActivityController<ShopMainActivity> mainCtl = Robolectric.buildActivity(ShopMainActivity.class).setup();
        ShopMainActivity main = mainCtl.get();
        // Both the goods types and the pager must exist before the tabs and grids are read.
        waitFor(() -> main.typeJson != null && main.findViewById(R.id.vPagerS) != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("虚拟道具", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.shop_sliders)).getChildCount());
        assertEquals(3, grid(main, 0).getAdapter().getCount());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid(main, 1).getAdapter().getCount());

        // Item 0 of the first tab is good 11, which the detail screen loads by its good_id extra.
        grid(main, 0).performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(11, open.getIntExtra("good_id", 0));
        ShopDetailActivity d = start(ShopDetailActivity.class, open);
        waitFor(() -> d.itemInfo != null);
        assertEquals("名称：强化石礼包", d.nameText.getText().toString());
        assertEquals("类型：虚拟物品", d.typeText.getText().toString());
        d.findViewById(R.id.shop_detail_exchange).performClick();
        // A successful exchange lowers the remaining count to 49 and shows the success toast.
        waitFor(() -> "剩余：49".equals(d.remainCountText.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming brings the main screen back to the front before its order button is
        // used.
        mainCtl.pause().resume();
        main.findViewById(R.id.btn_main_order).performClick();
        ShopOrdersActivity o = start(ShopOrdersActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> o.adapter.orders.size() == 10);
        assertEquals("强化石礼包", o.adapter.orders.get(0).Title);
        footer(o.listView).performClick();
        // The first page brings ten orders, and the footer click appends the last three, for 13 in
        // all.
        waitFor(() -> o.adapter.orders.size() == 13);

        server.setOffline(true); // the re-created tabs come from the cached copy
        mainCtl.recreate();
        ShopMainActivity again = mainCtl.get();
        waitFor(() -> again.typeJson != null && again.findViewById(R.id.vPagerS) != null);
        assertEquals(3, grid(again, 0).getAdapter().getCount());
    }

    @Test
    public void typesFallBackToCacheElseTipOncePerTwoSeconds() {
        server.setOffline(true);
        ShopMainActivity m = start(ShopMainActivity.class, null);
        waitFor(() -> m.tipAnimation != null);
        // With the server offline and nothing cached, the types stay null and one tip appears.
        assertNull(m.typeJson);
        assertEquals(1, tips(m));
        // A second failure within the tip's two-second life adds no tip. After 2000 ms the
        // animation field is cleared and the tip removed, so the next failure shows one again.
        new ShopTypeCallback(m).onResult(null);
        assertEquals(1, tips(m));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(m.tipAnimation);
        assertEquals(0, tips(m));
        new ShopTypeCallback(m).onResult(null);
        assertEquals(1, tips(m));

        server.setOffline(false);
        // An online start fills the cache, and the offline start after it reads two types and the
        // first tab's three goods from there, with no tip.
        ShopMainActivity online = start(ShopMainActivity.class, null);
        waitFor(() -> online.typeJson != null);
        server.setOffline(true);
        ShopMainActivity cached = start(ShopMainActivity.class, null);
        waitFor(() -> cached.findViewById(R.id.vPagerS) != null);
        assertEquals(2, cached.typeJson.Types.size());
        assertEquals(3, grid(cached, 0).getAdapter().getCount());
        assertEquals(0, tips(cached));
    }

    @Test
    public void ordersNeedLoginPageToTheEndOrShowEmpty() {
        ShopOrdersActivity out = start(ShopOrdersActivity.class, null);
        // Logged out, the orders screen starts the login screen and finishes itself.
        assertEquals(WebQQLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        login("ak-test-1001", 1001);
        ShopOrdersActivity o = start(ShopOrdersActivity.class, null);
        waitFor(() -> o.adapter.orders.size() == 10);
        assertEquals(1, o.page);
        // Page 1 holds ten orders and page 2 the remaining two. A third request finds no more,
        // shows the last-page toast, keeps 12 orders and hides the footer's first child.
        footer(o.listView).performClick();
        waitFor(() -> o.adapter.orders.size() == 12);
        assertEquals(2, o.page);
        footer(o.listView).performClick();
        waitFor(() -> "已是最后一页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, o.adapter.orders.size());
        assertEquals(View.GONE, footer(o.listView).getChildAt(0).getVisibility());
        assertEquals(View.GONE, o.emptyView.getVisibility());

        login("ak-1003", 1003);
        // User 1003 has no orders, so the empty view replaces the list, and comparing toast counts
        // proves no toast was added.
        int toasts = ShadowToast.shownToastCount();
        ShopOrdersActivity none = start(ShopOrdersActivity.class, null);
        waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.listView.getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void physicalExchangeTakesTheAddressPickedByPosition() {
        ShopDetailActivity d = detail(21);
        assertEquals("类型：实物", d.typeText.getText().toString());
        // Good 21 is physical, and exchanging it while logged out opens the login screen.
        d.findViewById(R.id.shop_detail_exchange).performClick();
        assertEquals(WebQQLoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        login("ak-test-1001", 1001);
        d.findViewById(R.id.shop_detail_exchange).performClick();
        // Logged in, the exchange starts the address screen for a result; the captured intent is
        // used both to build that screen and to deliver its result back.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        ShopUserAddressActivity a = start(ShopUserAddressActivity.class, pick);
        waitFor(() -> a.addressJson != null);
        ViewGroup list = (ViewGroup) a.findViewById(R.id.shop_address_list);
        assertEquals(1, list.getChildCount());
        ((EditText) a.findViewById(R.id.shop_address_name)).setText("李四");
        ((EditText) a.findViewById(R.id.shop_address_phone)).setText("13900000000");
        ((EditText) a.findViewById(R.id.shop_address_detail)).setText("北京市示例路2号");
        // Saving offline closes the progress dialog and leaves one address in the list; saving
        // online adds the second.
        server.setOffline(true);
        a.findViewById(R.id.tv_address_save).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getChildCount());
        server.setOffline(false);
        a.findViewById(R.id.tv_address_save).performClick();
        waitFor(() -> list.getChildCount() == 2);
        // Picking by position, row 1 sets selectedIndex to 1 and returns RESULT_OK with that
        // address's Id as address_id.
        list.getChildAt(1).performClick();
        assertEquals(1, a.selectedIndex);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(a.addressJson.List.get(1).Id, result.getIntExtra("address_id", 0));

        // Delivering the result runs the exchange, bringing the remaining count to 9. The same
        // result delivered again shows the not-enough-points toast and leaves 9.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> "剩余：9".equals(d.remainCountText.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> "积分或金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("剩余：9", d.remainCountText.getText().toString());
        UserInfoResponse[] info = new UserInfoResponse[1];
        // Reading the user info afterwards shows 400 points, and the newest order carries the
        // saved address.
        new UserRequest(d).getUserInfo(r -> info[0] = r);
        waitFor(() -> info[0] != null);
        assertEquals(400, info[0].Point);
        ShopOrdersActivity o = start(ShopOrdersActivity.class, null);
        waitFor(() -> o.adapter.orders.size() == 10);
        assertTrue(o.adapter.orders.get(0).Address.contains("北京市示例路2号"));
    }
}
