// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected title
// that slides with the pager; MODE_EXACTLY draws it lineWidth wide, centred on the title, otherwise
// it spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends PagerIndicatorBase {

    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** The line takes the colour given for the current title (the colours repeat). */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PositionData current = at(mPosition);
        PositionData next = at(mPosition + 1);
        if (current == null) {
            return;
        }
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            left = lerp(current.centerX(), next.centerX(), mOffset) - mLineWidth / 2;
            right = left + mLineWidth;
        } else {
            // Every mode but MODE_EXACTLY spans the whole title here; the library's
            // MODE_WRAP_CONTENT spans only the title's content.
            left = lerp(current.mLeft, next.mLeft, mOffset);
            right = lerp(current.mRight, next.mRight, mOffset);
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // The colour switches at the page boundary; the library blends from the current title's
        // colour to the next one as the pager scrolls.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
