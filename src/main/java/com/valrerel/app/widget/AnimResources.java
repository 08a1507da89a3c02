/*
 * One shared animation object; TipShower sets its duration on every use, so all users see the last
 * duration set.
 */
package com.valrerel.app.widget;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimResources {
    /** Slides a view down from one own height above its place. */
    public static final Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
}
