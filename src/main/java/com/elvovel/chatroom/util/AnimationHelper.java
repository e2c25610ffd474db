/*
 * Plays a view animation loaded from a resource id, with a duration the caller chooses. Two of the
 * three overloads also set the view's visibility once the animation ends. Every overload keeps the
 * animation it started in one shared field and resets the previous one first. A null context or
 * view makes the call a no-op.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;

/**
 * 文件说明  控制动画显隐的工具类
 */
public class AnimationHelper {
    private static final String TAG = "XYAnimationUtils";
    /**
     * Holds the last animation started through this instance, whatever the overload or view. The
     * next call resets it before loading a new one.
     */
    private Animation animation;

    public void startAnimation(Context context, View view, int animResId, long duration, int visibility){
        if (context == null || view == null){
            return;
        }
        if (animation != null) {
            animation.reset();
        }

        animation = AnimationUtils.loadAnimation(context.getApplicationContext(), animResId);
        animation.setDuration(duration);
        animation.setAnimationListener(new VisibilityListener(view, visibility));
        view.startAnimation(animation);
    }

    /**
     * The caller supplies the listener, so nothing here changes the view's visibility when the
     * animation ends.
     */
    public void startAnimation(Context context, View view, int animResId, long duration, Animation.AnimationListener listener){
        if (context == null || view == null){
            return;
        }
        if (animation != null) {
            animation.reset();
        }

        animation = AnimationUtils.loadAnimation(context.getApplicationContext(), animResId);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public void startAnimation(Context context, View view, int animResId, long duration, boolean visible){
        if (context == null || view == null){
            return;
        }
        if (animation != null) {
            animation.reset();
        }

        animation = AnimationUtils.loadAnimation(context.getApplicationContext(), animResId);
        animation.setDuration(duration);
        // false maps to INVISIBLE rather than GONE, so the hidden view still takes up its layout
        // space.
        animation.setAnimationListener(new VisibilityListener(view, visible?View.VISIBLE:View.INVISIBLE));
        view.startAnimation(animation);
    }

    /**
     * Holds the target view only weakly, so a pending animation does not keep the view reachable.
     * It acts only when the animation ends.
     */
    private class VisibilityListener implements Animation.AnimationListener{
        private WeakReference<View> viewRef;
        private int visibility;

        public VisibilityListener(View view, int visibility){
            viewRef = new WeakReference<>(view);
            this.visibility = visibility;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If the view has already been collected, the end is ignored. Otherwise the finished
            // animation is cleared from the view before the stored visibility is applied.
            if (viewRef.get() != null){
                viewRef.get().clearAnimation();
                viewRef.get().setVisibility(visibility);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
