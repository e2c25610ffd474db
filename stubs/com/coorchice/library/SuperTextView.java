// Stand-in for SuperTextView (com.coorchice.library): a TextView that, once a shader start and end
// colour are set, draws a left-to-right gradient between them behind its text.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike SuperTextView, which reads its own stv_ XML attributes and paints its shader only after
 * setShaderEnable(true), this stub passes attrs only to TextView and paints the gradient once both
 * colours are set.
 */
public class SuperTextView extends TextView {

    private int shaderStartColor;
    private int shaderEndColor;
    private boolean shaderStartSet;
    private boolean shaderEndSet;
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setShaderStartColor(int shaderStartColor) {
        this.shaderStartColor = shaderStartColor;
        shaderStartSet = true;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int shaderEndColor) {
        this.shaderEndColor = shaderEndColor;
        shaderEndSet = true;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shaderStartSet && shaderEndSet && getWidth() > 0) {
            shaderPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, shaderStartColor, shaderEndColor,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), shaderPaint);
        }
        super.onDraw(canvas);
    }
}
