/*
 * Draws a text label whose 3 px rounded outline and glyphs share one horizontal gradient from
 * `startColor` to `endColor`. Each `onDraw` builds a fresh `Paint`, xfermode and gradient, draws
 * the border through `drawBorder`, then draws the text itself. It does not call `super.onDraw`, so
 * the text appears only through this `drawText`.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 円角渲染背景
 */
public class TextViewBorder extends AppCompatTextView {
    private Paint paint;
    private LinearGradient gradient;
    private PorterDuffXfermode xfermode;
    private Context context;
    private Rect textBounds = new Rect();
    private AttributeSet attrs;

    //圆角半径
    private int radius = 4;

    private int startColor = Color.parseColor("#F9AD46");
    private int endColor = Color.parseColor("#F9AD46");

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    /**
     * Draws into an offscreen layer so the CLEAR xfermode erases only this layer and not what is
     * already on the canvas. The gradient round rect fills the whole view, and then the inner
     * rectangle, inset by 3, is cleared. Example: a 100×40 view keeps the band outside
     * (3,3)–(97,37) as the border. The xfermode is reset so the paint draws normally next time.
     */
    private void drawBorder(Canvas c) {
        int count = c.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                null, Canvas.ALL_SAVE_FLAG);
        paint.setShader(gradient);
        RectF rectF = paint != null ? new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()) : new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        c.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(xfermode);
        paint.setShader(null);
        paint.setColor(Color.TRANSPARENT);
        //清除内部矩形区域，只留下边框
        c.drawRect(3, 3, getMeasuredWidth() - 3, getMeasuredHeight() - 3, paint);
        paint.setXfermode(null);
        c.restoreToCount(count);
    }

    /**
     * `onDraw` rebuilds the gradient from these fields, so invalidating is enough to show the new
     * colors. Returns `this` so calls can be chained.
     */
    public TextViewBorder setColors(int start, int end) {
        startColor = start;
        endColor = end;
        postInvalidate();
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        gradient = new LinearGradient(0, 0, (float) getMeasuredWidth(), 0,
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        drawBorder(canvas);
        //画文字
        Paint tpaint = getPaint();
        String text = getText().toString();
        tpaint.getTextBounds(text, 0, text.length(), textBounds);
        tpaint.setShader(gradient);
        // Centers the text using its measured bounds, shifted by 2 px on each axis, with integer
        // division. Example: width 100 and text width 40 give x = 50 − 20 − 2 = 28.
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2 - 2, getMeasuredHeight() / 2 + textBounds.height() / 2 - 2, tpaint);
    }
}
