/*
 * Draws a ripple animation of concentric circles. `start` sets `running` and runs `waveRunnable`,
 * which adds a `WaveCircle` and reposts itself every `speed` ms while `running` is true. Each
 * circle grows from `initialRadius` to `maxRadius` and fades from alpha 255 toward 0 over
 * `duration` ms, timed from its creation. `onDraw` draws the live circles at the view center,
 * drops expired ones, and schedules another frame 10 ms later while any remain. `stop` only
 * prevents new circles, so existing ones finish their cycle.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveWaterView extends View {
    private List<WaveCircle> waves = new ArrayList<WaveCircle>();
    private Paint paint;
    private float initialRadius;
    private float maxRadius;
    private float maxRadiusRate = 0.85f;
    /**
     * Once `setMaxRadius` is called, `onSizeChanged` no longer derives `maxRadius` from the view
     * size.
     */
    private boolean maxRadiusSet;
    private long duration = 2000;
    /**
     * Time of the last added circle; `addWave` uses it to keep circles at least `speed` ms apart.
     */
    private long lastWaveTime;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    private class WaveCircle {
        private long startTime = System.currentTimeMillis();

        public WaveCircle() {

        }

        /**
         * Age as a fraction of `duration`, passed through the interpolator and inverted. Example:
         * duration 2000 and age 500 with the linear default give 0.25, so alpha is (int)(255 ×
         * 0.75) = 191.
         */
        public int getAlpha() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f
                    / duration;
            return (int) (255 * (1 - interpolator.getInterpolation(percent)));
        }

        /**
         * Example: `initialRadius` 0, `maxRadius` 100, age 1000 of 2000 with linear timing gives
         * radius 50.
         */
        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f
                    / duration;
            return initialRadius + interpolator.getInterpolation(percent)
                    * (maxRadius - initialRadius);
        }
    }

    // 让波纹动起来的关键
    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // After `stop`, the already-posted run sees `running` false and does not repost, which
            // ends the chain.
            if (running) {
                addWave();
                postDelayed(waveRunnable, speed);
            }
        }
    };

    public WaveWaterView(Context context) {
        this(context, null);
    }

    public WaveWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    private void addWave() { // 添加波纹
        long now = System.currentTimeMillis();
        // Skips a circle if the previous one is younger than `speed` ms.
        if (now - lastWaveTime < speed) {
            return;
        }
        WaveCircle waveCircle = new WaveCircle();
        waves.add(waveCircle);
        // Starts the redraw loop in `onDraw`, which keeps itself going while circles exist.
        invalidate();
        lastWaveTime = now;
    }

    public void start() { // 开始
        // The `running` guard keeps repeated `start` calls from launching extra chains while one
        // is active.
        if (!running) {
            running = true;
            waveRunnable.run();
        }
    }

    public void stop() { // 停止
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Iterator<WaveCircle> iterator = waves.iterator();
        while (iterator.hasNext()) {
            WaveCircle waveCircle = iterator.next();
            long now = System.currentTimeMillis();
            if (now - waveCircle.startTime < duration) {
                paint.setAlpha(waveCircle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                        waveCircle.getRadius(), paint);
            } else {
                // Removing through the iterator avoids a `ConcurrentModificationException` during
                // the loop.
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    /*
     * 控件宽高变化时回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Example: a 400×300 view with rate 0.85 gives 300 × 0.85 / 1.6 = 159.375.
            maxRadius = Math.min(w, h) * maxRadiusRate / 1.6f;
        }
    }

    //===set方法===
    public void setColor(int color) { // 设置颜色
        paint.setColor(color);
    }

    public void setDuration(long duration) { // 设置动画周期
        this.duration = duration;
    }

    public void setInitialRadius(float radius) { // 设置初始半径
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) { // 设置插补法
        this.interpolator = interpolator;
        // A null interpolator falls back to linear, so `WaveCircle` never calls through null.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) { // 设置最大半径
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    /**
     * Takes effect only at the next size change, and only while `maxRadius` has not been set
     * explicitly.
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int centerSpeed) { // 设置速度
        this.speed = centerSpeed;
    }

    public void setStyle(Paint.Style style) { // 设置风格
        paint.setStyle(style);
    }
}
