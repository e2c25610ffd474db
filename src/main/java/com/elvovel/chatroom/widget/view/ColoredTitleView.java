/*
 * A pager tab title that blends its text colour between the normal and selected colours as the
 * pager scrolls. Both colour setters keep a local copy as well as passing it to the superclass,
 * and onLeave and onEnter interpolate between those copies on each scroll step.
 */
package com.elvovel.chatroom.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;

import com.elvovel.chatroom.widget.ITitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour moves from the normal to the selected colour as the pager scrolls.
 */
public class ColoredTitleView extends SimplePagerTitleView implements ITitleView {
    /**
     * One evaluator serves every instance; it holds no per-view state.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ColoredTitleView(Context context) {
        super(context);
    }

    @Override
    public void setNormalColor(int color) {
        super.setNormalColor(color);
        normalColor = color;
    }

    @Override
    public void setSelectedColor(int color) {
        super.setSelectedColor(color);
        selectedColor = color;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The percent runs from selected to normal: 0 gives the selected colour, 1 the normal one,
        // and 0.5 a colour halfway along each ARGB channel.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This is the reverse of onLeave, so a title entering at 0.25 is a quarter of the way from
        // normal towards selected.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
    }
}
