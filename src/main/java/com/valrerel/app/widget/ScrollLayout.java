/*
 * A horizontal pager of child views. onLayout places child i at i times the layout's width, and
 * snapToScreen animates scrollX there through a Scroller that computeScroll steps each frame.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/** Screens side by side, one screen wide each; snapToScreen scrolls to one. */
public class ScrollLayout extends ViewGroup {
    private final Scroller scroller;
    private int curScreen;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public int getCurScreen() {
        return curScreen;
    }

    public void snapToScreen(int screen) {
        // Clamped to the children, so with 3 screens 5 becomes 2, and with none it becomes 0.
        curScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        int dx = curScreen * getWidth() - getScrollX();
        // The duration grows with distance: dx 1080 takes 640 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) / 2 + 100);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int h = 0;
        for (int i = 0; i < getChildCount(); i++)
            h = Math.max(h, getChildAt(i).getMeasuredHeight());
        // Takes the full width offered, and the tallest child's height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * w, 0, i * w + w, b - t);
        }
        // Only while no scroll runs, it jumps straight to the current screen, so a size change
        // keeps that screen aligned.
        if (scroller.isFinished())
            scrollTo(curScreen * w, 0);
    }
}
