/*
 * Factories for entrance animations, each returning a new Animation that has not been started: a
 * 500 ms accelerating slide across one parent width from the left, and a one-second bounce that
 * scales about the view's centre.
 */
package com.dravibex.gamelauncher.entities;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationClass {
    /** Slides a view in from the left edge of its parent. */
    public static Animation inFromLeftAnimation() {
        // X moves from -1.0 to 0.0 of the parent's width while Y stays fixed; on a 1080 px parent,
        // for example, the view starts at -1080 px.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /** Grows a view from 80 % to its size with a bounce. */
    public static Animation bounce(Context context) {
        // Pivots at 0.5 of the view's own size keep its centre still while it grows, so a 200 px
        // view starts at 160 px.
        Animation bounce = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(1000);
        bounce.setInterpolator(new BounceInterpolator());
        return bounce;
    }
}
