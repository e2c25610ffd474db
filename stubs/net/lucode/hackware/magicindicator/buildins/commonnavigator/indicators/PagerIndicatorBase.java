// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the common part of the
// indicators here: keeps the title positions and the pager's position and offset, and redraws as
// they change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

abstract class PagerIndicatorBase extends View implements IPagerIndicator {

    protected List<PositionData> mPositionDataList = new ArrayList<>();
    protected int mPosition;
    protected float mOffset;

    PagerIndicatorBase(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    /** Title data at index, clamped to the list; null when there are no titles. */
    protected PositionData at(int index) {
        if (mPositionDataList.isEmpty()) {
            return null;
        }
        return mPositionDataList.get(Math.max(0, Math.min(index, mPositionDataList.size() - 1)));
    }

    protected static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
