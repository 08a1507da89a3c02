/*
 * A horizontally scrolling strip of text tabs bound to a ViewPager. setViewPager builds one
 * TextView per adapter page and makes this strip the pager's page listener. A tab tap and a page
 * change both end in setCheckTextTab, which recolors the tabs, scrolls the checked one to the
 * middle and triggers a redraw so dispatchDraw paints the underline.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tabs named by the pager adapter's titles, with a line under the checked one. */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private int indicatorColor = Color.BLUE;
    /**
     * Lets the tab count used for widths exceed the pager's page count.
     */
    private int dataNum;
    private int checked;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
    }

    public void setInfoDataNum(int num) {
        dataNum = num;
    }

    /** width: the strip's width; up to four tabs share it. */
    public void setViewPager(final ViewPager pager, int width) {
        tabs.removeAllViews();
        int n = pager.getAdapter().getCount();
        // Divides by max(dataNum, n) kept between 1 and 4. Width 1080 with 3 pages gives 360 per
        // tab, and with 6 pages gives 270 per tab, so the strip scrolls.
        int tabWidth = width / Math.max(1, Math.min(Math.max(dataNum, n), 4));
        for (int i = 0; i < n; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Replaces any page listener the pager had before.
        pager.setOnPageChangeListener(this);
        setCheckTextTab(pager.getCurrentItem());
    }

    public void setCheckTextTab(int position) {
        checked = position;
        for (int i = 0; i < tabs.getChildCount(); i++)
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? indicatorColor : Color.DKGRAY);
        View tab = tabs.getChildAt(position);
        if (tab != null)
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(checked);
        if (tab != null) {
            paint.setColor(indicatorColor);
            // Drawn after the children, as a 6 px bar along the bottom edge under the checked tab.
            canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCheckTextTab(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
