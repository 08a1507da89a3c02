/*
 * Draws a centred row of circles, one per item in the attached flow's adapter, filling the circle
 * whose index equals the flow's position and outlining the rest. The flow field has package access
 * and is assigned from outside, and onDraw reads the count and position again on every pass, so
 * refresh() only has to invalidate. The measured height comes from the circle diameter plus the
 * vertical padding.
 */
package com.valrerel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One circle per item of its ViewFlow; the shown item's circle is filled. */
public class ViewFlowCircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * May stay null; onDraw then draws nothing.
     */
    ViewFlow flow;

    public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, so a density of 2 gives a radius of 8 px and a stroke
        // width of 8/3 px.
        radius = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(radius / 3);
    }

    /** Redraws for the flow's current count and position. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a radius of 8 px and no padding this asks for 16 + 2 = 18 px, which resolveSize caps
        // by the parent's spec.
        int size = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A count of 0 when there is no flow or adapter keeps the loop from running, so
        // flow.position is never read on a null flow.
        int count = flow == null || flow.getAdapter() == null ? 0 : flow.getAdapter().getCount();
        float step = radius * 3;
        // Centres sit three radii apart and the row is centred. Width 100, radius 8, count 3 gives
        // step 24, x = (100 - 48) / 2 = 26 and centres at 26, 50 and 74.
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == flow.position ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
