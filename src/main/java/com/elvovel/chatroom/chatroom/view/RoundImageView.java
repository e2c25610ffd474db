/*
 * An ImageView that clips its drawing to a rounded rectangle with 12-pixel corners traced by
 * quadratic curves. onLayout records the size that onDraw uses for the path. Below API 18, init
 * switches to a software layer. Constructor chaining calls init up to three times, which only
 * repeats the same layer setting.
 */
package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView {

    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(Build.VERSION.SDK_INT < 18) {//18以上版本才不用禁用开启硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置圆角，这里简单写一个
        if(width >= 12  && height > 12) {//没处理某个值小于12时产生的绘图问题
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0,0,12,0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; before the first layout both are 0, so nothing is clipped.
        width = getWidth();
        height = getHeight();
    }
}
