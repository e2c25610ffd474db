/*
 * Static helpers that start a one-shot ObjectAnimator on a View as soon as they are called; each
 * animates translation, rotation, alpha or horizontal scale. The translation helpers end at offset
 * 0 and so bring the view back to its laid-out place, except raise, which ends at -delta and
 * leaves the view shifted up.
 */
package com.elvovel.chatroom.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    /**
     * The view starts delta pixels below its place, so a positive delta slides it up into position
     * over 200 ms; dropIn mirrors this from above.
     */
    public static void slideUpFrom(View v, int delta) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY", delta, 0);
        a.setDuration(200);
        a.start();
    }

    public static void dropIn(View v, int delta) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY", -delta, 0);
        a.setDuration(180);
        a.start();
    }

    public static void dropFarIn(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY", -1200, 0);
        a.setDuration(500);
        a.start();
    }

    public static void riseFarIn(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY", 1200, 0);
        a.setDuration(500);
        a.start();
    }

    public static void raise(View v, int delta) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY", 0, -delta);
        a.setDuration(180);
        a.start();
    }

    /**
     * Two full turns, alpha from half to full and scaleX from 0.3 run together for 1500 ms; scaleY
     * is not animated, so only the width grows.
     */
    public static void spinFadeScale(View v) {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "rotation", 0, 720);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(v, "alpha", 0.5f, 1);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(v, "scaleX", 0.3f, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(a1, a2, a3);
        set.setDuration(1500);
        set.start();
    }

    public static void slideInFromLeft(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationX", -800, 0);
        a.setDuration(500);
        a.start();
    }

    public static void slideInFromRight(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationX", 800, 0);
        a.setDuration(500);
        a.start();
    }

    public static void spin(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
        a.setDuration(1000);
        a.start();
    }
}
