// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a dot under the selected title
// that moves to the next title with the pager, in the colour given for that title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class BezierPagerIndicator extends PagerIndicatorBase {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mYOffset;
    private List<Integer> mColors;

    public BezierPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = UIUtil.dip2px(context, 3.5);
        mYOffset = UIUtil.dip2px(context, 1.5);
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    /**
     * Draws one dot whose colour switches per page; the library draws two circles joined by a
     * Bezier curve and blends their colours while scrolling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        PositionData current = at(mPosition);
        PositionData next = at(mPosition + 1);
        if (current == null) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        }
        float x = lerp(current.centerX(), next.centerX(), mOffset);
        canvas.drawCircle(x, getHeight() - mYOffset - mRadius, mRadius, mPaint);
    }
}
