/*
 * ListView that wraps the supplied adapter so every row becomes a Row: the caller's view with a
 * menu laid out past its right edge. onTouchEvent drives the reveal by scrolling a Row's contents
 * left. A horizontal drag takes the gesture from the list, follows the finger between 0 and the
 * menu width, and on release snaps fully open or shut. touched holds the row under the finger and
 * opened holds the row left open, so at most one row stays open.
 */
package com.jalnorix.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** A list whose rows, swiped left, show their menu items at the right. */
public class SwipeMenuListView extends ListView {
    /**
     * Minimum travel in pixels before a drag counts as a swipe, taken from the system's scaled
     * touch slop.
     */
    private final int slop;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    private Row touched, opened;
    private float downX, downY;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list itself only ever sees the wrapper, never the caller's adapter; null clears the
        // list without a wrapper.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives -1 off any item, and getChildAt returns null outside the
                // visible children. Touches on empty space or on non-Row children such as headers
                // therefore leave touched null, and those cannot swipe.
                View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = v instanceof Row ? (Row) v : null;
                // Touching anywhere but the open row closes it at once. The down event still
                // reaches the list, so taps and scrolls start normally.
                if (opened != null && opened != touched) {
                    opened.scrollTo(0, 0);
                    opened = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                // dx is positive when the finger moves left. The swipe starts only once horizontal
                // travel exceeds slop and outweighs vertical travel. The list then gets a cancel
                // copy of the event, so it drops its pressed state and any scroll it had begun.
                if (!swiping && touched != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // An open row starts from its menu width, so the drag continues from the
                    // revealed position. With a 200 px menu on an open row, moving 50 px right
                    // gives dx -50 and a scroll of 150.
                    int base = touched == opened ? touched.menuWidth() : 0;
                    touched.scrollTo((int) Math.max(0, Math.min(base + dx, touched.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Past half the menu snaps open, otherwise shut: with a 200 px menu, 120 opens
                    // to 200 and 80 closes to 0. Returning true keeps the list from treating the
                    // release as an item click.
                    boolean open = touched.getScrollX() > touched.menuWidth() / 2;
                    touched.scrollTo(open ? touched.menuWidth() : 0, 0);
                    opened = open ? touched : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row view followed, off its right edge, by its menu items. */
    private class Row extends ViewGroup {
        /**
         * Each row has its own menu, filled once when the row is built, so a creator set later
         * affects only rows built afterwards.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View content;
        /**
         * The adapter position currently bound to this row, updated on every bind and reported to
         * the menu listener.
         */
        int position;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            addView(content);
            if (creator != null)
                creator.create(menu);
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView tv = new TextView(getContext());
                tv.setBackground(item.background);
                tv.setText(item.title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                tv.setTextColor(item.titleColor);
                tv.setGravity(Gravity.CENTER);
                final int index = i;
                // A tap reports the bound position and the item index, then closes this row and
                // clears opened.
                tv.setOnClickListener(view -> {
                    if (menuListener != null)
                        menuListener.onMenuItemClick(position, menu, index);
                    scrollTo(0, 0);
                    opened = null;
                });
                menuView.addView(tv, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        /**
         * Reads the measured width, so it is 0 until the row has been measured.
         */
        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int h = content.getMeasuredHeight();
            // The menu is measured with unbounded width, so it takes the sum of its item widths,
            // and with exactly the content's height, so items match the row. The row reports only
            // the content's size.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, b - t);
            // The menu sits just beyond the right edge, from w to w plus its width, so it shows
            // only after scrollTo shifts the row left.
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Wraps the user's adapter, putting each of its row views in a Row. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwarding changes from the caller's adapter makes the list refresh whenever that
            // adapter is notified.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            // Forwarding view types keeps recycling per type, so a reused Row holds content of the
            // type the new position needs.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = (Row) convertView;
            // Every recycled view was made here, so convertView is null or a Row, and its old
            // content is offered to the caller's adapter for reuse.
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new Row(content);
            } else if (content != row.content) {
                // When a different view comes back, it goes in at index 0 so the menu stays the
                // second child.
                row.removeView(row.content);
                row.addView(content, 0);
                row.content = content;
            }
            row.position = position;
            // A recycled row may have been scrolled open; resetting the scroll shows the new
            // position closed.
            row.scrollTo(0, 0);
            return row;
        }
    }
}
