// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a filled rounded block behind
// the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class WrapPagerIndicator extends PagerIndicatorBase {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mVerticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mVerticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PositionData current = at(mPosition);
        PositionData next = at(mPosition + 1);
        if (current == null) {
            return;
        }
        // Spans the whole title and insets its top and bottom by the padding; the library wraps
        // the title's content with the padding outward.
        mRect.left = lerp(current.mLeft, next.mLeft, mOffset);
        mRect.right = lerp(current.mRight, next.mRight, mOffset);
        mRect.top = current.mTop + mVerticalPadding;
        mRect.bottom = current.mBottom - mVerticalPadding;
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
