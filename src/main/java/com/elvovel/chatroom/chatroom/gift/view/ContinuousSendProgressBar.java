package com.elvovel.chatroom.chatroom.gift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the combo send button that runs down while the combo window is open
 * (ContinuousGiftView counts it down from its full value, one step per tick).
 */
public class ContinuousSendProgressBar extends View {

    /**
     * The full value: ContinuousGiftView refills the bar to 190 on every tap.
     */
    private static final int MAX = 190;

    private int progress = MAX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ContinuousSendProgressBar(Context context) {
        super(context);
        init();
    }

    public ContinuousSendProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContinuousSendProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
