/*
 * Plays a looping ripple of dots in which four same-size dots centred in this layout each grow to
 * five times their size while fading out over 3000 ms, each starting 350 ms after the one before.
 * The constructor must run initPaint, initDots and initAnimators in that order, because the dots
 * share the paint and the animators are built from the dot list and the stagger delay. start and
 * stop toggle dot visibility and the shared AnimatorSet, guarded by running so that repeated calls
 * do nothing.
 */
package com.elvovel.chatroom.util.union;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 一个萌哒哒的扩散点动画。
 * 由多个DotView组成。
 */
public class UnionRoomFrameLayout extends FrameLayout {
    private Paint paint;
    private int dotColor = Color.parseColor("#FFC3C3");

    /**
     * Set to 28 in initDots; each dot view is laid out at twice this, 56 by 56 pixels.
     */
    private int dotSize = 0;
    private long duration = 3000;
    private int dotCount = 4;
    /**
     * Final scale factor: a 56-pixel dot ends at 280 pixels across before it restarts.
     */
    private int maxScale = 5;
    private ArrayList<DotView> dots = new ArrayList<>();
    private ArrayList<Animator> animators;
    private boolean running = false;
    private AnimatorSet animatorSet;
    /**
     * Delay per dot index, set in initDots; dot i waits i times this, so with 350 the four dots
     * start at 0, 350, 700 and 1050 ms.
     */
    private long staggerDelay;
    private LayoutParams layoutParams;

    public UnionRoomFrameLayout(Context context) {
        this(context, null);
    }

    public UnionRoomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionRoomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
        initDots();
        initAnimators();
    }

    private void initAnimators() {
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();

        for (int i = 0; i < dots.size(); i++) {

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(dots.get(i), "ScaleX", 1f, maxScale);
            // RESTART snaps the dot back to full size and opacity on each cycle; the start delay
            // applies only before the first cycle, so the stagger between dots carries through
            // every later cycle.
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setRepeatMode(ObjectAnimator.RESTART);
            scaleX.setStartDelay(i * staggerDelay);
            scaleX.setDuration(duration);

            animators.add(scaleX);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(dots.get(i), "ScaleY", 1f, maxScale);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatMode(ObjectAnimator.RESTART);
            scaleY.setStartDelay(i * staggerDelay);
            scaleY.setDuration(duration);

            animators.add(scaleY);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(dots.get(i), "Alpha", 1f, 0f);
            alpha.setRepeatCount(ObjectAnimator.INFINITE);
            alpha.setRepeatMode(ObjectAnimator.RESTART);
            alpha.setStartDelay(i * staggerDelay);
            alpha.setDuration(duration);

            animators.add(alpha);

        }
        // Starting the set starts all twelve animators together, three per dot; only their start
        // delays offset the dots.
        animatorSet.playTogether(animators);

    }

    private void initDots() {
        dotSize = 28;
        staggerDelay = 350;

        // One LayoutParams object is shared by all the dots, so they sit centred on top of each
        // other.
        layoutParams = new LayoutParams(dotSize * 2, dotSize * 2);
        layoutParams.gravity = Gravity.CENTER;

        for (int i = 0; i < dotCount; i++) {
            // Needs paint to exist already, which is why initPaint runs before initDots.
            DotView dotView = new DotView(getContext(), paint);
            addView(dotView, layoutParams);
            dots.add(dotView);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        if (!isRunning()) {
            // The dots are made visible again here because stop hides them.
            for (DotView dot : dots) {
                dot.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public void stop() {
        if (isRunning()) {
            for (DotView dot : dots) {
                dot.setVisibility(INVISIBLE);
            }
            animatorSet.cancel();
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
