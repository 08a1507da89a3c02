/*
 * Shows a transient view over an activity's content frame and schedules its removal.
 */
package com.valrerel.app.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class TipShower {
    /** Lays the tip over the activity's content, top px down, sliding in over inMs; removes it after showMs. */
    public static void show(Activity activity, final View tip, int top, Animation anim, long inMs, long showMs) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = top;
        content.addView(tip, lp);
        anim.setDuration(inMs);
        tip.startAnimation(anim);
        // The delay starts when the tip is added, so the slide-in time is part of showMs.
        content.postDelayed(() -> content.removeView(tip), showMs);
    }
}
