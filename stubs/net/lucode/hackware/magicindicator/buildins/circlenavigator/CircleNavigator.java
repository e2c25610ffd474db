// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a row of dots, one per page, the
// selected one filled; a tap on a dot reports its index to the OnCircleClickListener.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {

    private int mCircleCount;
    private int mCircleColor;
    private int mCurrentIndex;
    private final int mRadius;
    private final int mStrokeWidth;
    private final int mSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mStrokeWidth = UIUtil.dip2px(context, 1);
        mSpacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
        setClickable(listener != null);
    }

    /**
     * Centres the row in the view's width and ignores padding; the library's navigator lays the
     * dots out from the left padding.
     */
    private float circleX(int index) {
        float rowWidth = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing;
        float start = (getWidth() - rowWidth) / 2f + mRadius;
        return start + index * (mRadius * 2 + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing
                + mStrokeWidth * 2 + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setStyle(i == mCurrentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release counts as a tap here; the library also requires that the finger barely moved
        // since the press.
        if (mCircleClickListener != null && event.getAction() == MotionEvent.ACTION_UP && mCircleCount > 0) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mCircleCount; i++) {
                float d = Math.abs(event.getX() - circleX(i));
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            mCircleClickListener.onClick(nearest);
            return true;
        }
        return mCircleClickListener != null || super.onTouchEvent(event);
    }

    /**
     * Empty here, so the filled dot only jumps when a page is selected; the library's navigator by
     * default slides it between dots as the pager scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
