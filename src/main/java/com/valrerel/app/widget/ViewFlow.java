/*
 * An AdapterView that holds only the current item's view as its single child. setSelection clamps
 * the position, rebuilds that child through the adapter with the old view to reuse, and refreshes
 * the attached indicator; a data change rebuilds the same position. Auto flow runs advance on a
 * main-looper handler. It repeats every timeSpan until the view leaves the window, and resumes
 * when the view returns.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/** Shows one adapter view at a time; startAutoFlow() steps to the next one every time span. */
public class ViewFlow extends AdapterView<Adapter> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Keeps rescheduling even with no items, so the loop lasts until removeCallbacks stops
            // it.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0)
                setSelection((position + 1) % count);
            handler.postDelayed(this, timeSpan);
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds the current item, clamped if the list shrank.
            setSelection(position);
        }
    };
    private Adapter adapter;
    private ViewFlowCircleIndicator indicator;
    private long timeSpan = 3000;
    private boolean auto;
    int position;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops notifying this view before the new one is registered.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Shows the first item right away.
        setSelection(0);
    }

    /** One view is built at a time, so no side views are kept. */
    public void setSideBuffer(int buffer) {
    }

    public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
        this.indicator = indicator;
        // The indicator gets a back reference so it can read this flow.
        indicator.flow = this;
        indicator.invalidate();
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    /** Starts the auto flow. */
    public void startAutoFlow() {
        auto = true;
        // Removing first keeps a repeated call from running two loops at once.
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, timeSpan);
    }

    @Override
    public View getSelectedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Builds the view of the given item through the adapter, reusing the shown one. */
    @Override
    public void setSelection(int pos) {
        int count = adapter == null ? 0 : adapter.getCount();
        // Clamped into range; an empty adapter gives position 0 and no child.
        position = Math.max(0, Math.min(pos, count - 1));
        View old = getSelectedView();
        removeAllViewsInLayout();
        if (count > 0) {
            View child = adapter.getView(position, old, this);
            LayoutParams lp = child.getLayoutParams();
            // addViewInLayout skips a layout request per add, and a single requestLayout follows.
            addViewInLayout(child, 0, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
        if (indicator != null)
            indicator.refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getSelectedView();
        int w = 0, h = 0;
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getSelectedView();
        if (child != null) {
            // The child is measured again at exactly these bounds so it fills them.
            child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the flow if startAutoFlow was called before.
        if (auto)
            startAutoFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting while detached.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
